/*
 * Handles the server reply to adding a disease record. It parses the status and shows any message.
 * On success it posts an event for other screens and closes the add screen, and a 401 logs the
 * user out and restarts.
 */
package app.listeners;

import org.greenrobot.eventbus.EventBus;

import com.torvozo.myhealthchart.activities.ActivityAddDisease;

import app.events.LabReportChangedEvent;
import app.pharmacy.order.ApiStatus;
import app.network.api.ResponseListener;
import app.support.AppUtils;
import util.json.JsonUtils;
import image.picker.StringUtils;

public class AddNewDiseaseCallback implements ResponseListener {

    public final ActivityAddDisease activity;

    public AddNewDiseaseCallback(ActivityAddDisease activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        if (StringUtils.isNotEmpty(result)) {
            ApiStatus response = JsonUtils.fromJson(result, ApiStatus.class);
            // The message toast comes before the status check, so it shows on success and failure
            // alike, and it is skipped when the message is blank.
            if (StringUtils.isNotEmpty(response.getMessage())) {
                AppUtils.showToast(activity.context, response.getMessage());
            }
            if (response.getStatus() == 200) {
                EventBus.getDefault().post(new LabReportChangedEvent());
                activity.finish();
            } else if (response.getStatus() == 401) {
                AppUtils.logoutAndRestart(activity);
            }
        }
    }

    @Override
    public void onError(String error) {
        if (StringUtils.isNotEmpty(error)) {
            AppUtils.showToast(activity.context, error);
        }
    }
}
