/*
 * Handles the reply to a payment option request. On 200 it shows the message and reloads the order
 * details. A 404 only shows the message, a 401 shows it and signs the user out, and any other
 * status does nothing.
 */
package app.listeners;

import com.torvozo.myhealthchart.activities.PaymentOptionActivity;

import app.network.api.ResponseListener;
import app.pharmacy.order.ApiStatus;
import app.support.AppUtils;
import util.json.JsonUtils;
import image.picker.StringUtils;

public class PaymentOptionLoadCallback implements ResponseListener {
    public final PaymentOptionActivity paymentActivity;

    public PaymentOptionLoadCallback(PaymentOptionActivity paymentActivity) {
        this.paymentActivity = paymentActivity;
    }


    @Override
    public void onSuccess(String response) {
        // Parsing goes ahead only when JsonUtils.logAndCheck returns true for the response.
        if (JsonUtils.logAndCheck("responseData==", response, "responseData", response)) {
            ApiStatus dataResponse = JsonUtils.fromJson(response, ApiStatus.class);
            if (dataResponse.getStatus() == 200) {
                AppUtils.showToast(paymentActivity.context, dataResponse.getMessage());
                // Order details are fetched again only after a 200 reply; 404 and 401 leave the
                // current amounts unchanged.
                paymentActivity.loadOrderDetails();
            } else if (dataResponse.getStatus() == 404) {
                AppUtils.showToast(paymentActivity.context, dataResponse.getMessage());
            } else if (dataResponse.getStatus() == 401) {
                AppUtils.showToast(paymentActivity.context, dataResponse.getMessage());
                AppUtils.logoutAndRestart(paymentActivity);
            }
        }
    }

    @Override
    public void onError(String error) {
        // Network errors show a toast only and do not reload anything.
        if (StringUtils.isNotEmpty(error)) {
            AppUtils.showToast(paymentActivity.context, error);
        }
    }
}
