/*
 * Handles replies parsed as a LabOrderResponse, such as the order cancellation sent by
 * CancelOrderReasonListener. Status 200 reloads the lab orders and shows the server message, and
 * 404 only shows the message. 401 shows the message and logs the user out; other codes do nothing.
 */
package app.callbacks;

import android.util.Log;

import com.google.gson.Gson;
import com.torvozo.myhealthchart.fragments.OrderFragment;

import app.network.api.ResponseListener;
import app.pharmacy.order.detail.LabOrderResponse;
import app.support.AppUtils;
import image.picker.StringUtils;

public class OrderFetchCallback implements ResponseListener {

    public final OrderFragment fragment;

    public OrderFetchCallback(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String str) {
        if (StringUtils.isNotEmpty(str)) {
            Log.e("responseData","responseData=="+str);
            // Only the status and message of the parsed response are read in this callback.
            LabOrderResponse response = new Gson().fromJson(str, LabOrderResponse.class);
            if (response.getStatus() == 200) {
                fragment.reloadLabOrders();
                AppUtils.showToast(fragment.context, response.getMessage());
            } else if (response.getStatus() == 404) {
                AppUtils.showToast(fragment.context, response.getMessage());
            } else if (response.getStatus() == 401) {
                AppUtils.showToast(fragment.context, response.getMessage());
                AppUtils.logoutAndRestart(fragment.getActivity());
            }
        }
    }

    @Override
    public void onError(String error) {
        if (StringUtils.isNotEmpty(error)) {
            AppUtils.showToast(fragment.context, error);
        }
    }
}
