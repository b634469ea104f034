/*
 * Handles the reply to saving a prescription's title. Any non-empty message is shown as a toast.
 * On 200, it posts a ProfileChangedEvent, copies the edited title into prescriptionTitle and the
 * title label, and swaps the edit layout for the read-only one. Other statuses leave the edit
 * layout open.
 */
package app.listeners;

import android.view.View;

import com.torvozo.myhealthchart.activities.ActivityPrescriptionDetails;

import org.greenrobot.eventbus.EventBus;

import app.events.ProfileChangedEvent;
import app.network.api.ResponseListener;
import app.pharmacy.order.ApiStatus;
import app.support.AppUtils;
import util.json.JsonUtils;
import image.picker.StringUtils;

public class PrescriptionDetailsCallback implements ResponseListener {

    public final ActivityPrescriptionDetails details;

    public PrescriptionDetailsCallback(ActivityPrescriptionDetails details) {
        this.details = details;
    }

    @Override
    public void onSuccess(String response_str) {
        if (StringUtils.isNotEmpty(response_str)) {

            // Parsed into ApiStatus, which supplies the status code and message.
            ApiStatus apiStatus = (ApiStatus) JsonUtils.fromJson(response_str, ApiStatus.class);
            if (StringUtils.isNotEmpty(apiStatus.getMessage()))
                AppUtils.showToast(details.context, apiStatus.getMessage());

            if (apiStatus.getStatus() == 200) {
                EventBus.getDefault().post(new ProfileChangedEvent());
                // The title is read from the edit field when the reply arrives, not when the
                // request was sent.
                details.prescriptionTitle = details.mEdtTitle.getText().toString();
                details.mTxtTitle.setText(details.prescriptionTitle);
                details.mLinearReadableContent.setVisibility(View.VISIBLE);
                details.mLinearEditableContent.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onError(String response_str) {
        if (StringUtils.isNotEmpty(response_str)) {
            AppUtils.showToast(details.context, response_str);
        }
    }

}
