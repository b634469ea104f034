/*
 * Opens the payment options screen for the order shown on the detail screen. It passes that
 * order's id and "OrderDetail" as the calling screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.torvozo.myhealthchart.activities.ActivityOrderDetail1;
import com.torvozo.myhealthchart.activities.PaymentOptionActivity;

public class PaymentOptionClickListener implements View.OnClickListener {
    public final ActivityOrderDetail1 detail;

    public PaymentOptionClickListener(ActivityOrderDetail1 detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(detail.context, PaymentOptionActivity.class);
        // orderId is read when the click happens, so its value at tap time is the one sent.
        intent.putExtra("strOrderId",detail.orderId);
        intent.putExtra("screen","OrderDetail");
        detail.startActivity(intent);
    }
}
