/*
 * Handles the reply to a request for a one-time code when changing the phone number. The reply is
 * parsed into an OtpResponse and any message in it is toasted. On HTTP 200, ActivityVerifyOtp is
 * opened with three extras: the number typed into ChangeNumberActivity's input, the code from the
 * reply and the whole response. On HTTP 401 the user is logged out and the app restarted.
 */
package app.listeners;

import android.content.Intent;

import app.network.api.ResponseListener;
import otp.OtpResponse;
import app.support.AppUtils;
import com.torvozo.myhealthchart.activities.ActivityVerifyOtp;
import com.torvozo.myhealthchart.activities.ChangeNumberActivity;
import util.json.JsonUtils;
import image.picker.StringUtils;

import java.net.HttpURLConnection;

public class ChangeNumberOtpHandler implements ResponseListener {

    public final ChangeNumberActivity activity;

    @Override
    public void onSuccess(String result) {
        if (StringUtils.isNotEmpty(result)) {
            OtpResponse response = (OtpResponse) JsonUtils.fromJson(result, OtpResponse.class);
            if (StringUtils.isNotEmpty(response.getMessage())) {
                AppUtils.showToast(activity.context, response.getMessage());
            }

            if (response.getStatus() == HttpURLConnection.HTTP_OK) {
                Intent intent = new Intent(activity.context, ActivityVerifyOtp.class);
                // The number is read from the input field when the reply arrives, not when the
                // request was sent.
                intent.putExtra("mobile_number", activity.binding.mobileNumberInput.getText().toString());
                intent.putExtra("otp", response.getData().getOtp());
                intent.putExtra("otp_model", response);
                activity.startActivity(intent);
            } else if (response.getStatus() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                AppUtils.logoutAndRestart(activity);
            }
        }
    }

    @Override
    public void onError(String result) {
        if (StringUtils.isNotEmpty(result)) {
            AppUtils.showToast(activity.context, result);
        }
    }

    public ChangeNumberOtpHandler(ChangeNumberActivity activity) {
        this.activity = activity;
    }
}
