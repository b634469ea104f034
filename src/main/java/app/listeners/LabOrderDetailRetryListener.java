/*
 * Retry handler for the no-internet dialog on the lab order detail screen. On a "retry" action it
 * closes the dialog and reloads the order detail; it ignores every other action.
 */
package app.listeners;

import com.torvozo.myhealthchart.activities.ActivityLabOrderDetail;
import com.torvozo.myhealthchart.dialogs.DialogNoInternet;

public class LabOrderDetailRetryListener implements DialogNoInternet.OnRetryListener {
    private final ActivityLabOrderDetail detail;
    private final DialogNoInternet dialog;

    public LabOrderDetailRetryListener(ActivityLabOrderDetail detail, DialogNoInternet dialog) {
        this.detail = detail;
        this.dialog = dialog;
    }

    @Override
    public void onAction(String action, String data) {
        if (action.equals("retry")) {
            this.dialog.dismiss();
            this.detail.loadLabOrderDetail();
        }
    }

}
