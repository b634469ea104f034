/*
 * Opens the next lab-order step from an order detail screen, or a coming-soon dialog when labs are
 * switched off. When the store data's lab flag is 0 the dialog is shown with a ComingSoonListener;
 * otherwise the order type picks the target screen and the activity's orderModel travels as the
 * "orderModel" extra.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.torvozo.myhealthchart.PharmaApp;
import com.torvozo.myhealthchart.activities.ActivityLabOrderDetail;
import com.torvozo.myhealthchart.activities.ActivityLabSelectForPrescription;
import com.torvozo.myhealthchart.activities.ActivityLabTestAt;
import com.torvozo.myhealthchart.dialogs.DialogComingSoon;

import app.pharmacy.order.detail.LabOrder;

public class DetailsClickListener implements View.OnClickListener {

    public final ActivityLabOrderDetail detail;
    public final LabOrder order;

    public DetailsClickListener(ActivityLabOrderDetail activityLabOrderDetail, LabOrder labOrder) {
        this.detail = activityLabOrderDetail;
        this.order = labOrder;
    }

    @Override
    public void onClick(View view) {
        if (PharmaApp.store.getData().getLabAllow() == 0) {
            ActivityLabOrderDetail detail = this.detail;
            int requestCode = ActivityLabOrderDetail.requestCode;

            DialogComingSoon soon = DialogComingSoon.newInstance();
            // Non-cancelable, so Back and taps outside do not close the dialog.
            soon.setCancelable(false);
            soon.listener = new ComingSoonListener(detail, soon);
            soon.show(detail.getSupportFragmentManager(), DialogComingSoon.TAG);
        } else {
            Intent intent;
            ActivityLabOrderDetail activity;

            // "prescription" and "quote" share the prescription lab picker, "package" goes to
            // ActivityLabTestAt, and any other type returns with no screen opened; the type must
            // be non-null.
            if (this.order.getOrderType().equals("prescription") || this.order.getOrderType().equals("quote")) {
                intent = new Intent(this.detail.context, ActivityLabSelectForPrescription.class);
                activity = this.detail;
            } else if (this.order.getOrderType().equals("package")) {
                intent = new Intent(this.detail.context, ActivityLabTestAt.class);
                activity = this.detail;
            } else {
                return;
            }

            intent.putExtra("orderModel", activity.orderModel);
            this.detail.startActivity(intent);
        }
    }
}
