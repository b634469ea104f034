/*
 * Records the address picked at checkout as the session default once the server answers. On status
 * 200 it copies the fields of the address at position in activity.addresses into userSession. It
 * then hands order_data and allowOrder back to the caller with RESULT_OK and closes the screen. On
 * 401 it shows the server message and logs out, and a non-empty error string is shown as a toast.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;

import com.torvozo.myhealthchart.activities.ActivityCheckout;

import util.json.JsonUtils;
import app.model.address.AddressResponse;
import app.network.api.ResponseListener;
import app.support.AppUtils;
import image.picker.StringUtils;

public class CheckoutResponseListener implements ResponseListener {
    public final ActivityCheckout activity;
    public final int position;

    public CheckoutResponseListener(ActivityCheckout activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(String response) {
        if (StringUtils.isNotEmpty(response)) {

            AddressResponse addressResponse = (AddressResponse) JsonUtils.fromJson(response, AddressResponse.class);
            // Only 200 and 401 are acted on; any other status leaves the screen open with no
            // message.
            if (addressResponse.getStatus() == 200) {

                // Newlines become spaces so the stored text sits on one line, e.g. "12 Road\nCity"
                // is stored as "12 Road City".
                activity.userSession.setDefaultAddress(
                        AppUtils.buildAddressText(activity.addresses.get(position)).replaceAll("\n", " ")
                );
                activity.userSession.setDefaultAddressId(activity.addresses.get(position).getAddressId());
                activity.userSession.setDefaultAddressName(activity.addresses.get(position).getName());
                // Latitude and longitude are stored as strings by concatenating with an empty
                // string.
                activity.userSession.setDefaultAddressLat("" + activity.addresses.get(position).getLatitude());
                activity.userSession.setDefaultAddressLong("" + activity.addresses.get(position).getLongitude());

                activity.userSession.setDefaultAddressAllowOrder(activity.addresses.get(position).getIsOrderMedicineAllowed());

                // The intent has no target; it only carries result extras for the activity that
                // started checkout.
                Intent intent = new Intent();
                intent.putExtra("order_data", activity.orderData);
                intent.putExtra("allowOrder",activity.addresses.get(position).getIsOrderMedicineAllowed());
                // setResult must run before finish, or the caller does not receive these extras.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();

            } else if (addressResponse.getStatus() == 401) {
                AppUtils.showToast(activity.context, addressResponse.getMessage());
                AppUtils.logoutAndRestart(activity);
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
