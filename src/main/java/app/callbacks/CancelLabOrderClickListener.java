/*
 * Handles a click by closing the given dialog and opening a non-cancelable cancel-reason dialog
 * for the same order in the fragment's child fragment manager, wired to a
 * CancelOrderReasonListener holding the fragment, the new dialog and the order id.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

import com.torvozo.myhealthchart.dialogs.DialogCancelOrderReason;
import com.torvozo.myhealthchart.fragments.OrderFragment;

public class CancelLabOrderClickListener implements View.OnClickListener {

    public final OrderFragment fragment;
    public final Dialog dialog;
    public final String orderId;

    public CancelLabOrderClickListener(OrderFragment fragment, Dialog dialog, String orderId) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.orderId = orderId;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        DialogCancelOrderReason reasonDialog = new DialogCancelOrderReason();
        reasonDialog.setCancelable(false);
        // The listener is attached before show, so it is in place before the user can pick a
        // reason.
        reasonDialog.listener = new CancelOrderReasonListener(fragment, reasonDialog, orderId);
        reasonDialog.show(fragment.getChildFragmentManager(), DialogCancelOrderReason.TAG);
    }
}
