/*
 * Reacts to the cancel-reason dialog on the lab order detail screen. A "cancel" action only closes
 * the dialog. A "send" action closes it, swaps the cancel button for the progress bar and posts a
 * cancel request built from the session user id, the screen's order id and the chosen reason id.
 * The request runs through the screen's own apiCaller and context, so the screen's binding,
 * session and orderId must be set before the dialog reports an action.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.torvozo.myhealthchart.activities.ActivityLabOrderDetail;
import com.torvozo.myhealthchart.dialogs.DialogCancelOrderReason;

import org.json.JSONException;
import org.json.JSONObject;

import app.support.AppUtils;
import image.picker.StringUtils;
import retrofit2.Call;
import okhttp3.ResponseBody;

public class CancelOrderReasonListener implements DialogCancelOrderReason.CancelReasonListener {
    private final ActivityLabOrderDetail detail;
    private final DialogCancelOrderReason dialog;

    public CancelOrderReasonListener(ActivityLabOrderDetail detail, DialogCancelOrderReason dialog) {
        this.detail = detail;
        this.dialog = dialog;
    }

    @Override
    public void onAction(String action, String data) {
        // Actions other than "cancel" and "send" fall through and do nothing; action must be
        // non-null because equals is called on it.
        if (action.equals("cancel")) {
            this.dialog.dismiss();
            return;
        }
        if (action.equals("send")) {
            this.dialog.dismiss();
            try {
                this.detail.binding.layoutProgress.progressBar.setVisibility(View.VISIBLE);
                // The cancel button stays hidden while the request is pending.
                this.detail.binding.btnCancelOrder.setVisibility(View.GONE);
                JSONObject object = new JSONObject();
                object.put("user_id", this.detail.session.getId());
                object.put("order_id", this.detail.orderId);
                // data is the reason id chosen in the dialog and is sent unchanged, as a string.
                object.put("cancelreason_id", data);
                String json = object.toString();
                Log.e("cancelOrder", "cancelOrder==" + json);
                // The JSON text is passed through AppUtils.decryptString, and that result becomes
                // the cancelLabOrder body sent with the session api token.
                String request = AppUtils.decryptString(this.detail.context, json);
                Call<ResponseBody> call = StringUtils.getApiService().cancelLabOrder(this.detail.session.getApiToken(), request);
                // LabOrderCancelCallback hides the progress again on both success and error.
                this.detail.apiCaller.execute(this.detail.context, false, call, new LabOrderCancelCallback(this.detail));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("data", "data==" + data);
        }
    }
}
