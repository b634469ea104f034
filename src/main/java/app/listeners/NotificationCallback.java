/*
 * Handles the reply to a notification request, parsed as an ApiStatus. On status 200 it refreshes
 * the notifications when the network is available and shows the no-internet dialog when it is not.
 * On 401 it toasts and passes the activity to AppUtils.logoutAndRestart. Non-empty errors are
 * toasted.
 */
package app.listeners;

import com.torvozo.myhealthchart.activities.ActivityNotification;

import app.network.api.ResponseListener;
import app.pharmacy.order.ApiStatus;
import app.support.AppUtils;
import image.picker.StringUtils;
import util.json.JsonUtils;

public class NotificationCallback implements ResponseListener {
    private final ActivityNotification activity;

    public NotificationCallback(ActivityNotification activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseBody) {
        if (StringUtils.isNotEmpty(responseBody)) {
            ApiStatus apiStatus = (ApiStatus) JsonUtils.fromJson(responseBody, ApiStatus.class);
            if (apiStatus.getStatus() == 200) {
                if (AppUtils.isNetworkAvailable(this.activity.context)) {
                    this.activity.refreshNotifications();
                } else {
                    this.activity.showNoInternetDialog();
                }
            } else if (apiStatus.getStatus() == 401) {
                AppUtils.showToast(this.activity.context, apiStatus.getMessage());
                AppUtils.logoutAndRestart(this.activity);
            } else {
                // Other statuses show nothing when the server sends no message.
                if (StringUtils.isNotEmpty(apiStatus.getMessage())) {
                    AppUtils.showToast(this.activity.context, apiStatus.getMessage());
                }
            }
        }
    }

    @Override
    public void onError(String error) {
        if (StringUtils.isNotEmpty(error)) {
            AppUtils.showToast(this.activity.context, error);
        }
    }
}
