/*
 * Closes the thank-you dialog when it reports "ok". Empty, null or any other value leaves it open.
 */
package app.listeners;

import com.torvozo.myhealthchart.activities.ActivityOrderDetail1;
import com.torvozo.myhealthchart.dialogs.DialogThankYou;

import image.picker.StringUtils;

public class ThankYouOkListener implements DialogThankYou.ThankYouListener {
    public final DialogThankYou thankYouDialog;

    /**
     * The order detail activity passed in is not stored; only the dialog is kept.
     */
    public ThankYouOkListener(ActivityOrderDetail1 orderDetail1, DialogThankYou thankYouDialog) {
        this.thankYouDialog = thankYouDialog;
    }

    @Override
    public void onResult(String value) {
        if (StringUtils.isNotEmpty(value)) {
            if (value.equals("ok")) {
                thankYouDialog.dismiss();
            }
        }
    }
}
