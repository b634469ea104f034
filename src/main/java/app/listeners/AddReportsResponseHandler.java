/*
 * Handles the server reply to an add-reports request from ActivityAddReports. The reply is parsed
 * into an ApiStatus and any message in it is shown as a toast. Status 200 posts a
 * ProfileChangedEvent on the default EventBus and then closes the screen, while status 401 logs
 * the user out and restarts the app.
 */
package app.listeners;

import app.events.ProfileChangedEvent;
import app.network.api.ResponseListener;
import app.pharmacy.order.ApiStatus;
import app.support.AppUtils;
import com.torvozo.myhealthchart.activities.ActivityAddReports;
import util.json.JsonUtils;
import image.picker.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class AddReportsResponseHandler implements ResponseListener {

    public final ActivityAddReports activity;

    @Override
    public void onSuccess(String result) {
        if (StringUtils.isNotEmpty(result)) {
            ApiStatus status = (ApiStatus) JsonUtils.fromJson(result, ApiStatus.class);
            if (StringUtils.isNotEmpty(status.getMessage())) {
                // The message is toasted before the status is checked, so a 200 reply can show its
                // message and then close the screen.
                AppUtils.showToast(activity.context, status.getMessage());
            }
            // Any status other than 200 or 401 leaves the screen open, with only the toast above
            // as feedback.
            if (status.getStatus() == 200) {
                EventBus.getDefault().post(new ProfileChangedEvent());
                activity.finish();
            } else if (status.getStatus() == 401) {
                AppUtils.logoutAndRestart(activity);
            }
        }
    }

    @Override
    public void onError(String result) {
        if (StringUtils.isNotEmpty(result)) {
            AppUtils.showToast(activity.context, result);
        }
    }

    public AddReportsResponseHandler(ActivityAddReports activity) {
        this.activity = activity;
    }
}
