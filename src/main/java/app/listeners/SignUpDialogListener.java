/*
 * Reacts to the sign-up prompt on the profile screen. "ok" opens mobile verification and finishes
 * the profile screen; "cancel" or any other result only closes the dialog.
 */
package app.listeners;

import android.content.Intent;

import com.torvozo.myhealthchart.activities.ActivityProfile;
import com.torvozo.myhealthchart.activities.ActivityVerifyMobile;
import com.torvozo.myhealthchart.dialogs.SignUpDialog;

public class SignUpDialogListener implements SignUpDialog.SignUpListener {

    public final ActivityProfile profile;
    public final SignUpDialog dialog;

    public SignUpDialogListener(ActivityProfile profile, SignUpDialog dialog) {
        this.profile = profile;
        this.dialog = dialog;
    }

    @Override
    public void onResult(String action) {
        // Dismissed before the action is checked, so every result, including unknown ones, closes
        // the dialog.
        dialog.dismiss();

        if (action.equals("ok")) {
            dialog.dismiss();
            profile.startActivity(new Intent(profile.context, ActivityVerifyMobile.class));
            // Finishing the profile screen means pressing back from verification does not return
            // to it.
            profile.finish();
        } else if (action.equals("cancel")) {
            dialog.dismiss();
        }
    }
}
