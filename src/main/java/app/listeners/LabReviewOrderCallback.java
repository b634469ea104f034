/*
 * Handles the reply to placing a lab order that ends on the thank-you screen. The progress dialog
 * is dismissed on both paths. On status 200 it shows the server message, opens ActivityLabThankYou
 * with the order id and orderModel, sets RESULT_OK and finishes. On 401 it logs out.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.torvozo.myhealthchart.activities.ActivityLabReviewOrder;
import com.torvozo.myhealthchart.activities.ActivityLabThankYou;

import app.network.api.ResponseListener;
import app.pharmacy.payment.PaymentResponse;
import app.support.AppUtils;
import image.picker.StringUtils;

public class LabReviewOrderCallback implements ResponseListener {

    public final ActivityLabReviewOrder activity;

    public LabReviewOrderCallback(ActivityLabReviewOrder activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.progressHelper.dismissDialog(activity);
        try {
            // The whole raw response is logged at error level before any check.
            Log.e("responseData", "responseData==" + response);
            if (StringUtils.isNotEmpty(response)) {
                PaymentResponse paymentResponse = new Gson().fromJson(response, PaymentResponse.class);
                if (paymentResponse.getStatus() == 200) {
                    AppUtils.showToast(activity.context, paymentResponse.getMessage());

                    Intent intent = new Intent(activity.context, ActivityLabThankYou.class);
                    intent.putExtra("order_id", paymentResponse.getData().getOrderId());
                    intent.putExtra("orderModel", activity.orderModel);
                    activity.startActivity(intent);
                    // The thank-you screen is started before this screen sets its result and
                    // finishes, so the caller gets RESULT_OK after the new screen is already on
                    // top.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();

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
