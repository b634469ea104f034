/*
 * Handles the reply to an OTP request, parsed as an OtpResponse. Every status toasts the server's
 * message, and 401 also passes the activity to AppUtils.logoutAndRestart. Non-empty errors are
 * toasted as well. An empty body or an empty error shows nothing.
 */
package app.listeners;

import com.torvozo.myhealthchart.activities.ActivityVerifyOtp;

import app.network.api.ResponseListener;
import app.support.AppUtils;
import image.picker.StringUtils;
import otp.OtpResponse;
import util.json.JsonUtils;

public class VerifyOtpCallback implements ResponseListener {
    private final ActivityVerifyOtp activity;

    public VerifyOtpCallback(ActivityVerifyOtp activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseBody) {
        if (StringUtils.isNotEmpty(responseBody)) {
            OtpResponse registrationResponse = (OtpResponse) JsonUtils.fromJson(responseBody, OtpResponse.class);
            // On status 200, getData must be non-null because getOtp is called on its result.
            if (registrationResponse.getStatus() == 200) {
                AppUtils.showToast(this.activity.context, registrationResponse.getMessage());
                registrationResponse.getData().getOtp();
            } else if (registrationResponse.getStatus() == 401) {
                AppUtils.showToast(this.activity.context, registrationResponse.getMessage());
                AppUtils.logoutAndRestart(this.activity);
            } else {
                AppUtils.showToast(this.activity.context, registrationResponse.getMessage());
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
