/*
 * Closes the coming-soon dialog when its "ok" action fires; any other action, or a null or empty
 * one, leaves the dialog open.
 */
package app.listeners;

import com.torvozo.myhealthchart.activities.ActivityLabOrderDetail;
import com.torvozo.myhealthchart.dialogs.DialogComingSoon;
import image.picker.StringUtils;

public class ComingSoonListener implements DialogComingSoon.ActionListener {
    public final DialogComingSoon dialog;

    public ComingSoonListener(ActivityLabOrderDetail activity, DialogComingSoon dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAction(String action) {
        // The empty check comes first, so equals is never called on a null action.
        if (StringUtils.isNotEmpty(action)) {
            if (action.equals("ok")) {
                dialog.dismiss();
            }
        }
    }
}
