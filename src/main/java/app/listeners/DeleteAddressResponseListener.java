/*
 * Applies the server's reply to an address deletion on the checkout screen. On status 200 it
 * removes the row at the stored position from both the list and the adapter, then either keeps the
 * content shown or, when no addresses remain, clears the saved default address and shows the empty
 * view.
 */
package app.listeners;

import android.view.View;

import com.torvozo.myhealthchart.activities.ActivityCheckout;

import image.picker.StringUtils;
import app.pharmacy.order.ApiStatus;
import app.network.api.ResponseListener;
import app.support.AppUtils;
import util.json.JsonUtils;

public class DeleteAddressResponseListener implements ResponseListener {
    public final ActivityCheckout checkout;
    public final int position;

    public DeleteAddressResponseListener(ActivityCheckout activityCheckout, int position) {
        this.checkout = activityCheckout;
        this.position = position;
    }

    @Override
    public void onSuccess(String response) {
        // An empty reply is ignored with no message.
        if (StringUtils.isNotEmpty(response)) {
            ApiStatus apiStatus = (ApiStatus) JsonUtils.fromJson(response, ApiStatus.class);
            // The server message is shown for any status, failures included.
            if (StringUtils.isNotEmpty(apiStatus.getMessage())) {
                AppUtils.showToast(this.checkout.context, apiStatus.getMessage());
            }
            if (apiStatus.getStatus() == 200) {
                this.checkout.addresses.remove(this.position);
                this.checkout.adapter.notifyItemRemoved(this.position);
                // Returning here skips the default-address reset, which runs only after the last
                // address goes; deleting the single remaining address leaves size 0 and falls
                // through.
                if (this.checkout.addresses.size() > 0) {
                    this.checkout.mEmptyView.setVisibility(View.GONE);
                    this.checkout.mLinearContent.setVisibility(View.VISIBLE);
                    return;
                }
                // The five default-address keys are blanked together, leaving no saved default
                // once the list is empty.
                JsonUtils.putString(this.checkout.userSession.prefs, "default_address", "");
                JsonUtils.putString(this.checkout.userSession.prefs, "default_addressId", "");
                JsonUtils.putString(this.checkout.userSession.prefs, "default_address_name", "");
                JsonUtils.putString(this.checkout.userSession.prefs, "default_address_lat", "");
                JsonUtils.putString(this.checkout.userSession.prefs, "default_address_long", "");
                this.checkout.mEmptyView.setVisibility(View.VISIBLE);
                this.checkout.mLinearContent.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onError(String response) {
        if (StringUtils.isNotEmpty(response)) {
            AppUtils.showToast(this.checkout.context, response);
        }
    }
}
