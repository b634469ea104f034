/*
 * Handles a lab quote reply on the review-order screen. Status 200 shows the server message and
 * opens ActivityLabPayment with the screen's orderModel; 401 logs out and restarts; any other
 * status leaves the screen unchanged with no message.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.torvozo.myhealthchart.activities.ActivityLabPayment;
import com.torvozo.myhealthchart.activities.ActivityLabReviewOrder;

import image.picker.StringUtils;
import app.pharmacy.order.ApiStatus;
import app.network.api.ResponseListener;
import app.support.AppUtils;

public class QuoteResponseListener implements ResponseListener {

    public final ActivityLabReviewOrder order;

    public QuoteResponseListener(ActivityLabReviewOrder activityLabReviewOrder) {
        this.order = activityLabReviewOrder;
    }

    @Override
    public void onSuccess(String response) {
        Log.e("quote_accept_reject", "quote_accept_reject==" + response);

        ApiStatus apiStatus = new Gson().fromJson(response, ApiStatus.class);

        if (apiStatus.getStatus() == 200) {
            AppUtils.showToast(this.order.context, apiStatus.getMessage());
            Intent intent = new Intent(this.order.context, ActivityLabPayment.class);
            intent.putExtra("orderModel", this.order.orderModel);
            // The order id travels both inside orderModel and as its own "order_id" extra.
            intent.putExtra("order_id", this.order.orderModel.orderId);
            this.order.startActivity(intent);
        }
        else if (apiStatus.getStatus() == 401) {
            AppUtils.logoutAndRestart(this.order);
        }
    }

    @Override
    public void onError(String response) {
        // Only non-empty error text is shown; nothing else changes on failure.
        if (StringUtils.isNotEmpty(response)) {
            AppUtils.showToast(this.order.context, response);
        }
    }
}
