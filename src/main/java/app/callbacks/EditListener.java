/*
 * Handles the save from the rename dialog opened by a prescription's edit icon. On "update" it
 * builds one JSON string holding the user id, the lab prescription id, the name currently stored
 * at position and the typed name. That string passes through AppUtils.decryptString and goes to
 * the edit endpoint with the API token, and PrescriptionUpdateCallback receives the reply. Any
 * other action only closes the dialog.
 */
package app.callbacks;

import com.torvozo.myhealthchart.dialogs.DialogEditPrescription;

import app.network.api.ApiCaller;
import app.support.AppUtils;
import image.picker.StringUtils;
import okhttp3.ResponseBody;
import retrofit2.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class EditListener implements DialogEditPrescription.SaveListener {
    public final LabPrescriptionFragment fragment;
    public final DialogEditPrescription dialog;
    public final int position;

    public EditListener(LabPrescriptionFragment labPrescriptionFragment, DialogEditPrescription dialogEditPrescription, int pos) {
        fragment = labPrescriptionFragment;
        dialog = dialogEditPrescription;
        position = pos;
    }

    @Override
    public void onSave(String action, String name) {
        dialog.dismiss();
        if(action.equals("update")) {
            try {
                JSONObject json = new JSONObject();
                json.put("user_id", fragment.session.getId());
                json.put("lab_prescription_id", fragment.prescriptions.get(position).getLabPrescriptionId());
                // The previous name is read from the list rather than the dialog, so it is the
                // name as last loaded from the server, and position must still point at the same
                // prescription.
                json.put("prescription_previous_name", fragment.prescriptions.get(position).getPrescriptionName());
                json.put("prescription_new_name", name);
                String model = AppUtils.decryptString(fragment.context, json.toString());
                Call<ResponseBody> call = StringUtils.getApi().editLabPrescription(fragment.session.getApiToken(), model);
                new ApiCaller().execute(fragment.context, true, call, new PrescriptionUpdateCallback(fragment));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
