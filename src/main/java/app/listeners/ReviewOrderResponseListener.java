/*
 * Finishes placing a pharmacy order from the reply to the review-order request. Both callbacks
 * first dismiss the activity's progress dialog. A 200 reply records the order id, then either
 * hands off to ActivityWebView when a payment URL is present or opens ActivityThankYou with the
 * order, wallet and pharmacy details; 401 logs out and restarts.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.torvozo.myhealthchart.activities.ActivityReviewOrder1;
import com.torvozo.myhealthchart.activities.ActivityThankYou;
import com.torvozo.myhealthchart.activities.ActivityWebView;

import image.picker.StringUtils;
import app.pharmacy.payment.PaymentResponse;
import app.network.api.ResponseListener;
import app.support.AppUtils;

public class ReviewOrderResponseListener implements ResponseListener {
    public final ActivityReviewOrder1 activity;

    public ReviewOrderResponseListener(ActivityReviewOrder1 orderActivity) {
        activity = orderActivity;
    }

    @Override
    public void onSuccess(String response) {
        Log.e("responseData", "responseData===" + response);
        // Dismissed before parsing, so the dialog closes even when the reply is empty or
        // unreadable.
        activity.progressHelper.dismissDialog(activity);
        try {
            if (StringUtils.isNotEmpty(response)) {
                PaymentResponse paymentResponse = new Gson().fromJson(response, PaymentResponse.class);
                // The server message is shown for every status, 401 included, before any branch
                // runs.
                AppUtils.showToast(activity.context, paymentResponse.getMessage());
                if (paymentResponse.getStatus() == 200) {
                    activity.orderId = paymentResponse.getData().getOrderId();
                    if (StringUtils.isNotEmpty(paymentResponse.getData().getPaymentUrl())) {
                        Intent intent = new Intent(activity.context, ActivityWebView.class);
                        intent.putExtra("web_url", paymentResponse.getData().getPaymentUrl());
                        intent.putExtra("order_id", paymentResponse.getData().getOrderId());
                        activity.startActivity(intent);
                        // -1 is Activity.RESULT_OK; the review screen reports success to its
                        // caller and closes while the web view takes over payment.
                        activity.setResult(-1);
                        activity.finish();
                    } else {
                        Intent intent2 = new Intent(activity.context, ActivityThankYou.class);
                        intent2.putExtra("order_id", paymentResponse.getData().getOrderId());
                        intent2.putExtra("wallet_amount", activity.walletAmount);
                        intent2.putExtra("order_price", activity.orderPrice);
                        intent2.putExtra("wallet_use", activity.walletApplied);
                        intent2.putExtra("pharmacy_name", paymentResponse.getData().getPharmacyName());
                        // On this path the activity is not finished, so Back from the thank-you
                        // screen returns here.
                        activity.startActivity(intent2);
                    }
                } else if (paymentResponse.getStatus() == 401) {
                    AppUtils.logoutAndRestart(activity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(activity.context, "Unable to read the order reply. Please check your orders before trying again.");
        }
    }

    @Override
    public void onError(String response) {
        activity.progressHelper.dismissDialog(activity);
        if (StringUtils.isNotEmpty(response)) {
            String tag = ActivityReviewOrder1.TAG;
            Log.e(tag, "order error===" + response);
            AppUtils.showToast(activity.context, response);
        }
    }
}
