/*
 * Fetches the device's Firebase Cloud Messaging token and saves it in AppPreferences when it
 * differs from the stored one. refreshToken returns at once when there is no network. Otherwise
 * the token request runs asynchronously, and the listener compares and stores the result later,
 * after refreshToken has returned.
 */
package app.messaging;

import android.app.Activity;

import com.google.firebase.messaging.FirebaseMessaging;

import app.support.AppPreferences;
import app.support.AppUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import image.picker.StringUtils;

public class TokenUpdater {

    public static final String TAG = "a";
    public Activity activity;
    public AppPreferences prefs;

    public TokenUpdater(Activity bContext) {
        activity = bContext;
        prefs = new AppPreferences(activity);
    }

    public void refreshToken() {
        // The try covers only the network check and the start of the request. Exceptions thrown
        // later inside onComplete happen outside it.
        try {
            if (!AppUtils.isNetworkAvailable(activity))
                return;
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    if (task.isSuccessful()) {
                        if (StringUtils.isNotEmpty(task.getResult())) {
                            String bToken = task.getResult();
                            // The comparison ignores case, so a token that differs from the stored
                            // one only in letter case is not saved.
                            if (!prefs.getFcmToken().equalsIgnoreCase(bToken)) {
                                prefs.setFcmToken(bToken);
                            }
                        }
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
