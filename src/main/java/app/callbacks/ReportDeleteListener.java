/*
 * Handles the answer from the delete dialog shown when a report row is swiped. On "delete" it
 * sends the user id and the report's id, as JSON passed through AppUtils.decryptString, to the
 * report delete endpoint with the API token. RemoveItemCallback then receives the reply with the
 * same position. Any other answer rebinds the row so the swipe is undone.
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

public class ReportDeleteListener implements DialogDelete.ChoiceListener {
    public final OrderPrescriptionFragment fragment;
    public final DialogDelete dialog;
    public final int position;

    public ReportDeleteListener(OrderPrescriptionFragment orderPrescriptionFragment, DialogDelete dialogDelete, int pos) {
        fragment = orderPrescriptionFragment;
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
                // The report is looked up by position at the moment of the choice, so reports must
                // still hold the swiped report at that index.
                json.put("id", fragment.reports.get(position).getId());
                String model = AppUtils.decryptString(fragment.context, json.toString());
                Call<ResponseBody> call = StringUtils.getApi().deletePatientReport(fragment.session.getApiToken(), model);
                new ApiCaller().execute(fragment.context, true, call, new RemoveItemCallback(fragment, position));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            fragment.adapter.notifyItemChanged(position);
        }
    }
}
