/*
 * Shows the outcome of a request on the lab order detail screen. A non-empty success body is
 * parsed as ApiStatus and its message is toasted. A non-empty error body is toasted as is. Either
 * path may call back into the activity to reload its details.
 */
package app.listeners;

import com.torvozo.myhealthchart.activities.ActivityLabOrderDetail;

import app.pharmacy.order.ApiStatus;
import app.network.api.ResponseListener;
import app.support.AppUtils;
import util.json.JsonUtils;
import image.picker.StringUtils;

/**
 * Every status shows the server message. 200 also reloads the order details, and 401 logs out.
 */
public class LabOrderFeedbackCallback implements ResponseListener {
    public final ActivityLabOrderDetail activity;

    public LabOrderFeedbackCallback(ActivityLabOrderDetail activityLabOrderDetail) {
        this.activity = activityLabOrderDetail;

    }

    @Override
    public void onSuccess(String data) {
        // When isNotEmpty is false, onSuccess does nothing at all, not even a refresh.
        if (StringUtils.isNotEmpty(data)) {
            ApiStatus response = JsonUtils.fromJson(data, ApiStatus.class);
            if (response.getStatus() == 200) {
                AppUtils.showToast(activity.context, response.getMessage());
                activity.refreshDetails();
            } else if (response.getStatus() == 404) {
                AppUtils.showToast(activity.context, response.getMessage());

            } else if (response.getStatus() == 401) {
                AppUtils.showToast(activity.context, response.getMessage());
                AppUtils.logoutAndRestart(activity);
            } else {
                AppUtils.showToast(activity.context, response.getMessage());
            }
        }
    }

    @Override
    public void onError(String data) {
        if (StringUtils.isNotEmpty(data)) {
            AppUtils.showToast(activity.context, data);
        }
        // Unlike onSuccess, this refresh runs even when the error text is empty, so the details
        // reload after any failure.
        activity.refreshDetails();
    }
}
