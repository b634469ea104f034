/*
 * Takes the rename dialog's result for the report at one row of an OrderPrescriptionFragment. It
 * always dismisses the dialog. Only for "update" does it build a body of user id, report id and
 * the new name under patient_report_name. It passes that through AppUtils.decryptString and sends
 * it with the session's API token, and RenameResponseCallback handles the reply.
 */
package app.callbacks;

import com.torvozo.myhealthchart.dialogs.DialogEditPrescription;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.api.ApiCaller;
import app.support.AppUtils;
import image.picker.StringUtils;
import retrofit2.Call;

public class RenameListener implements DialogEditPrescription.SaveListener {

    public final OrderPrescriptionFragment fragment;
    public final DialogEditPrescription dialog;
    public final int position;

    public RenameListener(OrderPrescriptionFragment fragment, DialogEditPrescription dialog, int position) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.position = position;


    }

    @Override
    public void onSave(String task, String value) {
        dialog.dismiss();
        if (task.equals("update")) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("user_id", fragment.session.getId());
                // position must still match the report the dialog was opened for; reports.get
                // throws if it is out of range.
                obj.put("id", fragment.reports.get(position).getId());
                obj.put("patient_report_name", value);
                String enc = AppUtils.decryptString(fragment.context, obj.toString());
                Call<ResponseBody> call = StringUtils.getApi().editPatientReportName(fragment.session.getApiToken(), enc);
                new ApiCaller().execute(fragment.context, true, call, new RenameResponseCallback(fragment));
            } catch (JSONException e) {
                // A JSON failure prints the trace, and no request is made.
                e.printStackTrace();
            }
        }
    }
}
