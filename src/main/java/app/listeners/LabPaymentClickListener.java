/*
 * Opens the lab payment screen from a lab order's detail page. It passes the wallet flag from the
 * LabOrder given at construction, along with the activity's order id and order model.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.pharmacy.order.detail.LabOrder;
import com.torvozo.myhealthchart.activities.ActivityLabOrderDetail;
import com.torvozo.myhealthchart.activities.ActivityLabPayment;

public class LabPaymentClickListener implements View.OnClickListener {
    public final LabOrder paymentWallet;
    public final ActivityLabOrderDetail activity;

    public LabPaymentClickListener(ActivityLabOrderDetail activity, LabOrder paymentWallet) {
        this.activity = activity;
        this.paymentWallet = paymentWallet;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, ActivityLabPayment.class);
        intent.putExtra("use_wallet", paymentWallet.getWalletUsed());
        intent.putExtra("order_id", activity.orderId);
        intent.putExtra("orderModel", activity.orderModel);
        // The "isfrom" entry in the "from" preferences is set to "details" and written with
        // commit, which blocks until stored, before the payment screen starts. This ensures the
        // value is saved by the time that screen launches.
        SharedPreferences.Editor editor = activity.getSharedPreferences("from",
                Context.MODE_PRIVATE).edit();
        editor.putString("isfrom", "details");
        editor.commit();
        activity.startActivity(intent);
    }
}
