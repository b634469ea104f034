/*
 * Closes the thank-you dialog when it reports the result "ok"; null, blank and any other result
 * leave it open. The activity argument is not stored.
 */
package app.listeners;

import com.torvozo.myhealthchart.activities.ActivityMyOrder;
import com.torvozo.myhealthchart.dialogs.DialogThankYou;

import image.picker.StringUtils;

public class ThankYouDialogListener implements DialogThankYou.ThankYouListener {
    public final DialogThankYou dialog;

    public ThankYouDialogListener(ActivityMyOrder activityMyOrder, DialogThankYou dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(String data) {
        if (StringUtils.isNotEmpty(data)) {
            if (data.equals("ok")) {
                dialog.dismiss();
            }
        }
    }
}
