package app.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;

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
        // position must be a valid index into orderItems, and every line below reads that same
        // item.
        fragment.orderRepository.orderId = fragment.labOrderAdapter.orderItems.get(position).getOrderId();
        // value is read but not stored
        fragment.labOrderAdapter.orderItems.get(position).getPhone();
        fragment.orderRepository.orderDate = fragment.labOrderAdapter.orderItems.get(position).getOrderDate();
        fragment.orderRepository.labCode = fragment.labOrderAdapter.orderItems.get(position).getLab().getLabCode();
        // The lab name goes to both the details title and labName.
        fragment.orderRepository.details.setTitle(fragment.labOrderAdapter.orderItems.get(position).getLab().getLabName());
        fragment.orderRepository.labName = fragment.labOrderAdapter.orderItems.get(position).getLab().getLabName();
        // The phone number becomes the details subtitle.
        fragment.orderRepository.details.setSubtitle(fragment.labOrderAdapter.orderItems.get(position).getPhone());
        fragment.orderRepository.schedule.setSchedule(fragment.labOrderAdapter.orderItems.get(position).getSchedule());
        fragment.orderRepository.details.setAmount(fragment.labOrderAdapter.orderItems.get(position).getPriceInfo().getAmount());
        fragment.orderRepository.details.setDiscount(fragment.labOrderAdapter.orderItems.get(position).getPriceInfo().getDiscount());
        fragment.orderRepository.details.setLabId(fragment.labOrderAdapter.orderItems.get(position).getLabId());
        fragment.orderRepository.id = fragment.labOrderAdapter.orderItems.get(position).getPrescriptionId();
        // value is read but not stored
        fragment.labOrderAdapter.orderItems.get(position).isViewed();
        // These are static fields on OrderFragment, so they hold only the most recently clicked
        // order.
        OrderFragment.labOrderItems = fragment.labOrderAdapter.orderItems.get(position).getLab().getLabImage();
        Log.e("getLabID","getLabID=="+fragment.labOrderAdapter.orderItems.get(position).getLabId());
        // Each pass assigns the same tests list. An empty list leaves medicineOrderItems as it
        // was.
        for (int i = 0; i < fragment.labOrderAdapter.orderItems.get(position).getTests().size(); i++) {
            OrderFragment.medicineOrderItems = fragment.labOrderAdapter.orderItems.get(position).getTests();
                Log.e("labOrderModel","labOrderModel=="+ OrderFragment.medicineOrderItems);
            Log.e("position","position=="+position);
        }
        // The repository is put into the intent only after all the fields above are set.
        fragment.startActivity(new Intent(fragment.context, ActivityLabTestAt.class)
                .putExtra("orderModel",fragment.orderRepository));
    }
}
