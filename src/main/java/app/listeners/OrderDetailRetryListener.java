/*
 * Lets the no-internet dialog on the order detail screen retry: on "retry" it closes the dialog
 * and calls loadOrderDetail again.
 */
package app.listeners;

import com.torvozo.myhealthchart.activities.ActivityOrderDetail1;
import com.torvozo.myhealthchart.dialogs.DialogNoInternet;

public class OrderDetailRetryListener implements DialogNoInternet.OnRetryListener {
    public final ActivityOrderDetail1 activity;
    public final DialogNoInternet dialog;

    public OrderDetailRetryListener(ActivityOrderDetail1 activity, DialogNoInternet dialog) {
        this.activity = activity;
        this.dialog = dialog;

    }

    @Override
    public void onAction(String action, String id) {
        // Other actions are ignored and leave the dialog shown, and no network check is made
        // before reloading.
        if (action.equals("retry")) {
            dialog.dismiss();
            activity.loadOrderDetail();
        }
    }
}
