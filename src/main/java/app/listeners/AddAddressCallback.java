/*
 * Handles the server's reply to an add-address request. The JSON body is parsed into an
 * AddressResponse, and its status code decides whether the screen closes with a result or the
 * session ends. Network failures only show their message.
 */
package app.listeners;

import android.app.Activity;

import app.model.address.AddressResponse;
import app.network.api.ResponseListener;
import app.support.AppUtils;
import com.torvozo.myhealthchart.activities.ActivityAddAddress1;
import image.picker.StringUtils;
import util.json.JsonUtils;

public class AddAddressCallback implements ResponseListener {
    public final ActivityAddAddress1 activity;

    public AddAddressCallback(ActivityAddAddress1 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        if (StringUtils.isNotEmpty(response)) {
            AddressResponse addAddressResponse = (AddressResponse) JsonUtils.fromJson(response,
                    AddressResponse.class);
            // On 200, RESULT_OK is set before finish, so the screen that opened this one learns
            // the address was saved. Codes other than 200 and 401 are ignored silently.
            if (addAddressResponse.getStatus() == 200) {
                AppUtils.showToast(activity.context, addAddressResponse.getMessage());
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else if (addAddressResponse.getStatus() == 401) {
                AppUtils.showToast(activity.context, addAddressResponse.getMessage());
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
