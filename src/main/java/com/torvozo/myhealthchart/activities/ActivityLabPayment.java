/*
 * Pays an already placed lab order identified by the "order_id" extra. refresh loads the amount
 * due and opens the thank-you screen as soon as it is 0 or less. The wallet button sends the same
 * order request to apply_wallet with a LabPaymentResponseHandler; online payment posts the last
 * loaded amount to the payment store and, on a 200 answer, calls refresh again, so the thank-you
 * screen opens only when the reloaded amount has reached zero.
 */
package com.torvozo.myhealthchart.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torvozo.myhealthchart.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.listeners.LabPaymentResponseHandler;
import app.network.api.ApiCaller;
import app.network.api.ResponseListener;
import app.pharmacy.order.ApiStatus;
import app.pharmacy.order.InvoiceResponse;
import app.support.AppUtils;
import image.picker.StringUtils;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * Pays a placed lab order ("order_id"). The amount due comes from get_order_price. The wallet
 * pays through apply_wallet; online payment is reported to lab_rpayment_store, which says whether
 * the payment went through. Once nothing is left to pay, the thank-you screen follows.
 */
public class ActivityLabPayment extends LabOrderStepActivity {

    public static final String TAG = ActivityLabPayment.class.getSimpleName();

    public String orderId = "";
    public String useWallet = "";
    /**
     * Empty until the first price reply; payOnline sends whatever string is held here at the time
     * of the tap.
     */
    public String payableAmount = "";
    public TextView txtNetPayable;
    public Button btnWallet, btnPayOnline;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showStep(R.layout.activity_lab_payment);
        orderId = getIntent().getStringExtra("order_id");
        useWallet = getIntent().getStringExtra("use_wallet");
        ((TextView) findViewById(R.id.mTxtToolbarTitle)).setText(R.string.lab_payment);
        txtNetPayable = findViewById(R.id.txtNetPayable);
        btnWallet = findViewById(R.id.btnWallet);
        btnPayOnline = findViewById(R.id.btnPayOnline);
        btnWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyWallet();
            }
        });
        btnPayOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payOnline();
            }
        });
        // The amount is loaded at once, so an order with nothing left to pay goes straight to the
        // thank-you screen.
        refresh();
    }

    /**
     * Reloads the amount due; when it is 0 the order is paid and the thank-you screen opens.
     */
    public void refresh() {
        try {
            String strData = labOrderRequest();
            Call<ResponseBody> call = StringUtils.getApiService().getOrderPrice(prefs.getApiToken(), strData);
            new ApiCaller().execute(context, true, call, new ResponseListener() {
                @Override
                public void onSuccess(String body) {
                    if (!StringUtils.isNotEmpty(body)) {
                        return;
                    }
                    InvoiceResponse response = new Gson().fromJson(body, InvoiceResponse.class);
                    if (response.getStatus() == 200) {
                        // The amount is read from data.result of the reply and kept as a string
                        // for display and for payOnline.
                        payableAmount = response.getData().getResult().getNetPayableAmount();
                        txtNetPayable.setText(getString(R.string.rs) + " " + payableAmount);
                        // An empty amount is not parsed; for example "0.00" gives 0 and opens the
                        // thank-you screen, while "150" stays on this screen.
                        if (StringUtils.isNotEmpty(payableAmount) && Double.parseDouble(payableAmount) <= 0) {
                            showThankYou();
                        }
                    } else if (response.getStatus() == 401) {
                        AppUtils.showToast(context, response.getMessage());
                        AppUtils.logoutAndRestart(ActivityLabPayment.this);
                    } else {
                        AppUtils.showToast(context, response.getMessage());
                    }
                }

                @Override
                public void onError(String msg) {
                    if (StringUtils.isNotEmpty(msg)) {
                        AppUtils.showToast(context, msg);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** The lab order as get_order_price and apply_wallet ask for it. */
    private String labOrderRequest() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_id", prefs.getId());
        jsonObject.put("order_type", "lab");
        jsonObject.put("order_id", orderId);
        return AppUtils.decryptString(context, jsonObject.toString());
    }

    public void applyWallet() {
        try {
            String strData = labOrderRequest();
            Call<ResponseBody> call = StringUtils.getApiService().applyWallet(prefs.getApiToken(), strData);
            // LabPaymentResponseHandler holds this activity, so it can reach refresh or
            // showThankYou once the wallet answer arrives.
            new ApiCaller().execute(context, true, call, new LabPaymentResponseHandler(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Online payment is settled by the payment service; the backend records the transaction for
     * the order and answers whether it was paid. An unpaid answer leaves the order due.
     */
    public void payOnline() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", prefs.getId());
            jsonObject.put("order_id", orderId);
            // The amount sent is the last one refresh loaded, e.g. "150"; before the first reply
            // it is the empty string.
            jsonObject.put("amount", payableAmount);
            // The payment type sent here is always "upi".
            jsonObject.put("payment_type", "upi");
            String strData = AppUtils.decryptString(context, jsonObject.toString());
            Call<ResponseBody> call = StringUtils.getApiService().labPaymentStore(prefs.getApiToken(), strData);
            new ApiCaller().execute(context, true, call, new ResponseListener() {
                @Override
                public void onSuccess(String body) {
                    if (!StringUtils.isNotEmpty(body)) {
                        return;
                    }
                    ApiStatus status = new Gson().fromJson(body, ApiStatus.class);
                    // The server's message is shown whatever the status, including a failure that
                    // leaves the order due.
                    AppUtils.showToast(context, status.getMessage());
                    if (status.getStatus() == 200) {
                        // A 200 reloads the amount instead of assuming payment; the thank-you
                        // screen follows only if the reloaded amount is 0 or less.
                        refresh();
                    } else if (status.getStatus() == 401) {
                        AppUtils.logoutAndRestart(ActivityLabPayment.this);
                    }
                }

                @Override
                public void onError(String msg) {
                    if (StringUtils.isNotEmpty(msg)) {
                        AppUtils.showToast(context, msg);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void showThankYou() {
        Intent intent = new Intent(context, ActivityLabThankYou.class);
        intent.putExtra("order_id", orderId);
        // The step's orderModel travels on to the thank-you screen along with the order id.
        intent.putExtra("orderModel", orderModel);
        startActivity(intent);
        // Finishing here keeps Back from returning to the payment screen of an order that is
        // already paid.
        finish();
    }
}
