/*
 * Handles a profile update response on the contact screen. On 200 it toasts the message and saves
 * the returned user fields into the session. It then fills the name, email and mobile fields from
 * the session rather than from the response. A 401 toasts and logs the user out, any other status
 * only toasts, and non-empty error strings are toasted.
 */
package app.listeners;

import android.util.Log;

import com.google.gson.Gson;
import com.torvozo.myhealthchart.activities.ActivityContactUs;
import app.model.profile.ProfileResponse;
import app.network.api.ResponseListener;
import app.support.AppUtils;
import image.picker.StringUtils;

public class ProfileResponseCallback implements ResponseListener {
    public final ActivityContactUs activity;

    public ProfileResponseCallback(ActivityContactUs activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        if (StringUtils.isNotEmpty(result)) {
            Log.e("editProfile", "editProfile==" + result);
            // Every status is parsed into ProfileResponse, but getData is read only on 200.
            ProfileResponse profileResponse = new Gson().fromJson(result, ProfileResponse.class);
            if (profileResponse.getStatus() == 200) {
                AppUtils.showToast(activity.context, profileResponse.getMessage());
                // The stored user code is passed through, so saving the other fields keeps it.
                activity.userSession.saveUser(profileResponse.getData().getUserId(), profileResponse.getData().getName(), profileResponse.getData().getEmail(), profileResponse.getData().getMobileNumber(), profileResponse.getData().getProfileImage(), profileResponse.getData().getDob(), activity.userSession.prefs.getString("user_code", ""), profileResponse.getData().getUserType(), profileResponse.getData().getGender());

                // The fields are filled from the session after saveUser, so they show what the
                // session holds.
                activity.mEdtName.setText(activity.userSession.getName());
                activity.mEdtEmail.setText(activity.userSession.getEmail());
                activity.mEdtMobileNumber.setText(activity.userSession.getMobileNo());
                // The text selection menu on the mobile field is turned off each time its text is
                // set here.
                AppUtils.disableTextSelectionMenu(activity.mEdtMobileNumber);

            } else if (profileResponse.getStatus() == 401) {
                AppUtils.showToast(activity.context, profileResponse.getMessage());
                AppUtils.logoutAndRestart(activity);
            } else {
                // Statuses other than 200 and 401 leave the session and the fields unchanged.
                AppUtils.showToast(activity.context, profileResponse.getMessage());
            }
        }
    }

    @Override
    public void onError(String error) {
        if (StringUtils.isNotEmpty(error)) {
            AppUtils.showToast(activity.context, error);
        }
    }
}
