/*
 * Handles the reply to a network request made from the home screen. A non-empty reply is parsed as
 * a JSON status object, and every branch shows its message as a toast. The status code then picks
 * the follow-up: 200 reloads the ongoing orders and 401 logs out. An error text is shown as it is.
 */
package app.listeners;

import com.torvozo.myhealthchart.activities.ActivityHome;

import java.net.HttpURLConnection;

import app.network.api.ResponseListener;
import app.pharmacy.order.ApiStatus;
import app.support.AppUtils;
import util.json.JsonUtils;
import image.picker.StringUtils;

public class HomeResponseCallback implements ResponseListener {

		public final ActivityHome homeActivity;

		public HomeResponseCallback(ActivityHome homeActivity) {
			this.homeActivity = homeActivity;
		}

		@Override
		public void onSuccess(String response) {
			// A reply that fails the non-empty check is ignored, so the user sees no toast.
			if (StringUtils.isNotEmpty(response)) {
				ApiStatus status = (ApiStatus) JsonUtils.fromJson(response, ApiStatus.class);
				if (status.getStatus() == HttpURLConnection.HTTP_OK) {
					AppUtils.showToast(homeActivity.activity, status.getMessage());
					// Only a 200 status refreshes the ongoing orders, and it does so after the
					// toast; 404 and other codes only show the message.
					homeActivity.loadOngoingOrders();
				} else if (status.getStatus() == HttpURLConnection.HTTP_NOT_FOUND) {
					AppUtils.showToast(homeActivity.activity, status.getMessage());
				} else if (status.getStatus() == HttpURLConnection.HTTP_UNAUTHORIZED) {
					AppUtils.showToast(homeActivity.activity, status.getMessage());
					// A 401 status is taken as a rejected session, so the app logs out and
					// restarts through AppUtils after the message is shown.
					AppUtils.logoutAndRestart(homeActivity);
				} else {
					AppUtils.showToast(homeActivity.activity, status.getMessage());
				}
			}
		}

		@Override
		public void onError(String errorResponse) {
			if (StringUtils.isNotEmpty(errorResponse)) {
				AppUtils.showToast(homeActivity.activity, errorResponse);
			}
		}
}
