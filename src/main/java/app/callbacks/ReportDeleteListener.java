package app.callbacks;

import com.torvozo.myhealthchart.dialogs.DialogDelete;

import app.network.api.ApiCaller;
import app.support.AppUtils;
import image.picker.StringUtils;
import okhttp3.ResponseBody;
import retrofit2.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the report delete dialog's choice for the row at position, which was captured when the
 * dialog opened.
 */
public class ReportDeleteListener implements DialogDelete.ChoiceListener {
    public final OrderPrescriptionFragment f;
    public final DialogDelete dialog;
    public final int position;

    public ReportDeleteListener(OrderPrescriptionFragment orderPrescriptionFragment, DialogDelete dialogDelete, int pos) {
        f = orderPrescriptionFragment;
        dialog = dialogDelete;
        position = pos;
    }

    @Override
    public void onChoice(String action) {
        // The dialog closes for every choice.
        dialog.dismiss();
        if(action.equals("delete")) {
            try {
                JSONObject json = new JSONObject();
                json.put("user_id", f.session.getId());
                // Reports are keyed by "id", not "lab_prescription_id". The id is read at the
                // captured position.
                json.put("id", f.reports.get(position).getId());
                String model = AppUtils.decryptString(f.context, json.toString());
                Call<ResponseBody> call = StringUtils.getApi().deletePatientReport(f.session.getApiToken(), model);
                new ApiCaller().execute(f.context, true, call, new RemoveItemCallback(f, position));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // A cancel redraws the swiped row, since nothing was removed.
            f.adapter.notifyItemChanged(position);
        }
    }
}
