/*
 * Turns the server's reply to a lab order cancellation into actions on the order detail screen.
 * The body is parsed as a LabOrderResponse, and its status chooses between leaving the screen
 * (200), only showing the message (404) and ending the session (401). Any other status changes
 * nothing beyond hiding the loader.
 */
package app.listeners;

import android.util.Log;

import com.google.gson.Gson;
import com.torvozo.myhealthchart.activities.ActivityLabOrderDetail;

import app.network.api.ResponseListener;
import app.pharmacy.order.detail.LabOrderResponse;
import app.support.AppUtils;
import image.picker.StringUtils;

/**
 * Handles the reply to cancelling a lab order.
 */
public class LabOrderCancelCallback implements ResponseListener {
    private final ActivityLabOrderDetail activity;

    public LabOrderCancelCallback(ActivityLabOrderDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseBody) {
        // Progress is hidden before the body check, so an empty body also clears it.
        ActivityLabOrderDetail.hideLoader(this.activity);
        if (StringUtils.isNotEmpty(responseBody)) {
            Log.e("responseData", "responseData==" + responseBody);
            // Gson throws on malformed JSON, and nothing here catches it. The loader has already
            // been hidden by this point.
            LabOrderResponse labOrderResponse = new Gson().fromJson(responseBody, LabOrderResponse.class);
            if (labOrderResponse.getStatus() == 200) {
                ActivityLabOrderDetail.hideLoader(this.activity);
                AppUtils.showToast(this.activity.context, labOrderResponse.getMessage());
                // On 200, the screen is left through back navigation.
                this.activity.onBackPressed();
            } else if (labOrderResponse.getStatus() == 404) {
                // A 404 only shows the server message. The screen stays open.
                AppUtils.showToast(this.activity.context, labOrderResponse.getMessage());
            } else if (labOrderResponse.getStatus() == 401) {
                AppUtils.showToast(this.activity.context, labOrderResponse.getMessage());
                // The message is shown first, then the session ends and the app restarts.
                AppUtils.logoutAndRestart(this.activity);
            }
        }
    }

    @Override
    public void onError(String error) {
        // Errors also hide the progress.
        ActivityLabOrderDetail.hideLoader(this.activity);
        if (StringUtils.isNotEmpty(error)) {
            AppUtils.showToast(this.activity.context, error);
        }
    }
}
