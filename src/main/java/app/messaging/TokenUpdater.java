package app.messaging;

import android.app.Activity;

import com.google.firebase.messaging.FirebaseMessaging;

import app.support.AppPreferences;
import app.support.AppUtils;
import e.h.a.c.m.f_2;
import e.h.a.c.m.l_2;
import e.h.a.c.m.m_2;
import e.h.c.x.o_2;
import image.picker.d_2;

/**
 * Keeps the stored push token in line with the current one. Preferences are built from the same
 * activity passed in.
 */
public class TokenUpdater {

    public static final String TAG = "a";
    public Activity activity;
    public AppPreferences prefs;

    public TokenUpdater(Activity bContext) {
        activity = bContext;
        prefs = new AppPreferences(activity);
    }

    /**
     * With no network this returns at once and schedules nothing, so a later call is needed to
     * pick up the token. Any exception while starting the lookup is printed and swallowed, so
     * callers never see a failure.
     */
    public void refreshToken() {
        try {
            if (!AppUtils.isNetworkAvailable(activity))
                return;
            FirebaseMessaging messaging = FirebaseMessaging.c();
            e.h.c.t.a.a instanceId = messaging.f;
            l_2 tokenTask;
            // Take the token from the instance id if present, else resolve it on the messaging executor
            if (instanceId != null) {
                tokenTask = instanceId.a();
            } else {
                m_2 taskSource = new m_2<>();
                messaging.l.execute(new o_2(messaging, taskSource));
                tokenTask = taskSource.a_4;
            }
            tokenTask.b(new f_2<String>() {
                @Override
                public void onComplete(l_2<String> task) {
                    if (task.n()) {
                        if (d_2.y(task.j())) {
                            String bToken = task.j();
                            // Comparison ignores case, so a token that differs from the stored one
                            // only in letter case, such as "AbC" against "abc", is not written.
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
