/*
 * Handles the reply to the send-OTP call on the mobile verification screen and swaps the mobile
 * number form for the OTP form. On status 200 it stores the returned otp and isRegistered value on
 * the activity, fades the mobile layouts out and fades the OTP layouts in. After 400 ms it shows
 * the entered number, changes the background and focuses the OTP field with the keyboard shown.
 * Status 401 also logs out and restarts; other statuses only show the message.
 */
package app.listeners;

import android.os.Handler;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.activities.ActivityVerifyMobile;

import app.network.api.ResponseListener;
import app.model.profile.ProfileResponse;
import app.support.AppUtils;
import image.picker.StringUtils;

// location: app/listeners/VerifyMobileOtpListener.java
/**
 * Listens for responses from the send OTP API call and shows the OTP input.
 */
public class VerifyMobileOtpListener implements ResponseListener {

    /** Reference to the mobile verification activity. */
    public final ActivityVerifyMobile activity;

    public VerifyMobileOtpListener(ActivityVerifyMobile activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        if (StringUtils.isNotEmpty(response)) {
            // The progress indicator is hidden here only for a non-empty reply, while onError
            // always hides it.
            ActivityVerifyMobile.hideProgress(activity);
            ProfileResponse responseApi = new Gson().fromJson(response, ProfileResponse.class);
            if (responseApi.getStatus() == 200) {
                activity.otp = responseApi.getData().getOtp();
                activity.mode = responseApi.getData().getIsRegistered();
                StringUtils.fadeOut(activity.binding.layoutMobile, 500);
                StringUtils.fadeOut(activity.binding.layoutMobileButton, 500);
                StringUtils.fadeIn(activity.binding.layoutOtp, 500);
                StringUtils.fadeIn(activity.binding.layoutBackground, 500);
                // new Handler() binds to the calling thread's looper, so this callback must run on
                // a thread that has one, such as the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        StringUtils.fadeIn(activity.binding.layoutOtp, 500);
                        activity.binding.txtMobile.setText(activity.binding.edtMobile.getText());
                        StringUtils.fadeIn(activity.binding.layoutBackground, 500);
                        activity.binding.layoutBackground.setBackground(activity.getResources().getDrawable(R.drawable.ic_main_bg_rotetion));
                        // 16 is SOFT_INPUT_ADJUST_RESIZE, so the window resizes to make room for
                        // the keyboard.
                        activity.getWindow().setSoftInputMode(16);
                        // Focus comes first so that showSoftInput targets the OTP field; flag 2 is
                        // SHOW_FORCED.
                        activity.binding.edtOtp.requestFocus();
                        ((InputMethodManager) activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE)).showSoftInput(activity.binding.edtOtp, 2);
                    }
                }, 400);
            } else if (responseApi.getStatus() == 404) {
                AppUtils.showToast(activity.context, responseApi.getMessage());
            } else if (responseApi.getStatus() == 401) {
                AppUtils.showToast(activity.context, responseApi.getMessage());
                AppUtils.logoutAndRestart(activity.context);
            } else {
                AppUtils.showToast(activity.context, responseApi.getMessage());
            }
        }
    }

    @Override
    public void onError(String errorMessage) {
        ActivityVerifyMobile.hideProgress(activity);
        if (StringUtils.isNotEmpty(errorMessage)) {
            AppUtils.showToast(activity.context, errorMessage);
        }
    }
}
