package app.callbacks;

import android.util.Log;

import com.torvozo.myhealthchart.dialogs.DialogCancelOrderReason;
import com.torvozo.myhealthchart.fragments.OrderFragment;

import app.support.AppUtils;
import image.picker.StringUtils;

import l.k0;

import org.json.JSONException;
import org.json.JSONObject;

import p.d_2;

/**
 * Sends a cancel request for orderId with the chosen reason. OrderFetchCallback handles the
 * response.
 */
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
        // action must not be null. Both branches call dialog.k() before doing anything else.
        if (action.equals("cancel")) {
            dialog.k();
            Log.e("data","data=="+action);
        } else if (action.equals("send")) {
            dialog.k();
            try {
                JSONObject json = new JSONObject();
                json.put("user_id", fragment.prefs.getId());
                json.put("order_id", orderId);
                // The reason value is sent as the cancelreason_id field.
                json.put("cancelreason_id", reason);
                String strJson = json.toString();
                Log.e("cancelOrder", "cancelOrder==" + strJson);
                // The JSON text goes through AppUtils.decryptString before it is sent.
                strJson = AppUtils.decryptString(fragment.context, strJson);
                d_2<k0> apiCall = StringUtils.getApiService().cancelOrder(fragment.prefs.getApiToken(), strJson);
                // This passes false as the second argument, where the reject request passes true.
                fragment.apiCaller.execute(fragment.context, false, apiCall, new OrderFetchCallback(fragment));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("data","data=="+reason);
        }
    }
}
