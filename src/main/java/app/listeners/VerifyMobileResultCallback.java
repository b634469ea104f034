/*
 * Handles a verify-mobile reply by hiding progress and toasting the server message; a 401 also
 * logs out and restarts.
 */
package app.listeners;

import com.google.gson.Gson;
import com.torvozo.myhealthchart.activities.ActivityVerifyMobile;

import app.model.profile.ProfileResponse;
import app.network.api.ResponseListener;
import app.support.AppUtils;
import image.picker.StringUtils;

public class VerifyMobileResultCallback implements ResponseListener {

    public final ActivityVerifyMobile activity;

    public VerifyMobileResultCallback(ActivityVerifyMobile activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        if (StringUtils.isNotEmpty(result)) {
            // Progress is hidden only when the reply text is non-empty; an empty reply changes
            // nothing.
            ActivityVerifyMobile.hideProgress(activity);
            ProfileResponse response = new Gson().fromJson(result, ProfileResponse.class);
            // The 200 and 404 branches are empty and fall through to the toast below, as does any
            // other status.
            if (response.getStatus() == 200) {

            } else if (response.getStatus() == 404) {

            } else if (response.getStatus() == 401) {
                AppUtils.showToast(activity.context, response.getMessage());
                AppUtils.logoutAndRestart(activity.context);
                // Returning here keeps the toast below from repeating the message already shown.
                return;
            }
            AppUtils.showToast(activity.context, response.getMessage());
        }
    }

    @Override
    public void onError(String error) {
        ActivityVerifyMobile.hideProgress(activity);
        if (StringUtils.isNotEmpty(error)) {
            AppUtils.showToast(activity.context, error);
        }
    }
}
