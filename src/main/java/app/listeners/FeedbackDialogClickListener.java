/*
 * Replaces the current dialog with a non-cancelable feedback dialog on the order detail screen. On
 * click it dismisses the dialog it was given, builds the rating dialog and wires each view to a
 * listener. The six category checkboxes and the submit button share one list, so checked
 * categories collect there for the submit listener to read along with the message field. The
 * rating bar listener updates the message text and the feedback layout.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.activities.ActivityOrderDetail1;

import java.util.ArrayList;
import java.util.Objects;

// location: app/listeners/FeedbackDialogClickListener.java
/**
 * Click listener that dismisses the current dialog and opens the feedback dialog,
 * wiring up all feedback option checkboxes and the rating bar.
 */
public class FeedbackDialogClickListener implements View.OnClickListener {

    public final ActivityOrderDetail1 detail;
    public final Dialog dialog;

    public FeedbackDialogClickListener(ActivityOrderDetail1 detail, Dialog dialog) {
        this.detail = detail;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        // The earlier dialog is closed first so only the feedback dialog is on screen.
        dialog.dismiss();
        Objects.requireNonNull(detail);
        /**
         * feed back other dialog
         */
        Dialog rateDialog = new Dialog(detail.context, R.style.NewDialog1);
        // Feature 1 is Window.FEATURE_NO_TITLE; it must be requested before setContentView, or
        // Android throws.
        rateDialog.requestWindowFeature(1);
        // The dialog is not cancelable, so back presses and outside taps do not close it; closing
        // it is left to the submit listener.
        rateDialog.setCancelable(false);
        rateDialog.setContentView(R.layout.another_rating_dialog);

        RatingBar ratingBar = (RatingBar) rateDialog.findViewById(R.id.ratingBar);
        TextView txt_msg = (TextView) rateDialog.findViewById(R.id.txt_msg);
        LinearLayout layout_feedbak = (LinearLayout) rateDialog.findViewById(R.id.layout_feedbak);
        CheckBox order_process = (CheckBox) rateDialog.findViewById(R.id.order_process);
        CheckBox app_performance = (CheckBox) rateDialog.findViewById(R.id.app_performance);
        CheckBox delivery = (CheckBox) rateDialog.findViewById(R.id.delivery);
        CheckBox post_order_service = (CheckBox) rateDialog.findViewById(R.id.post_order_service);
        CheckBox support = (CheckBox) rateDialog.findViewById(R.id.support);
        CheckBox packing = (CheckBox) rateDialog.findViewById(R.id.packing);
        EditText edt_msg = (EditText) rateDialog.findViewById(R.id.edt_msg);
        Button btn_submit = (Button) rateDialog.findViewById(R.id.btn_submit);
        // Every checkbox listener and the submit listener hold this same list by reference. It
        // starts empty each time the dialog is built, so earlier selections do not carry over.
        ArrayList arrayList = new ArrayList();
        btn_submit.setOnClickListener(new OrderFeedbackSubmitListener(detail, rateDialog, arrayList, edt_msg));
        order_process.setOnCheckedChangeListener(new OrderDetailOptionCheckListener(detail, order_process, arrayList));
        app_performance.setOnCheckedChangeListener(new OrderDetailOptionToggleListener(detail, app_performance, arrayList));
        delivery.setOnCheckedChangeListener(new OrderFeedbackDeliveryCheckListener(detail, arrayList, delivery));
        post_order_service.setOnCheckedChangeListener(new OrderFeedbackPostOrderServiceCheckListener(detail, arrayList, post_order_service));
        support.setOnCheckedChangeListener(new OrderDetailCheckListener(detail, arrayList, support));
        packing.setOnCheckedChangeListener(new OrderFeedbackPackingCheckListener(detail, arrayList, packing));
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(detail, txt_msg, layout_feedbak));
        rateDialog.show();
    }
}
