/*
 * Handles a home-screen reply by parsing it into an ApiStatus and toasting its message. Status 200
 * also reloads the ongoing orders, and 401 also passes the activity to AppUtils.logoutAndRestart;
 * 404 and all other statuses only toast. An empty body or an empty error string shows nothing.
 */
package app.listeners;

import com.torvozo.myhealthchart.activities.ActivityHome;

import app.network.api.ResponseListener;
import app.pharmacy.order.ApiStatus;
import app.support.AppUtils;
import image.picker.StringUtils;
import util.json.JsonUtils;

public class HomeCallback implements ResponseListener {
    private final ActivityHome activity;

    public HomeCallback(ActivityHome activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseBody) {
        if (StringUtils.isNotEmpty(responseBody)) {
            ApiStatus apiStatus = (ApiStatus) JsonUtils.fromJson(responseBody, ApiStatus.class);
            if (apiStatus.getStatus() == 200) {
                AppUtils.showToast(this.activity.activity, apiStatus.getMessage());
                this.activity.loadOngoingOrders();
            } else if (apiStatus.getStatus() == 404) {
                AppUtils.showToast(this.activity.activity, apiStatus.getMessage());
            } else if (apiStatus.getStatus() == 401) {
                AppUtils.showToast(this.activity.activity, apiStatus.getMessage());
                AppUtils.logoutAndRestart(this.activity);
            } else {
                AppUtils.showToast(this.activity.activity, apiStatus.getMessage());
            }
        }
    }

    @Override
    public void onError(String error) {
        if (StringUtils.isNotEmpty(error)) {
            AppUtils.showToast(this.activity.activity, error);
        }
    }
}
