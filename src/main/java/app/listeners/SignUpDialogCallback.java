/*
 * Handles the sign-up dialog's choice. The dialog is dismissed for any action; "ok" then opens
 * mobile verification and finishes the city selection screen, so back does not return to it.
 */
package app.listeners;

import android.content.Intent;

import com.torvozo.myhealthchart.activities.ActivitySelectCity;
import com.torvozo.myhealthchart.activities.ActivityVerifyMobile;
import com.torvozo.myhealthchart.dialogs.SignUpDialog;

public class SignUpDialogCallback implements SignUpDialog.SignUpListener {
    public final ActivitySelectCity city;
    public final SignUpDialog dialog;

    public SignUpDialogCallback(ActivitySelectCity city, SignUpDialog dialog) {
        this.city = city;
        this.dialog = dialog;
    }

    @Override
    public void onResult(String action) {
        dialog.dismiss();

        // A null action throws after the first dismiss; any action other than ok and cancel only
        // closes the dialog.
        if (action.equals("ok")) {
            dialog.dismiss();
            city.startActivity(new Intent(city.context, ActivityVerifyMobile.class));
            city.finish();
        } else if (action.equals("cancel")) {
            dialog.dismiss();
        }
    }
}
