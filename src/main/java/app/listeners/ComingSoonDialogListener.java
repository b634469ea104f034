package app.listeners;

import com.torvozo.myhealthchart.activities.ActivityProfile;
import com.torvozo.myhealthchart.dialogs.DialogComingSoon;

import image.picker.StringUtils;

// location: app/listeners/ComingSoonDialogListener.java
/**
 * Action listener for the "Coming Soon" dialog in ActivityProfile.
 * Dismisses the dialog when the user taps "ok".
 */
public class ComingSoonDialogListener implements DialogComingSoon.ActionListener {

    public final DialogComingSoon dialog;

    public ComingSoonDialogListener(ActivityProfile activity, DialogComingSoon dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAction(String action) {
        if (StringUtils.isNotEmpty(action) && action.equals("ok")) {
            dialog.dismiss();
        }
    }
}
