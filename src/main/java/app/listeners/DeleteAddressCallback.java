/*
 * Handles the delete-confirmation dialog for a saved address. The dialog closes on any choice.
 * Only "delete" sends a deleteAddress request, whose body holds the id of the address at the
 * stored list position. The reply goes to AddressDeleteListener, which is given the same position.
 */
package app.listeners;

import com.torvozo.myhealthchart.activities.ActivityManageAddress;
import com.torvozo.myhealthchart.dialogs.DialogDelete;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.api.ApiCaller;
import app.support.AppUtils;
import image.picker.StringUtils;
import okhttp3.ResponseBody;
import retrofit2.Call;

public class DeleteAddressCallback implements DialogDelete.ChoiceListener {

    public final ActivityManageAddress activity;
    public final DialogDelete dialog;
    /**
     * Index into activity.addressList that was captured when this dialog was opened.
     */
    public final int position;


    public DeleteAddressCallback(ActivityManageAddress activity,
                                 DialogDelete dialog, int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onChoice(String action) {
        // Dismissed before the choice is checked, so the dialog closes for every answer, including
        // unknown ones.
        dialog.dismiss();
        if (action.equals("delete")) {
            JSONObject requestJSON = null;
            try {
                // Initialize request JSON
                requestJSON = new JSONObject();
                // The position must still be within activity.addressList here, or the list lookup
                // throws.
                requestJSON.put("address_id", activity.addressList.get(position).getAddressId());
                String postData = AppUtils.decryptString(activity.context, requestJSON.toString());
                Call<ResponseBody> request = StringUtils.getApiService().deleteAddress(postData);
                // The body text is passed through AppUtils.decryptString before it is sent, as in
                // the other request builders.
                new ApiCaller().execute(activity.context, true, request, new AddressDeleteListener(activity, position));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
