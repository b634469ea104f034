/*
 * Handles the server check of the prescription name on the upload screen. On 200, it records the
 * next-click tracking and launches the terms screen through termsLauncher. A 404 puts the server
 * message on the name field and focuses it. A 401 shows the message and logs out, and other
 * statuses show nothing.
 */
package app.listeners;

import android.content.Intent;

import com.torvozo.myhealthchart.activities.ActivityTermsCondition;
import com.torvozo.myhealthchart.activities.ActivityUploadPrescriptoin;

import app.network.api.ResponseListener;
import app.pharmacy.order.ApiStatus;
import app.support.AppUtils;
import util.json.JsonUtils;
import image.picker.StringUtils;

public class PrescriptionNameCallback implements ResponseListener {

    public final ActivityUploadPrescriptoin activity;

    public PrescriptionNameCallback(ActivityUploadPrescriptoin activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response_str) {
        if (StringUtils.isNotEmpty(response_str)) {
            ApiStatus apiStatus = (ApiStatus) JsonUtils.fromJson(response_str, ApiStatus.class);
            // This check and the next are separate ifs, but a status can match only one value, so
            // at most one branch runs.
            if (apiStatus.getStatus() == 200) {
                activity.trackNextClick();
                Intent intent = new Intent(activity.context, ActivityTermsCondition.class);
                activity.termsLauncher.launch(intent, null);
            }

            if (apiStatus.getStatus() == 404) {
                // The message is shown on the input layout, so it appears under the name field
                // rather than as a toast.
                activity.mTilPrescriptionName.setError(apiStatus.getMessage());
                activity.mEdtPrescriptionName.requestFocus();
            } else if (apiStatus.getStatus() == 401) {
                AppUtils.showToast(activity.context, apiStatus.getMessage());
                AppUtils.logoutAndRestart(activity);
            }
        }
    }

    @Override
    public void onError(String response_str) {
        if (StringUtils.isNotEmpty(response_str)) {
            AppUtils.showToast(activity.context, response_str);
        }
    }
}
