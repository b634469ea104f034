/*
 * Handles the reply to a profile edit by parsing the JSON as a ProfileResponse and acting on its
 * status code. Empty bodies and statuses other than 200 and 401 change nothing, and network errors
 * only show their message.
 */
package app.listeners;

import app.model.profile.ProfileResponse;
import app.network.api.ResponseListener;
import app.support.AppUtils;
import com.torvozo.myhealthchart.activities.ActivityEditProfile;
import image.picker.StringUtils;
import util.json.JsonUtils;

public class EditProfileCallback implements ResponseListener {
    public final ActivityEditProfile activity;

    public EditProfileCallback(ActivityEditProfile activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        if (StringUtils.isNotEmpty(response)) {
            ProfileResponse editProfileModel = (ProfileResponse) JsonUtils.fromJson(response, ProfileResponse.class);
            // On 200 the stored profile is overwritten from the response (the device token and
            // api token stay), and the screen closes.
            if (editProfileModel.getStatus() == 200) {
                // Each of the nine values passed to saveUser comes from getData, so that data
                // object must be present whenever the status is 200.
                activity.userSession.saveUser(editProfileModel.getData().getUserId(), editProfileModel.getData().getName(), editProfileModel.getData().getEmail(), editProfileModel.getData().getMobileNumber(), editProfileModel.getData().getProfileImage(), editProfileModel.getData().getDob(),
                        editProfileModel.getData().getUserCode(), editProfileModel.getData().getUserType(), editProfileModel.getData().getGender());
                activity.finish();
            } else if (editProfileModel.getStatus() == 401) {
                AppUtils.showToast(activity.context, editProfileModel.getMessage());
                AppUtils.logoutAndRestart(activity);
            }
        }
    }

    @Override
    public void onError(String message) {
        if (StringUtils.isNotEmpty(message)) {
            AppUtils.showToast(activity.context, message);
        }
    }
}
