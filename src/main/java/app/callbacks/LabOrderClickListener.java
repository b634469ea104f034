package app.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.pharmacy.order.detail.LabOrderSummary;

import com.torvozo.myhealthchart.activities.ActivityLabTestAt;
import com.torvozo.myhealthchart.fragments.OrderFragment;

/**
 * Copies the order at position into fragment.orderRepository and opens ActivityLabTestAt with it
 * as the "orderModel" extra.
 */
public class LabOrderClickListener implements View.OnClickListener {

    public final OrderFragment fragment;
    public final Dialog dialog;
    public final int position;

    public LabOrderClickListener(OrderFragment fragment, Dialog dialog, int position) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // position must be a valid index into items, and every line below reads that same
        // item: the accepted quote becomes the order model of the booking that follows.
        LabOrderSummary order = fragment.labOrderAdapter.items.get(position);
        fragment.orderRepository.orderId = order.getOrderId();
        fragment.orderRepository.orderType = order.getOrderType();
        fragment.orderRepository.lab = order.getLabDetail();
        fragment.orderRepository.prescription.setLabPrescriptionId(order.getPrescriptionId());
        fragment.orderRepository.prescription.setPrescriptionName(order.getPrescriptionName());
        fragment.orderRepository.orderPrice = order.getQuoteDetail().getTotalPrice();
        // A static field on OrderFragment, so it holds only the quote accepted last; the test-at
        // screen lists these tests.
        OrderFragment.labOrderItems = order.getQuoteDetail().getIncludedTest();
        Log.e("getLabID","getLabID=="+order.getLabId());
        // The repository is put into the intent only after all the fields above are set.
        fragment.startActivity(new Intent(fragment.context, ActivityLabTestAt.class)
                .putExtra("orderModel",fragment.orderRepository));
    }
}
