/*
 * Handles the editProfile reply on the lab-for-prescription screen and, on success, continues the
 * order with the lab at the stored position. Status 200 refreshes the saved user from the server
 * data, puts that lab on the shared orderModel and opens ActivityLabOrderPackages with it; 401
 * shows the message, then logs out and restarts; any other status only shows the message.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.torvozo.myhealthchart.activities.ActivityLabOrderPackages;
import com.torvozo.myhealthchart.activities.ActivityLabSelectForPrescription;

import image.picker.StringUtils;
import app.model.profile.ProfileResponse;
import app.network.api.ResponseListener;
import app.support.AppUtils;

public class PrescriptionResponseListener implements ResponseListener {
    public final ActivityLabSelectForPrescription prescription;
    public final int position;

    public PrescriptionResponseListener(ActivityLabSelectForPrescription activityLabSelectForPrescription, int position) {
        this.prescription = activityLabSelectForPrescription;
        this.position = position;
    }

    @Override
    public void onSuccess(String response) {
        // An empty reply is dropped silently, leaving the user on this screen.
        if (StringUtils.isNotEmpty(response)) {
            Log.e("editProfile", "editProfile==" + response);

            // Parsed with a plain Gson; getData() is read only on the 200 path.
            ProfileResponse profileResponse = new Gson().fromJson(response, ProfileResponse.class);
            if (profileResponse.getStatus() == 200) {
                // Profile fields come from the server (the gender too), but the stored profile image is kept.
                this.prescription.userSession.saveUser(profileResponse.getData().getUserId(), profileResponse.getData().getName(), profileResponse.getData().getEmail(), profileResponse.getData().getMobileNumber(), this.prescription.userSession.getProfileImage(), profileResponse.getData().getDob(), profileResponse.getData().getUserCode(), profileResponse.getData().getUserType(), profileResponse.getData().getGender());
                // The selected lab is set before the intent is built, so the extra carries it.
                // Position must still index the adapter's items.
                this.prescription.orderModel.lab = this.prescription.adapter.items.get(this.position);

                Intent intent = new Intent(this.prescription.context, ActivityLabOrderPackages.class);
                intent.putExtra("orderModel", this.prescription.orderModel);
                this.prescription.startActivity(intent);
            }
            else if (profileResponse.getStatus() == 401) {
                // The message toast is shown before logoutAndRestart runs.
                AppUtils.showToast(this.prescription.context, profileResponse.getMessage());
                AppUtils.logoutAndRestart(this.prescription);
            }
            else {
                AppUtils.showToast(this.prescription.context, profileResponse.getMessage());
            }
        }
    }

    @Override
    public void onError(String response) {
        if (StringUtils.isNotEmpty(response)) {
            String tag = ActivityLabSelectForPrescription.tag;
            AppUtils.showToast(this.prescription.context, response);
        }
    }
}
