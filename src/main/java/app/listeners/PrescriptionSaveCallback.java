/*
 * Handles the reply to saving a prescription's details. Any server message is shown as a toast. On
 * status 200 it posts HealthIssueChangedEvent on the default EventBus, copies the edited title
 * into the read-only title, and switches the screen from edit mode back to read mode. Errors only
 * show a toast.
 */
package app.listeners;

import android.view.View;

import com.torvozo.myhealthchart.activities.ActivityPrescriptionDetails;

import org.greenrobot.eventbus.EventBus;

import app.events.HealthIssueChangedEvent;
import app.network.api.ResponseListener;
import app.pharmacy.order.ApiStatus;
import app.support.AppUtils;
import util.json.JsonUtils;
import image.picker.StringUtils;

public class PrescriptionSaveCallback implements ResponseListener {
    public final ActivityPrescriptionDetails prescriptionDetails;

    public PrescriptionSaveCallback(ActivityPrescriptionDetails prescriptionDetails) {
        this.prescriptionDetails = prescriptionDetails;
    }



    @Override
    public void onSuccess(String response) {
        if (StringUtils.isNotEmpty(response)) {
            ApiStatus apiResponse = JsonUtils.fromJson(response, ApiStatus.class);
            if (StringUtils.isNotEmpty(apiResponse.getMessage())) {
                AppUtils.showToast(prescriptionDetails.context, apiResponse.getMessage());
            }
            // Any status other than 200 leaves the editable panel showing, so the user can try
            // again.
            if (apiResponse.getStatus() == 200) {
                // The event is posted before the UI changes, and subscribers registered on the
                // default bus receive it.
                EventBus.getDefault().post(new HealthIssueChangedEvent());
                // The title is read from the edit field when the reply arrives, not when the
                // request was sent.
                prescriptionDetails.prescriptionTitle = prescriptionDetails.mEdtTitle.getText().toString();
                prescriptionDetails.mTxtTitle.setText(prescriptionDetails.prescriptionTitle);
                prescriptionDetails.mLinearReadableContent.setVisibility(View.VISIBLE);
                // Both visibilities are set together, so only the readable panel stays visible.
                prescriptionDetails.mLinearEditableContent.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onError(String error) {
        if (StringUtils.isNotEmpty(error)) {
            AppUtils.showToast(prescriptionDetails.context, error);
        }
    }
}
