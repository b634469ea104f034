/*
 * Runs when the profile request made after a lab is picked returns. The reply is parsed with Gson
 * as a ProfileResponse; on 200 the user data is stored through the activity's prefs and the order
 * moves on to the package screen with the chosen lab. A 401 shows the message and logs out, and
 * other statuses only show the message.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;

import app.model.profile.ProfileResponse;
import app.network.api.ResponseListener;
import app.support.AppUtils;
import com.google.gson.Gson;
import com.torvozo.myhealthchart.activities.ActivityLabOrderPackages;
import com.torvozo.myhealthchart.activities.ActivityLabSelectLaboratory;
import image.picker.StringUtils;

public class LabSelectCallback implements ResponseListener {
    public final ActivityLabSelectLaboratory activity;
    /**
     * Adapter position of the tapped lab, kept so the lab can be looked up once the reply arrives.
     */
    public final int position;

    public LabSelectCallback(ActivityLabSelectLaboratory activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(String response) {
        if (StringUtils.isNotEmpty(response)) {
            Log.e("editProfile", "editProfile" + "==" + response);
            Gson gson = new Gson();
            ProfileResponse editProfileModel = gson.fromJson(response, ProfileResponse.class);
            if (editProfileModel.getStatus() == 200) {
                // Every field comes from the response, the gender too, so the gender prompt does
                // not come back.
                activity.prefs.saveUser(editProfileModel.getData().getUserId(), editProfileModel.getData().getName(),
                        editProfileModel.getData().getEmail(), editProfileModel.getData().getMobileNumber(),
                        editProfileModel.getData().getProfileImage(), editProfileModel.getData().getDob(),
                        editProfileModel.getData().getUserCode(), editProfileModel.getData().getUserType(),
                        editProfileModel.getData().getGender());
                // The lab is read from the adapter when the reply arrives, so if the adapter's
                // items change while the request runs, position may point at another lab or fall
                // out of range.
                activity.orderModel.lab = activity.adapter.items.get(position);
                Intent intent = new Intent(activity.context, ActivityLabOrderPackages.class);
                // orderModel now carries the chosen lab and travels as an extra to
                // ActivityLabOrderPackages.
                intent.putExtra("orderModel", activity.orderModel);

                activity.startActivity(intent);
            } else if (editProfileModel.getStatus() == 401) {
                AppUtils.showToast(activity.context, editProfileModel.getMessage());
                AppUtils.logoutAndRestart(activity);
            } else {
                AppUtils.showToast(activity.context, editProfileModel.getMessage());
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
