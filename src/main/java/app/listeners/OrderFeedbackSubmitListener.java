/*
 * Sends order feedback when the submit view of the feedback dialog is clicked. The dialog is
 * closed and the selected improvement options are joined with commas into activity.improveText. A
 * JSON body is then built from the user, order and pharmacy ids, the activity's rating, the typed
 * suggestion and that joined text. The body is passed through AppUtils.decryptString and sent with
 * the user's API token via the orderFeedback call. That call runs through the activity's
 * requestHelper, with OrderFeedbackCallback handling the reply.
 */
package app.listeners;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.torvozo.myhealthchart.activities.ActivityOrderDetail1;

import java.util.ArrayList;

import app.support.AppUtils;
import image.picker.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import okhttp3.ResponseBody;

public class OrderFeedbackSubmitListener implements View.OnClickListener {

    public final ActivityOrderDetail1 activity;
    public final Dialog dialog;
    public final ArrayList selectedOptions;
    public final EditText suggestionInput;

    @Override
    public void onClick(View view) {
        dialog.dismiss();

        // The joined text is kept on the activity, not only in a local, so it outlasts this click.
        activity.improveText = Joiner.join(",",selectedOptions);
        Log.e("normorTrx","stringArrayList===" +selectedOptions);
        Log.e("joinedString","joinedString==" + activity.improveText);

        // API call to send feedback
        ActivityOrderDetail1 activity = this.activity;
        final String rating = activity.rating;
        // The suggestion is read from the input after the dialog has been dismissed; dismissing
        // does not clear the EditText's text.
        final String suggestion = suggestionInput.getText().toString();
        final String improveText = activity.improveText;

        JSONObject strJson = new JSONObject();
        try {
            strJson.put("user_id", activity.userSession.getId());
            strJson.put("order_id", activity.orderId);
            strJson.put("pharmacy_id", activity.orderDetail.getPharmacyId());
            strJson.put("rating", rating);
            strJson.put("suggestion", suggestion);
            strJson.put("improve_text", improveText);
            String jsonStr = strJson.toString();
            Log.e("strJson","strJson==" + jsonStr);
            jsonStr = AppUtils.decryptString(activity.context, jsonStr);
            Call<ResponseBody> apiCall = StringUtils.getApiService().orderFeedback(activity.userSession.getApiToken(), jsonStr );
            activity.requestHelper.execute(activity.context, true, apiCall, new OrderFeedbackCallback(activity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    public OrderFeedbackSubmitListener(ActivityOrderDetail1 activity, Dialog dialog, ArrayList selectedOptions, EditText suggestionInput) {

        this.activity = activity;
        this.dialog = dialog;
        this.selectedOptions = selectedOptions;
        this.suggestionInput = suggestionInput;
    }
}
