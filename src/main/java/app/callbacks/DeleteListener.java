/*
 * Handles the answer from the delete dialog shown after a prescription row is swiped. On "delete"
 * it builds a JSON request with the user id and the row's lab prescription id, passes the text
 * through AppUtils.decryptString, and sends it with the session's API token. PrescriptionCallback
 * then updates the list for the same position. Any other answer puts the swiped row back.
 */
package app.callbacks;

import com.torvozo.myhealthchart.dialogs.DialogDelete;

import app.network.api.ApiCaller;
import app.support.AppUtils;
import image.picker.StringUtils;
import okhttp3.ResponseBody;
import retrofit2.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteListener implements DialogDelete.ChoiceListener {
    public final LabPrescriptionFragment fragment;
    public final DialogDelete dialog;
    public final int position;

    public DeleteListener(LabPrescriptionFragment labPrescriptionFragment, DialogDelete dialogDelete, int pos) {
        fragment = labPrescriptionFragment;
        dialog = dialogDelete;
        position = pos;
    }

    @Override
    public void onChoice(String action) {
        dialog.dismiss();
        if(action.equals("delete")) {
            try {
                JSONObject json = new JSONObject();
                json.put("user_id", fragment.session.getId());
                json.put("lab_prescription_id", fragment.prescriptions.get(position).getLabPrescriptionId());
                String model = AppUtils.decryptString(fragment.context, json.toString());
                Call<ResponseBody> call = StringUtils.getApi().deleteLabPrescription(fragment.session.getApiToken(), model);
                new ApiCaller().execute(fragment.context, true, call, new PrescriptionCallback(fragment, position));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Rebinding the row at position redraws it in place, which undoes the swipe offset
            // left by ItemTouchHelper after a cancel.
            fragment.adapter.notifyItemChanged(position);
        }
    }
}
