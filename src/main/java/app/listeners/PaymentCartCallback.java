/*
 * Loads the cart order for the payment screen and works out the amount still to pay. On status 200
 * it takes the first order in the reply, parses its order and wallet amounts into doubles on the
 * activity, and sets payableAmount to their difference. A 401 reply shows the message and signs
 * the user out; errors show a toast.
 */
package app.listeners;

import android.util.Log;

import com.torvozo.myhealthchart.activities.PaymentOptionActivity;

import app.network.api.ResponseListener;
import e.n.b.m.order.PharmacyOrder;
import e.n.b.m.order.PharmacyOrderResponse;
import app.support.AppUtils;
import util.json.JsonUtils;
import image.picker.StringUtils;

public class PaymentCartCallback implements ResponseListener {
    public final PaymentOptionActivity paymentActivity;

    public PaymentCartCallback(PaymentOptionActivity paymentActivity) {
        this.paymentActivity = paymentActivity;
    }



    @Override
    public void onSuccess(String response) {
        Log.e("mycartdetail", "mycartdetailMultipleManual==" + response);
        if (StringUtils.isNotEmpty(response)) {
            PharmacyOrderResponse myCartDetail = JsonUtils.fromJson(response, PharmacyOrderResponse.class);
            if (myCartDetail.getStatus() == 200) {
                // An empty data list leaves pharmacyOrder and all amounts on the activity as they
                // were.
                if (myCartDetail.getData().size() > 0) {
                    paymentActivity.pharmacyOrder = (PharmacyOrder) myCartDetail.getData().get(0);
                    try {
                        // An empty amount string keeps the field's earlier value, and the
                        // subtraction then uses that value.
                        if (StringUtils.isNotEmpty(paymentActivity.pharmacyOrder.getOrderAmount())) {
                            paymentActivity.orderAmount = Double.parseDouble(paymentActivity.pharmacyOrder.getOrderAmount());
                        }
                        if (StringUtils.isNotEmpty(paymentActivity.pharmacyOrder.getWalletAmount())) {
                            paymentActivity.walletAmount = Double.parseDouble(paymentActivity.pharmacyOrder.getWalletAmount());
                        }
                        // Example: an order amount of "500.00" and a wallet amount of "120.50"
                        // give a payableAmount of 379.5.
                        paymentActivity.payableAmount = paymentActivity.orderAmount - paymentActivity.walletAmount;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (myCartDetail.getStatus() == 401) {
                AppUtils.showToast(paymentActivity.context, myCartDetail.getMessage());
                AppUtils.logoutAndRestart(paymentActivity);
            }
        }
    }

    @Override
    public void onError(String error) {
        String TAG = PaymentOptionActivity.TAG;
        if (StringUtils.isNotEmpty(error)) {
            AppUtils.showToast(paymentActivity.context, error);
        }
    }


}
