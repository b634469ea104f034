/*
 * Dismisses the coming-soon dialog it was built with when that dialog reports the "ok" action; an
 * empty action or any other value leaves the dialog showing, so only "ok" closes it from here.
 */
package app.callbacks;

import com.torvozo.myhealthchart.dialogs.DialogComingSoon;

import image.picker.StringUtils;

public class ComingSoonListener implements DialogComingSoon.ActionListener {
    public final DialogComingSoon dialog;

    public ComingSoonListener(LabPrescriptionFragment labPrescriptionFragment, DialogComingSoon comingSoonDialog) {
        dialog = comingSoonDialog;
    }

    @Override
    public void onAction(String action) {
        if(StringUtils.isNotEmpty(action)) {
            if(action.equals("ok")) {
                dialog.dismiss();
            }
        }
    }
}
