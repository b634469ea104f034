/*
 * Runs logout when the user confirms the profile screen's logout dialog. It records the press with
 * AppUtils.logEvent and logFirebaseEvent, then closes the dialog. It then sends a JSON body
 * holding the session's user id, passed through AppUtils.decryptString, to the logout endpoint
 * with the session's API token. ProfileLogoutCallback handles the result.
 */
package app.listeners;

import android.content.DialogInterface;

import com.torvozo.myhealthchart.activities.ActivityProfile;

import app.network.api.ApiCaller;
import app.support.AppUtils;
import image.picker.StringUtils;
import okhttp3.ResponseBody;
import retrofit2.Call;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

// location: app/listeners/LogoutDialogListener.java
/**
 * Handles the positive button click on the logout confirmation dialog in ActivityProfile.
 * Logs the logout events and performs the API logout call.
 */
public class LogoutDialogListener implements DialogInterface.OnClickListener {

    public final ActivityProfile activity;

    public LogoutDialogListener(ActivityProfile activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Objects.requireNonNull(activity);
        // Logging is wrapped so that a failure there does not stop the logout call.
        try {
            AppUtils.logEvent(activity.context, "Logout Button Pressed", "ActivityProfile_Logout");
            AppUtils.logFirebaseEvent(activity.context, "Logout Button Pressed", "ActivityProfile_Logout");
        } catch (Exception e) {
            e.getMessage();
        }
        dialog.dismiss();
        Objects.requireNonNull(activity);
        try {
            JSONObject object = new JSONObject();
            object.put("user_id", activity.session.getId());
            String body = AppUtils.decryptString(activity.context, object.toString());
            Call<ResponseBody> call = StringUtils.getApiService().logout(activity.session.getApiToken(), body);
            new ApiCaller().execute(activity.context, true, call, new ProfileLogoutCallback(activity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
