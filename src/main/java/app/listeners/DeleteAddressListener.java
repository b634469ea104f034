/*
 * Handles the choice made in a delete-confirmation dialog for the address at a fixed list
 * position. The dialog is closed for every choice; only the "delete" id sends a deleteAddress
 * request carrying that address's id, and the reply goes to DeleteAddressResponseListener with the
 * same position so the row can be removed there.
 */
package app.listeners;

import com.torvozo.myhealthchart.activities.ActivityCheckout;
import com.torvozo.myhealthchart.dialogs.DialogDelete;

import image.picker.StringUtils;
import app.network.api.ApiCaller;
import app.support.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import okhttp3.ResponseBody;

public class DeleteAddressListener implements DialogDelete.ChoiceListener {

    public final ActivityCheckout checkout;
    public final DialogDelete dialog;
    public final int position;

    public DeleteAddressListener(ActivityCheckout activityCheckout, DialogDelete dialogDelete, int position) {
        this.checkout = activityCheckout;
        this.dialog = dialogDelete;
        this.position = position;
    }

    @Override
    public void onChoice(String clickId) {
        this.dialog.dismiss();

        // clickId must be non-null, since equals is called on it.
        if (clickId.equals("delete")) {
            ActivityCheckout activityCheckout = this.checkout;
            int position = this.position;
            try {
                JSONObject json = new JSONObject();
                // position must still index checkout.addresses, or get throws before any request
                // is made.
                json.put("address_id", activityCheckout.addresses.get(position).getAddressId());
                String body = json.toString();
                String encrypted = AppUtils.decryptString(activityCheckout.context, body);
                Call<ResponseBody> call = StringUtils.getApi().deleteAddress(encrypted);
                new ApiCaller().execute(activityCheckout.context, true, call, new DeleteAddressResponseListener(activityCheckout, position));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
