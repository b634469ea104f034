/*
 * Handles a status-only reply for ActivityHome. On HTTP 200 it asks the activity to load ongoing
 * orders. Otherwise it toasts the reply's message, and it also logs out and restarts only when the
 * status is 401.
 */
package app.listeners;

import com.torvozo.myhealthchart.activities.ActivityHome;
import app.network.api.ResponseListener;
import app.pharmacy.order.ApiStatus;
import app.support.AppUtils;
import util.json.JsonUtils;
import image.picker.StringUtils;

import java.net.HttpURLConnection;

public class HomeResponseHandler implements ResponseListener {

    public final ActivityHome activity;

    @Override
    public void onSuccess(String result) {
        if (StringUtils.isNotEmpty(result)) {
            ApiStatus status = (ApiStatus) JsonUtils.fromJson(result, ApiStatus.class);
            if (status.getStatus() == HttpURLConnection.HTTP_OK) {
                ActivityHome activity = this.activity;
                String TAG = ActivityHome.TAG;
                activity.loadOngoingOrders();
            } else if (status.getStatus() == HttpURLConnection.HTTP_NOT_FOUND || status.getStatus() != HttpURLConnection.HTTP_UNAUTHORIZED) {
                AppUtils.showToast(activity.activity, status.getMessage());
            } else {
                AppUtils.showToast(activity.activity, status.getMessage());
                AppUtils.logoutAndRestart(activity);
            }
        }
    }

    @Override
    public void onError(String result) {
        if (StringUtils.isNotEmpty(result)) {
            AppUtils.showToast(activity.activity, result);
        }
    }

    public HomeResponseHandler(ActivityHome activity) {
        this.activity = activity;
    }
}
