/*
 * Handles the server reply after a prescription is added. Any non-empty message is toasted,
 * whatever the status. Status 200 then posts a HealthIssueChangedEvent and finishes the screen,
 * and 401 passes the activity to AppUtils.logoutAndRestart. Other statuses leave the screen open.
 */
package app.listeners;

import com.torvozo.myhealthchart.activities.ActivityAddPrescriptoin;

import app.events.HealthIssueChangedEvent;
import app.network.api.ResponseListener;
import app.pharmacy.order.ApiStatus;
import app.support.AppUtils;
import image.picker.StringUtils;
import util.json.JsonUtils;
import org.greenrobot.eventbus.EventBus;

public class PrescriptionCallback implements ResponseListener {
    private final ActivityAddPrescriptoin activity;

    public PrescriptionCallback(ActivityAddPrescriptoin activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseBody) {
        if (StringUtils.isNotEmpty(responseBody)) {
            ApiStatus apiStatus = (ApiStatus) JsonUtils.fromJson(responseBody, ApiStatus.class);
            if (StringUtils.isNotEmpty(apiStatus.getMessage())) {
                AppUtils.showToast(this.activity.context, apiStatus.getMessage());
            }
            if (apiStatus.getStatus() == 200) {
                // The event goes to the default EventBus, so it reaches only subscribers
                // registered there.
                EventBus.getDefault().post(new HealthIssueChangedEvent());
                this.activity.finish();
            } else if (apiStatus.getStatus() == 401) {
                AppUtils.logoutAndRestart(this.activity);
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
