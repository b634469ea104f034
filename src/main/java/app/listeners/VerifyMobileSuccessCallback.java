/*
 * Turns the verify-mobile reply into either a signed-in session or the registration layout, chosen
 * by the activity's mode field. The signed-in path writes the profile, API token, referral code
 * and first-time flag to the session, empties the guest preferences, then opens home and ends
 * every activity in the task. The other path runs a timed fade and re-layout on this screen's
 * views. Non-200 statuses toast the server message, and 401 also logs out.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.activities.ActivityHome;
import com.torvozo.myhealthchart.activities.ActivityVerifyMobile;

import app.model.profile.ProfileResponse;
import app.network.api.ResponseListener;
import app.support.AppUtils;
import image.picker.StringUtils;

/**
 * Handles the verify-mobile reply. Mode "1" stores the signed-in profile and opens home. Any other
 * mode animates this screen to the registration form.
 */
public class VerifyMobileSuccessCallback implements ResponseListener {

    public final ActivityVerifyMobile activity;

    public VerifyMobileSuccessCallback(ActivityVerifyMobile activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        if (StringUtils.isNotEmpty(result)) {
            // Progress is hidden before parsing, for every status, but only when the reply text is
            // non-empty.
            ActivityVerifyMobile.hideProgress(activity);
            ProfileResponse response = new Gson().fromJson(result, ProfileResponse.class);
            if (response.getStatus() == 200) {

                // The mode is compared to the string "1", so a null mode would throw here.
                if (activity.mode.equals("1")) {

                    activity.session.saveUser(
                            response.getData().getUserId(),
                            response.getData().getName(),
                            response.getData().getEmail(),
                            response.getData().getMobileNumber(),
                            response.getData().getProfileImage(),
                            response.getData().getDob(),
                            response.getData().getUserCode(),
                            response.getData().getUserType(),
                            response.getData().getGender());
                    activity.session.setApiToken(response.getData().getApiToken());
                    activity.session.setReferralCode(response.getData().getReferralCode());
                    activity.session.setIsFirstTimeCall(response.getData().getIsFirstTimeCall());

                    // The whole "Guest" preferences file is emptied, not just its "Guest" key,
                    // since clear() drops every entry; apply and commit both write that change.
                    SharedPreferences pref1 = activity.getSharedPreferences("Guest", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = pref1.edit();
                    editor1.remove("Guest");
                    editor1.clear();
                    editor1.apply();
                    editor1.commit();


                    activity.startActivity(new Intent(activity.context, ActivityHome.class));
                    // finishAffinity ends this activity and those below it in the task, so
                    // pressing back from home doesn't return to verification.
                    activity.finishAffinity();

                }else {
                    // The title and subtitle fade in while the OTP block and logo fade out, each
                    // over 500 ms.
                    StringUtils.fadeIn(activity.binding.titleText, 500);
                    StringUtils.fadeIn(activity.binding.subtitleText, 500);
                    StringUtils.fadeOut(activity.binding.otpLayout, 500);
                    StringUtils.fadeOut(activity.binding.logoImage, 500);
                    // The no-argument Handler posts to the calling thread's looper, so this must
                    // run on a looper thread. The body runs 400 ms later, while the 500 ms fades
                    // are still going.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            StringUtils.fadeOut(activity.binding.otpLayout, 500);
                            StringUtils.fadeOut(activity.binding.logoImage, 500);

                            // The logo gets new wrap-content params with a -50 dp left margin
                            // converted to pixels, plus the registration background, which moves
                            // it into place for the registration layout.
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT
                            );
                            params.setMargins(
                                    ActivityVerifyMobile.dpToPx(activity.context, -50),
                                    ActivityVerifyMobile.dpToPx(activity.context, 0),
                                    ActivityVerifyMobile.dpToPx(activity.context, 0),
                                    ActivityVerifyMobile.dpToPx(activity.context, 0)
                            );
                            activity.binding.logoImage.setLayoutParams(params);
                            activity.binding.logoImage.setBackground(activity.getResources().getDrawable(R.drawable.ic_register_bg));
                        }
                    }, 400);
                }
            } else if (response.getStatus() == 404) {
                AppUtils.showToast(activity.context, response.getMessage());
            } else if (response.getStatus() == 401) {
                AppUtils.showToast(activity.context, response.getMessage());
                // A 401 toasts, then logs out through the context; 404 and other statuses only
                // toast.
                AppUtils.logoutAndRestart(activity.context);
            } else {
                AppUtils.showToast(activity.context, response.getMessage());
            }
        }
    }


    /**
     * Hides progress and shows the error text.
     */
    @Override
    public void onError(String error) {
        ActivityVerifyMobile.hideProgress(activity);
        if (StringUtils.isNotEmpty(error)) {
            AppUtils.showToast(activity.context, error);
        }
    }
}
