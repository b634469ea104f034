/*
 * Completes an address deletion on the manage-address screen for the row at the given position. A
 * status-200 reply removes that row from addressList and the adapter. If entries remain, the list
 * stays shown; otherwise the stored default-address keys are blanked and the empty view appears.
 * The server message, when present, is shown as a toast whatever the status.
 */
package app.listeners;

import android.view.View;

import com.torvozo.myhealthchart.activities.ActivityManageAddress;

import app.network.api.ResponseListener;
import app.pharmacy.order.ApiStatus;
import app.support.AppUtils;
import util.json.JsonUtils;
import image.picker.StringUtils;

// location: app/listeners/AddressDeleteListener.java
/**
 * Listens for the response of the address deletion API call.
 * Removes the deleted address from the list and updates UI accordingly.
 */
public class AddressDeleteListener implements ResponseListener {

    public final ActivityManageAddress address;
    public final int position;

    public AddressDeleteListener(ActivityManageAddress address, int position) {
        this.address = address;
        this.position = position;
    }

    @Override
    public void onSuccess(String response) {
        if (StringUtils.isNotEmpty(response)) {
            ApiStatus apiStatus = (ApiStatus) JsonUtils.fromJson(response, ApiStatus.class);
            if (StringUtils.isNotEmpty(apiStatus.getMessage()))
                AppUtils.showToast(address.context, apiStatus.getMessage());
            if (apiStatus.getStatus() == 200) {
                // The list must shrink before notifyItemRemoved so the adapter sees the new count.
                // The position is the index captured when this listener was made.
                address.addressList.remove(position);
                address.addressAdapter.notifyItemRemoved(position);
                if (address.addressList.size() > 0) {
                    address.mEmptyView.setVisibility(View.GONE);
                    address.mLinearContent.setVisibility(View.VISIBLE);
                    // With exactly one address left, it becomes the default: deleting one of two
                    // addresses leaves index 0, which is set here.
                    if (address.addressList.size() == 1)
                        address.setDefaultAddress(0, false);
                } else {
                    // No addresses remain, so all five stored default-address fields are set to
                    // empty strings and setDefaultAddressAllowOrder is set to 0.
                    JsonUtils.putString(address.session.prefs, "default_address", "");
                    JsonUtils.putString(address.session.prefs, "default_addressId", "");
                    JsonUtils.putString(address.session.prefs, "default_address_name", "");
                    JsonUtils.putString(address.session.prefs, "default_address_lat", "");
                    JsonUtils.putString(address.session.prefs, "default_address_long", "");
                    address.session.setDefaultAddressAllowOrder(0);
                    address.mEmptyView.setVisibility(View.VISIBLE);
                    address.mLinearContent.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onError(String errorMessage) {
        if (StringUtils.isNotEmpty(errorMessage)) {
            AppUtils.showToast(address.context, errorMessage);
        }
    }
}
