/*
 * Handles a status reply for ActivityLabPayment. The reply is parsed into an ApiStatus only when
 * JsonUtils.logAndCheck returns true for it. HTTP 200 makes the activity refresh, 404 shows the
 * message, and 401 shows the message and then logs out and restarts. Any other status is dropped
 * without feedback.
 */
package app.listeners;

import com.torvozo.myhealthchart.activities.ActivityLabPayment;
import app.network.api.ResponseListener;
import app.pharmacy.order.ApiStatus;
import app.support.AppUtils;
import util.json.JsonUtils;
import image.picker.StringUtils;

import java.net.HttpURLConnection;

public class LabPaymentResponseHandler implements ResponseListener {

    public final ActivityLabPayment activity;

    @Override
    public void onSuccess(String result) {
        if (JsonUtils.logAndCheck("apply_wallet==", result, "apply_wallet", result)) {

            ApiStatus status = (ApiStatus) JsonUtils.fromJson(result, ApiStatus.class);
            if (status.getStatus() == HttpURLConnection.HTTP_OK) {
                ActivityLabPayment activity = this.activity;
                activity.refresh();
            } else if (status.getStatus() == HttpURLConnection.HTTP_NOT_FOUND) {
                AppUtils.showToast(activity.context, status.getMessage());
            } else if (status.getStatus() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                AppUtils.showToast(activity.context, status.getMessage());
                AppUtils.logoutAndRestart(activity);
            }
        }
    }

    @Override
    public void onError(String result) {
        // Error text reaches the user only as a toast; the screen is not refreshed.
        if (StringUtils.isNotEmpty(result)) {
            AppUtils.showToast(activity.context, result);
        }
    }

    public LabPaymentResponseHandler(ActivityLabPayment activity) {
        this.activity = activity;
    }
}
