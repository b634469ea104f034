/*
 * Handles the reply to saving a disease entry. The JSON is read as an ApiStatus, a non-empty
 * message is shown first, and the status code then picks the next step.
 */
package app.listeners;

import app.events.LabReportChangedEvent;
import app.pharmacy.order.ApiStatus;
import app.network.api.ResponseListener;
import app.support.AppUtils;
import com.torvozo.myhealthchart.activities.ActivityAddDisease;
import image.picker.StringUtils;
import org.greenrobot.eventbus.EventBus;
import util.json.JsonUtils;

public class EditDiseaseCallback implements ResponseListener {
    public final ActivityAddDisease activity;

    public EditDiseaseCallback(ActivityAddDisease activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        if (StringUtils.isNotEmpty(response)) {
            ApiStatus apiStatus = (ApiStatus) JsonUtils.fromJson(response, ApiStatus.class);
            if (StringUtils.isNotEmpty(apiStatus.getMessage())) {
                AppUtils.showToast(activity.context, apiStatus.getMessage());
            }
            if (apiStatus.getStatus() == 200) {
                // The LabReportChangedEvent is posted on the default EventBus before finish, so
                // subscribers hear of the change even though this screen closes. Codes other than
                // 200 and 401 leave the screen open.
                EventBus.getDefault().post(new LabReportChangedEvent());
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
