/*
 * Applies the choice made in the language dialog on the profile screen. On "ok", it logs the press
 * to two analytics calls and stores the selected code in the session preferences. It then
 * dismisses the dialog and, 200 ms later, starts the home screen as a fresh task and finishes the
 * profile screen. Any other action only dismisses the dialog.
 */
package app.listeners;

import android.content.Intent;
import android.os.Handler;

import com.torvozo.myhealthchart.activities.ActivityHome;
import com.torvozo.myhealthchart.activities.ActivityProfile;
import com.torvozo.myhealthchart.dialogs.DialogChangeLanguage;

import app.support.AppUtils;
import util.json.JsonUtils;

public class LanguageChangeCallback implements DialogChangeLanguage.LanguageListener {


    public final ActivityProfile profile;
    public final DialogChangeLanguage dialog;

    public LanguageChangeCallback(ActivityProfile profile,
                                  DialogChangeLanguage dialog) {
        this.profile = profile;
        this.dialog = dialog;
    }

    @Override
    public void onLanguageAction(String action, final String selectedCode) {
        if (action.equals("ok")) {
            try {
                // Analytics failures are swallowed so the language change still goes ahead.
                AppUtils.logFirebaseEvent(profile.context, "Change Language Button Pressed", "ActivityProfile_ChangeLanguage");
                AppUtils.logEvent(profile.context, "Change Language Button Pressed", "ActivityProfile_ChangeLanguage");
            } catch (Exception e) {
                e.getMessage();
            }

            // The key is spelled exactly as written, and code that reads this preference must use
            // the same spelling.
            JsonUtils.putString(profile.sessionManager.prefs, "defalut_language", selectedCode);
            dialog.dismiss();
            // A Handler built without a looper binds to the calling thread's looper, so this must
            // run on the main thread.
            Handler handler = new Handler();
            // Restart the home screen shortly after the dialog closes so the new language applies
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent i = new Intent(profile.context, ActivityHome.class);
                    // NEW_TASK combined with CLEAR_TASK removes every activity in the task, so the
                    // home screen starts with nothing beneath it.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    profile.startActivity(i);
                    profile.finish();
                }
            }, 200);
        } else {
            dialog.dismiss();
        }
    }
}
