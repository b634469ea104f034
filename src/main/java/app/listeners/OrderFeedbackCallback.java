/*
 * Handles the reply to feedback sent from the order detail screen. The JSON is parsed as an
 * ApiStatus and its message is shown for every status; 200 also reloads the order detail, and 401
 * logs the user out.
 */
package app.listeners;

import app.pharmacy.order.ApiStatus;
import app.network.api.ResponseListener;
import app.support.AppUtils;
import com.torvozo.myhealthchart.activities.ActivityOrderDetail1;
import image.picker.StringUtils;
import util.json.JsonUtils;

public class OrderFeedbackCallback implements ResponseListener {
    public final ActivityOrderDetail1 activity;

    public OrderFeedbackCallback(ActivityOrderDetail1 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        if (StringUtils.isNotEmpty(response)) {
            ApiStatus apiStatus = (ApiStatus) JsonUtils.fromJson(response, ApiStatus.class);
            // Only 200 calls loadOrderDetail, so the screen then reflects the order as the server
            // now has it. 404 and every other code just show the message.
            if (apiStatus.getStatus() == 200) {
                AppUtils.showToast(activity.context, apiStatus.getMessage());
                activity.loadOrderDetail();
            } else if (apiStatus.getStatus() == 404) {
                AppUtils.showToast(activity.context, apiStatus.getMessage());
            } else if (apiStatus.getStatus() == 401) {
                AppUtils.showToast(activity.context, apiStatus.getMessage());
                AppUtils.logoutAndRestart(activity);
            } else {
                AppUtils.showToast(activity.context, apiStatus.getMessage());
            }
        }
    }

    @Override
    public void onError(String message) {
        if (StringUtils.isNotEmpty(message)) {
            AppUtils.showToast(activity.context, message);
        }
    }
}
