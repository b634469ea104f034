/*
 * Closes the quote dialog and opens a non-cancelable reason dialog; OrderRejectListener handles
 * that dialog's choice for the same fragment.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

import com.torvozo.myhealthchart.dialogs.DialogCancelOrderReason;
import com.torvozo.myhealthchart.fragments.OrderFragment;

public class RejectQuoteClickListener implements View.OnClickListener {

    public final OrderFragment fragment;
    public final Dialog dialog;

    public RejectQuoteClickListener(OrderFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        DialogCancelOrderReason reasonDialog = new DialogCancelOrderReason();
        // With setCancelable(false), a back press or an outside tap does not close the reason
        // dialog.
        reasonDialog.setCancelable(false);
        reasonDialog.listener = new OrderRejectListener(fragment, reasonDialog);
        reasonDialog.show(fragment.getChildFragmentManager(), DialogCancelOrderReason.TAG);
    }
}
