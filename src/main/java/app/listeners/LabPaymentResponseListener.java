/*
 * Handles the reply to submitting a lab order before payment. The progress dialog is dismissed on
 * both the success and the error path. On status 200 it opens the lab payment screen with
 * orderModel and the returned order id, and the review screen stays open underneath. On 401 it
 * logs out.
 */
package app.listeners;

import android.content.Intent;

import com.google.gson.Gson;
import com.torvozo.myhealthchart.activities.ActivityLabPayment;
import com.torvozo.myhealthchart.activities.ActivityLabReviewOrder;

import app.network.api.ResponseListener;
import app.pharmacy.payment.PaymentResponse;
import app.support.AppUtils;
import image.picker.StringUtils;

public class LabPaymentResponseListener implements ResponseListener {

    public final ActivityLabReviewOrder activity;

    public LabPaymentResponseListener(ActivityLabReviewOrder activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        // The dialog is dismissed before parsing, so it closes even when parsing throws.
        activity.progressHelper.dismissDialog(activity);
        try {
            if (StringUtils.isNotEmpty(response)) {
                PaymentResponse paymentResponse = new Gson().fromJson(response, PaymentResponse.class);
                if (paymentResponse.getStatus() == 200) {
                    Intent intent = new Intent(activity.context, ActivityLabPayment.class);
                    intent.putExtra("orderModel", activity.orderModel);
                    intent.putExtra("order_id", paymentResponse.getData().getOrderId());
                    activity.startActivity(intent);
                } else if (paymentResponse.getStatus() == 401) {
                    AppUtils.logoutAndRestart(activity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
        activity.progressHelper.dismissDialog(activity);
        if (StringUtils.isNotEmpty(error)) {
            AppUtils.showToast(activity.context, error);

        }
    }
}
