/*
 * Acts on the answer of the delete dialog for the allergy at a given list position. The dialog is
 * dismissed before anything else. "delete" sends the user id and that allergy's id through
 * deleteAllergy, with AllergiesFetchCallback handling the reply. Any other answer rebinds the row
 * instead.
 */
package app.callbacks;

import android.util.Log;

import com.torvozo.myhealthchart.dialogs.DialogDelete;
import com.torvozo.myhealthchart.fragments.AllergiesFragment;

import app.support.AppUtils;
import image.picker.StringUtils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

public class DeleteAllergyListener implements DialogDelete.ChoiceListener {

    public final AllergiesFragment fragment;
    public final DialogDelete dialog;
    public final int position;

    public DeleteAllergyListener(AllergiesFragment fragment, DialogDelete dialog, int position) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onChoice(String action) {
        dialog.dismiss();
        if (action.equals("delete")) {
            try {
                JSONObject json = new JSONObject();
                json.put("user_id", fragment.userSession.getId());
                // position must still index the fragment's allergies list; an out-of-range index
                // throws here, and the catch below only prints it.
                json.put("id", fragment.allergies.get(position).getId());
                String strJson = AppUtils.decryptString(fragment.context, json.toString());
                Log.d("TAG", "json-" + json.toString());
                Call<ResponseBody> apiCall = StringUtils.getApiService().deleteAllergy(fragment.userSession.getApiToken(), strJson);
                fragment.apiClient.execute(fragment.context, true, apiCall, new AllergiesFetchCallback(fragment));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else fragment.adapter.notifyItemChanged(position);
    }
}
