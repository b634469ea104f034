/*
 * Handles the server check run before a medicine order proceeds. On 200 it prepares the order and
 * opens the terms screen through the activity's launcher, on 404 it marks the input field with the
 * server message, and on 401 it logs out.
 */
package app.listeners;

import android.content.Intent;

import com.torvozo.myhealthchart.activities.ActivityOrderMedicine;
import com.torvozo.myhealthchart.activities.ActivityTermsCondition;

import app.pharmacy.order.ApiStatus;
import app.network.api.ResponseListener;
import app.support.AppUtils;
import util.json.JsonUtils;
import image.picker.StringUtils;

public class OrderMedicineTermsCallback implements ResponseListener {
    public final ActivityOrderMedicine activity;

    public OrderMedicineTermsCallback(ActivityOrderMedicine activityOrderMedicine) {
        this.activity = activityOrderMedicine;
    }

    @Override
    public void onSuccess(String data) {
        if (StringUtils.isNotEmpty(data)) {
            ApiStatus response = JsonUtils.fromJson(data, ApiStatus.class);
            // The two status checks are separate ifs, but 200 and 404 can't both hold, so at most
            // one of these branches runs.
            if (response.getStatus() == 200) {
                ActivityOrderMedicine.prepareOrder(activity);
                Intent intent = new Intent(activity.context, ActivityTermsCondition.class);
                activity.termsLauncher.launch(intent, null);
            }
            if (response.getStatus() == 404) {
                // The server message appears as the field's inline error, and focus moves there so
                // the user can correct it.
                activity.binding.inputLayout.setError(response.getMessage());
                activity.binding.inputField.requestFocus();
            } else if (response.getStatus() == 401) {
                AppUtils.showToast(activity.context, response.getMessage());
                AppUtils.logoutAndRestart(activity);
            }
        }
    }

    @Override
    public void onError(String data) {
        if (StringUtils.isNotEmpty(data)) {
            AppUtils.showToast(activity.context, data);
        }
    }

}
