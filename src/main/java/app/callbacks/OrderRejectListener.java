/*
 * Handles the reason dialog opened by RejectQuoteClickListener. "cancel" closes it. "send" closes
 * it and posts a reject action with the given reason for the fragment's selectedOrderId to
 * acceptRejectQuote, with OrderDataCallback handling the reply.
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

public class OrderRejectListener implements DialogCancelOrderReason.CancelReasonListener {

    public final OrderFragment fragment;
    public final DialogCancelOrderReason dialog;

    public OrderRejectListener(OrderFragment fragment, DialogCancelOrderReason dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onAction(String action, String reason) {
        if (action.equals("cancel")) {
            dialog.dismiss();
            Log.e("data","data=="+action);
        } else if (action.equals("send")) {
            dialog.dismiss();
            try {
                JSONObject json = new JSONObject();
                json.put("user_id", fragment.sessionManager.getId());
                // The order id is read from the fragment when the user sends, not when the
                // listener is created, so selectedOrderId must still name the quote being
                // rejected.
                json.put("order_id", fragment.selectedOrderId);
                json.put("action", "reject");
                json.put("reject_reason", reason);
                String strJson = json.toString();
                strJson = AppUtils.decryptString(fragment.context, strJson);
                Call<ResponseBody> apiCall = StringUtils.getApiService().acceptRejectQuote(fragment.sessionManager.getApiToken(), strJson);
                fragment.requestHelper.execute(fragment.context, true, apiCall, new OrderDataCallback(fragment));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("data","data=="+reason);
        }
    }
}
