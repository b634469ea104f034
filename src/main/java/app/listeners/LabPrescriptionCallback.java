/*
 * Handles the reply to renaming a lab prescription, and a non-empty server message is always
 * shown. On status 200 a HealthIssueChangedEvent is posted and the detail screen leaves edit mode
 * showing the new title. Other statuses, 401 included, only show the message.
 */
package app.listeners;

import android.view.View;

import app.events.HealthIssueChangedEvent;
import app.pharmacy.order.ApiStatus;
import app.network.api.ResponseListener;
import app.support.AppUtils;
import com.torvozo.myhealthchart.activities.LabPrescriptiondetailsActivity;
import image.picker.StringUtils;
import org.greenrobot.eventbus.EventBus;
import util.json.JsonUtils;

public class LabPrescriptionCallback implements ResponseListener {

    public final LabPrescriptiondetailsActivity activity;

    public LabPrescriptionCallback(LabPrescriptiondetailsActivity activity) {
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
                EventBus.getDefault().post(new HealthIssueChangedEvent());
                // The new title is read back from the edit field rather than from the response, so
                // the field must still hold the text that was sent. The read-only view is then
                // shown and the editor hidden.
                activity.title = activity.mEdtTitle.getText().toString();
                activity.mTxtTitle.setText(activity.title);
                activity.mLinearReadableContent.setVisibility(View.VISIBLE);
                activity.mLinearEditableContent.setVisibility(View.GONE);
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
