/*
 * Sends lab order feedback when the dialog's submit button is clicked. It closes the dialog, joins
 * the selected tests into the activity's improveText, and builds a JSON body from the session user
 * id, order and lab ids, the activity's rating, the typed suggestion and improveText. The JSON
 * string passes through AppUtils.decryptString and is sent with the session API token on the
 * activity's shared apiCaller. LabOrderFeedbackCallback handles the reply.
 */
package app.listeners;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.torvozo.myhealthchart.activities.ActivityLabOrderDetail;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.support.AppUtils;
import image.picker.StringUtils;
import okhttp3.ResponseBody;
import retrofit2.Call;

public class LabOrderFeedbackClickListener implements View.OnClickListener {
    public final ActivityLabOrderDetail labOrderDetail;
    public final Dialog feedbackDialog;
    /**
     * The selected test labels. This listener only reads the list, once per click.
     */
    public final ArrayList selectedTests;
    public final EditText suggestionText;

    public LabOrderFeedbackClickListener(ActivityLabOrderDetail labOrderDetail, Dialog feedbackDialog, ArrayList selectedTests, EditText suggestionText) {
        this.labOrderDetail = labOrderDetail;
        this.feedbackDialog = feedbackDialog;
        this.selectedTests = selectedTests;
        this.suggestionText = suggestionText;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed first, so it is already closed whether or not the request is
        // built.
        feedbackDialog.dismiss();
        String stringArrayList = selectedTests.toString();
        // Joiner.join is given "," and the selected tests. The result is stored on the activity
        // and then read back for the request, so the activity keeps the last value sent.
        labOrderDetail.improveText = Joiner.join(",", selectedTests);
        Log.e("normorTrx", "stringArrayList===" + stringArrayList);
        Log.e("joinedString", "joinedString==" + labOrderDetail.improveText);
        // The rating is whatever the activity holds at click time; it is not checked here.
        String rating = labOrderDetail.rating;
        String suggestion = suggestionText.getText().toString();
        String improveText = labOrderDetail.improveText;
        try {
            // In org.json, putting a null value removes the key, so a null rating, id or
            // improveText is left out of the body rather than sent as null.
            JSONObject object = new JSONObject();
            object.put("user_id", labOrderDetail.session.getId());
            object.put("order_id", labOrderDetail.orderId);
            object.put("lab_id", labOrderDetail.labId);
            object.put("rating", rating);
            object.put("suggestion", suggestion);
            object.put("improve_text", improveText);
            String json = object.toString();
            Log.e("lab_orderfeedback", "lab_orderfeedback==" + json);
            String encryptedRequest = AppUtils.decryptString(labOrderDetail.context, json);
            Call<ResponseBody> request = StringUtils.getApiService().labOrderFeedback(labOrderDetail.session.getApiToken(), encryptedRequest);
            // The reply goes to a new LabOrderFeedbackCallback bound to this activity.
            labOrderDetail.apiCaller.execute(labOrderDetail.context, true, request, new LabOrderFeedbackCallback(labOrderDetail));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
