/*
 * Handles the answer from the delete dialog for one attachment row on the review screen. On
 * "delete" it removes the attachment at position and its row view, then sums price times quantity
 * over the remaining attachments. It updates the amount label and orderPrice from that sum, and it
 * closes the screen with RESULT_CANCELED once no attachments or items remain.
 */
package app.listeners;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.torvozo.myhealthchart.activities.ActivityReviewOrder1;
import com.torvozo.myhealthchart.dialogs.DialogDelete;

public class DeleteConfirmListener implements DialogDelete.ChoiceListener {

    public final ActivityReviewOrder1 activity;
    public final DialogDelete dialog;
    public final int position;
    public final View view;

    public DeleteConfirmListener(ActivityReviewOrder1 activity, DialogDelete dialog, int position, View view) {
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onChoice(String choice) {
        // The dialog is dismissed for every choice, not only for delete.
        dialog.dismiss();
        if (choice.equals("delete")) {
            if (activity.orderModel.attachments != null) {
                // The bounds check skips the list removal when position is no longer a valid
                // index, but the row view is still removed.
                if (position < activity.orderModel.attachments.size()) {
                    activity.orderModel.attachments.remove(position);
                }
            }
            activity.mLinearManualOrderContent.removeView(view);
            double totalPrice = 0;
            for (int i = 0; i < activity.orderModel.attachments.size(); i++) {
                if (!TextUtils.isEmpty(activity.orderModel.attachments.get(i).price)) {
                    // Rows with an empty price are skipped, and qty is parsed as an integer; e.g.
                    // price "50.5" with qty "2" adds 101.0.
                    totalPrice = totalPrice + (Double.parseDouble(activity.orderModel.attachments.get(i).price) * Integer.parseInt(activity.orderModel.attachments.get(i).qty));
                }
            }
            // A zero total hides the amount line instead of showing Rs.0. orderPrice, which the
            // thank-you shows, follows the total.
            if (totalPrice > 0.0) {
                activity.txtOrderAmount.setVisibility(View.VISIBLE);
                activity.txtOrderAmount.setText("Order Price: Rs." + totalPrice);
                activity.orderPrice = String.valueOf(totalPrice);
            } else {
                activity.txtOrderAmount.setVisibility(View.GONE);
                activity.orderPrice = null;
            }

            if (activity.orderModel.attachments.size() == 0) {
                // A null items list counts as empty, so an order with nothing left closes instead
                // of showing an empty review.
                if (activity.orderModel.items == null || activity.orderModel.items.size() == 0) {
                    activity.setResult(Activity.RESULT_CANCELED);
                    activity.finish();
                }
            }


        }
    }
}
