/*
 * Handles the reply to a contact-us submission. The JSON is parsed as an ApiStatus and any
 * non-empty message is shown whatever the status; then 200 closes the screen and 401 hands off to
 * logoutAndRestart.
 */
package app.listeners;

import app.pharmacy.order.ApiStatus;
import app.network.api.ResponseListener;
import app.support.AppUtils;
import com.torvozo.myhealthchart.activities.ActivityContactUs;
import image.picker.StringUtils;
import util.json.JsonUtils;

public class ContactUsCallback implements ResponseListener {
    public final ActivityContactUs activity;

    public ContactUsCallback(ActivityContactUs activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        if (StringUtils.isNotEmpty(response)) {
            ApiStatus apiStatus = (ApiStatus) JsonUtils.fromJson(response, ApiStatus.class);
            if (StringUtils.isNotEmpty(apiStatus.getMessage())) {
                AppUtils.showToast(activity.context, apiStatus.getMessage());
            }
            // Because the toast comes first, a 401 still shows the server's message before the
            // logout. Other codes leave the screen open.
            if (apiStatus.getStatus() == 200) {
                activity.finish();
            } else if (apiStatus.getStatus() == 401) {
                AppUtils.logoutAndRestart(activity);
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
