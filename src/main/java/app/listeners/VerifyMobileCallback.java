/*
 * Completes mobile verification from the server's profile reply. On status 200 it toasts, stores
 * the returned profile, api token and any referral code in the user session, clears the "Guest"
 * preferences, and opens the home screen while finishing this activity and those below it in the
 * task. On 401 it toasts and calls AppUtils.logoutAndRestart with the context. 404 and other
 * statuses only toast.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.torvozo.myhealthchart.activities.ActivityHome;
import com.torvozo.myhealthchart.activities.ActivityVerifyMobile;
import app.model.profile.ProfileResponse;
import app.network.api.ResponseListener;
import app.support.AppUtils;
import image.picker.StringUtils;

public class VerifyMobileCallback implements ResponseListener {
    private final ActivityVerifyMobile activity;

    public VerifyMobileCallback(ActivityVerifyMobile activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseBody) {

        if (StringUtils.isNotEmpty(responseBody)) {
            // Progress is hidden only for a non-empty body; an empty body leaves it showing.
            ActivityVerifyMobile.hideProgress(this.activity);
            ProfileResponse registrationResponse = new Gson().fromJson(responseBody, ProfileResponse.class);
            if (registrationResponse.getStatus() == 200) {

                AppUtils.showToast(this.activity.context, registrationResponse.getMessage());

                // Stores the profile fields and the api token. getData() must be non-null whenever
                // the status is 200.
                this.activity.userSession.saveUser(registrationResponse.getData().getUserId(), registrationResponse.getData().getName(), registrationResponse.getData().getEmail(), registrationResponse.getData().getMobileNumber(), registrationResponse.getData().getProfileImage(), registrationResponse.getData().getDob(), registrationResponse.getData().getUserCode(), registrationResponse.getData().getUserType(), registrationResponse.getData().getGender());
                this.activity.userSession.setApiToken(registrationResponse.getData().getApiToken());
                // The referral code is saved only when non-empty, so any earlier stored value stays
                // in place otherwise.
                if(StringUtils.isNotEmpty(registrationResponse.getData().getReferralCode())){
                    this.activity.userSession.setReferralCode(registrationResponse.getData().getReferralCode());
                }

                // clear wipes every entry in the "Guest" preferences file, not only the "Guest"
                // key.
                SharedPreferences preferences = this.activity.getSharedPreferences("Guest", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.remove("Guest");
                editor.clear();
                editor.apply();
                editor.commit();

                // finishAffinity after startActivity finishes this activity and those below it
                // with the same affinity, so going back from home does not return to verification.
                Intent intent = new Intent(this.activity.context, ActivityHome.class);
                this.activity.startActivity(intent);
                this.activity.finishAffinity();

            } else if (registrationResponse.getStatus() == 404) {
                AppUtils.showToast(this.activity.context, registrationResponse.getMessage());
            } else if (registrationResponse.getStatus() == 401) {
                AppUtils.showToast(this.activity.context, registrationResponse.getMessage());
                AppUtils.logoutAndRestart(this.activity.context);
            } else {
                AppUtils.showToast(this.activity.context, registrationResponse.getMessage());
            }
        }
    }

    @Override
    public void onError(String error) {
        // Errors hide the progress even when the message is empty, unlike onSuccess with an empty
        // body.
        ActivityVerifyMobile.hideProgress(this.activity);
        if (StringUtils.isNotEmpty(error)) {
            AppUtils.showToast(this.activity.context, error);
        }
    }
}
