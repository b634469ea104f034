/*
 * Handles the reply to the OTP verification call on the health summary screen. Status 200 closes
 * the OTP dialog, when one was given, and reloads members through fetchMembers. Status 401 shows
 * the message, then logs out and restarts; any other status only shows the message. An empty reply
 * changes nothing, so the dialog stays open.
 */
package app.listeners;

import androidx.appcompat.widget.AppCompatImageView;

import com.torvozo.myhealthchart.activities.ActivityHealthSummary;
import com.torvozo.myhealthchart.dialogs.DialogVerifyOTP;

import app.network.api.ResponseListener;
import app.pharmacy.order.ApiStatus;
import app.support.AppUtils;
import util.json.JsonUtils;
import image.picker.StringUtils;

// location: app/listeners/HealthSummaryOtpListener.java
/**
 * Listens for responses from the OTP verification API for health summary.
 */
public class HealthSummaryOtpListener implements ResponseListener {

    /** Reference to the health summary activity. */
    public final ActivityHealthSummary summary;

    /** OTP verification dialog. */
    public final DialogVerifyOTP dialog;

    public HealthSummaryOtpListener(ActivityHealthSummary summary, DialogVerifyOTP dialog) {
        this.summary = summary;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String response) {
        if (StringUtils.isNotEmpty(response)) {
            ApiStatus apiStatus = (ApiStatus) JsonUtils.fromJson(response, ApiStatus.class);

            if (apiStatus.getStatus() == 200) {
                // The dialog may be null, so this check keeps a success reply from failing when no
                // dialog was passed.
                if (dialog != null) {
                    dialog.dismiss();
                }
                AppCompatImageView profileImage = ActivityHealthSummary.profileImage;
                summary.fetchMembers();
            } else if (apiStatus.getStatus() == 401) {
                AppUtils.showToast(summary.context, apiStatus.getMessage());
                AppUtils.logoutAndRestart(summary);
            } else {
                AppUtils.showToast(summary.context, apiStatus.getMessage());
            }
        }
    }

    @Override
    public void onError(String errorMessage) {
        // Network errors leave the dialog open; only the message, if any, is shown.
        if (StringUtils.isNotEmpty(errorMessage)) {
            AppUtils.showToast(summary.context, errorMessage);
        }
    }
}
