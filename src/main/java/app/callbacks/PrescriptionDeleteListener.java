/*
 * Takes the choice from a delete dialog for the prescription at one row and always dismisses the
 * dialog first. On "delete", the row's id is sent to the delete endpoint with the session's API
 * token, and DeleteResponseCallback handles the reply. Any other choice redraws the row, so it
 * stays as bound.
 */
package app.callbacks;

import com.torvozo.myhealthchart.dialogs.DialogDelete;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.api.ApiCaller;
import app.support.AppUtils;
import image.picker.StringUtils;
import retrofit2.Call;

public class PrescriptionDeleteListener implements DialogDelete.ChoiceListener {

    public final SavedPrescriptionFragment fragment;
    public final DialogDelete dialog;
    public final int position;


    public PrescriptionDeleteListener(SavedPrescriptionFragment fragment, DialogDelete dialog, int position) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.position = position;


    }

    @Override
    public void onChoice(String task) {
        dialog.dismiss();
        // Any task other than the exact string "delete" counts as a cancel; task must not be null,
        // since equals is called on it.
        if (task.equals("delete")) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("id", fragment.prescriptions.get(position).getId());
                // The body looks like {"id":…}, and it goes through AppUtils.decryptString before
                // being sent.
                String enc = AppUtils.decryptString(fragment.context, obj.toString());
                Call<ResponseBody> call = StringUtils.getApi().deletePrescriptionMultiple(fragment.session.getApiToken(), enc);
                // The row is left in the list until DeleteResponseCallback sees status 200, so a
                // failed request leaves the data unchanged.
                new ApiCaller().execute(fragment.context, true, call, new DeleteResponseCallback(fragment, position));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            fragment.adapter.notifyItemChanged(position);
        }

    }
}
