/*
 * Receives the choice from the cancel-reason dialog for one lab order. "cancel" only closes the
 * dialog. "send" builds a JSON request from the session user id, the order id given at
 * construction and the chosen reason, then sends it through cancelLabOrder. OrderFetchCallback
 * handles the reply and reloads the fragment's lab orders on status 200. Any other action string
 * is ignored.
 */
package app.callbacks;

import android.util.Log;

import com.torvozo.myhealthchart.dialogs.DialogCancelOrderReason;
import com.torvozo.myhealthchart.fragments.OrderFragment;

import app.support.AppUtils;
import image.picker.StringUtils;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class CancelOrderReasonListener implements DialogCancelOrderReason.CancelReasonListener {

    public final OrderFragment fragment;
    public final DialogCancelOrderReason dialog;
    public final String orderId;

    public CancelOrderReasonListener(OrderFragment fragment, DialogCancelOrderReason dialog, String orderId) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.orderId = orderId;
    }

    @Override
    public void onAction(String action, String reason) {
        // action must not be null. Both branches dismiss the dialog before doing anything else.
        if (action.equals("cancel")) {
            dialog.dismiss();
            Log.e("data","data=="+action);
        } else if (action.equals("send")) {
            dialog.dismiss();
            try {
                JSONObject json = new JSONObject();
                json.put("user_id", fragment.sessionManager.getId());
                json.put("order_id", orderId);
                json.put("cancelreason_id", reason);
                String strJson = json.toString();
                Log.e("cancelOrder", "cancelOrder==" + strJson);
                // The JSON text goes through AppUtils.decryptString with the fragment's context
                // before it is sent, so the log line above shows the JSON only as it was built.
                strJson = AppUtils.decryptString(fragment.context, strJson);
                Call<ResponseBody> apiCall = StringUtils.getApiService().cancelLabOrder(fragment.sessionManager.getApiToken(), strJson);
                fragment.requestHelper.execute(fragment.context, false, apiCall, new OrderFetchCallback(fragment));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("data","data=="+reason);
        }
    }
}
