/*
 * Handles the server's reply to an OTP check. The parsed message is shown if it has text. A 200
 * status stores the verified mobile number, opens the home screen and clears the task behind it. A
 * 401 logs out, and an error text is shown directly.
 */
package app.listeners;

import android.content.Intent;

import com.torvozo.myhealthchart.activities.ActivityHome;
import com.torvozo.myhealthchart.activities.ActivityVerifyOtp;

import java.net.HttpURLConnection;

import app.network.api.ResponseListener;
import app.pharmacy.order.ApiStatus;
import app.support.AppUtils;
import util.json.JsonUtils;
import image.picker.StringUtils;

public class ProfileOtpVerifyCallback implements ResponseListener {
	
	public final ActivityVerifyOtp otpActivity;
	
	public ProfileOtpVerifyCallback(ActivityVerifyOtp otpActivity) {
		this.otpActivity = otpActivity;
	}
	
	@Override
	public void onSuccess(String response) {
		if (StringUtils.isNotEmpty(response)) {
			ApiStatus apiStat = (ApiStatus) JsonUtils.fromJson(response, ApiStatus.class);
			// The toast comes before the status check and only when the message is non-empty, so
			// codes other than 200 and 401 end with this toast alone.
			if (StringUtils.isNotEmpty(apiStat.getMessage()))
				AppUtils.showToast(otpActivity.context, apiStat.getMessage());
			if (apiStat.getStatus() == HttpURLConnection.HTTP_OK) {
				// When prefs is null the number is not saved, but the app still goes on to the
				// home screen.
				if (otpActivity.prefs != null)
					JsonUtils.putString(otpActivity.prefs.prefs, "mobile_no", otpActivity.mobileNo);
				otpActivity.startActivity(new Intent(otpActivity.context, ActivityHome.class));
				// finishAffinity closes this activity and the ones below it in the task, so
				// pressing Back on the home screen does not return to OTP entry.
				otpActivity.finishAffinity();
			} else if (apiStat.getStatus() == HttpURLConnection.HTTP_UNAUTHORIZED)
				AppUtils.logoutAndRestart(otpActivity);
		}
	}
	
	@Override
	public void onError(String errorResponse) {
		if (StringUtils.isNotEmpty(errorResponse)) {
			AppUtils.showToast(otpActivity.context, errorResponse);
		}
	}
	
}
