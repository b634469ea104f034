package app.listeners;

import com.torvozo.myhealthchart.activities.ActivityOrderDetail1;
import com.torvozo.myhealthchart.dialogs.DialogCancelOrderReason;

public class CancelReasonCallback implements DialogCancelOrderReason.CancelReasonListener {
    public final ActivityOrderDetail1 activity;
    public final DialogCancelOrderReason dialog;

    public CancelReasonCallback(ActivityOrderDetail1 activity, DialogCancelOrderReason dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAction(String action, String reason) {
        // Both known actions dismiss the dialog first. Only "send" then cancels the order with
        // the reason. Other actions do nothing, and a null action throws.
        if (action.equals("cancel")) {
            dialog.dismiss();
        } else if (action.equals("send")) {
            dialog.dismiss();
            activity.cancelOrder(reason);
        }
    }
}
