/*
 * Shows the order built up in orderModel and sends it. onCreate fills the summary from orderModel
 * and hides "Place order" for quotes. Both placeOrder paths send the same labOrder body and differ
 * only in the listener that handles the reply: LabReviewOrderCallback for booking without paying,
 * LabPaymentResponseListener for paying now. For a quote, Pay now calls acceptQuote instead,
 * sending the chosen collection place, pickup charge, address and wallet choice with the quote's
 * order id.
 */
package com.torvozo.myhealthchart.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvozo.myhealthchart.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.listeners.LabPaymentResponseListener;
import app.listeners.LabReviewOrderCallback;
import app.listeners.QuoteResponseListener;
import app.network.api.ApiCaller;
import app.network.api.ResponseListener;
import app.pharmacy.order.FormState;
import app.support.AppUtils;
import app.support.LoadingDialogHelper;
import image.picker.StringUtils;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * The order as it will be placed: lab, package or prescription, where the sample is taken, the
 * address and the price. "Place order" books it to be paid later (thank-you screen), "Pay now"
 * books it and opens the payment screen. An accepted quote is already an order: it is accepted
 * through quote_accept_reject and goes on to payment.
 */
public class ActivityLabReviewOrder extends LabOrderStepActivity {

    public static final String TAG = ActivityLabReviewOrder.class.getSimpleName();

    /**
     * Shown by placeOrder before the request; the listeners receive this activity and can reach
     * this helper.
     */
    public LoadingDialogHelper progressHelper = new LoadingDialogHelper();
    /**
     * Read when a request is built, so the wallet choice sent is the box's state at the moment of
     * the tap.
     */
    public CheckBox cbUseWallet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showStep(R.layout.activity_lab_review_order);
        ((TextView) findViewById(R.id.mTxtToolbarTitle)).setText(R.string.lab_review_order);
        ((TextView) findViewById(R.id.txtLabName)).setText(orderModel.lab.getLabName());
        ((TextView) findViewById(R.id.txtLabAddress)).setText(orderModel.lab.getAddress());
        ((TextView) findViewById(R.id.txtOrderItem)).setText("package".equals(orderModel.orderType)
                ? orderModel.labPackage.getPackageName() : orderModel.prescription.getPrescriptionName());
        ((TextView) findViewById(R.id.txtSampleCollection)).setText("home".equals(orderModel.testAt)
                ? getString(R.string.lbl_sample_collection_at_home) : getString(R.string.lbl_sample_collection_at_lab));
        // The user's address shows only for home collection; for the lab it stays hidden, matching
        // the empty address id sent in that case.
        TextView txtAddress = findViewById(R.id.txtUserAddress);
        txtAddress.setText(orderModel.address);
        txtAddress.setVisibility("home".equals(orderModel.testAt) ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.txtOrderPrice)).setText(getString(R.string.rs) + " " + orderModel.orderPrice);
        ((TextView) findViewById(R.id.txtPickupPrice)).setText(getString(R.string.rs) + " " + orderModel.priceForSamplePickup);
        ((TextView) findViewById(R.id.txtTotalAmount)).setText(getString(R.string.rs) + " " + totalPrice(orderModel));
        cbUseWallet = findViewById(R.id.cbUseWallet);

        Button btnPlaceOrder = findViewById(R.id.btnPlaceOrder);
        Button btnPayNow = findViewById(R.id.btnPayNow);
        // A quote is accepted and paid; there is nothing to book for later.
        btnPlaceOrder.setVisibility("quote".equals(orderModel.orderType) ? View.GONE : View.VISIBLE);
        btnPlaceOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Booking without paying: the reply goes to LabReviewOrderCallback, which holds
                // this activity.
                placeOrder(new LabReviewOrderCallback(ActivityLabReviewOrder.this));
            }
        });
        btnPayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button accepts a quote or places and pays a new order, depending on
                // orderModel.orderType.
                if ("quote".equals(orderModel.orderType)) {
                    acceptQuote();
                } else {
                    placeOrder(new LabPaymentResponseListener(ActivityLabReviewOrder.this));
                }
            }
        });
    }

    /**
     * Order price plus the pickup charge; either may be empty.
     */
    public static double totalPrice(FormState orderModel) {
        // An empty price counts as 0, e.g. orderPrice "500" with an empty pickup charge gives
        // 500.0.
        double price = StringUtils.isNotEmpty(orderModel.orderPrice) ? Double.parseDouble(orderModel.orderPrice) : 0;
        double pickup = StringUtils.isNotEmpty(orderModel.priceForSamplePickup) ? Double.parseDouble(orderModel.priceForSamplePickup) : 0;
        return price + pickup;
    }

    public void placeOrder(ResponseListener listener) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", prefs.getId());
            jsonObject.put("lab_id", orderModel.lab.getLabId());
            // A package order sends the package id as text and an empty prescription id; any other
            // type sends the reverse.
            jsonObject.put("package_id", "package".equals(orderModel.orderType) ? String.valueOf(orderModel.labPackage.getLabReportPackageId()) : "");
            jsonObject.put("prescription_id", "package".equals(orderModel.orderType) ? "" : orderModel.prescription.getLabPrescriptionId());
            jsonObject.put("order_type", orderModel.orderType);
            // The wallet choice goes as "1" or "0", not as a boolean.
            jsonObject.put("use_wallet", cbUseWallet.isChecked() ? "1" : "0");
            jsonObject.put("test_at", orderModel.testAt);
            jsonObject.put("price_for_sample_pickup", orderModel.priceForSamplePickup);
            jsonObject.put("order_price", orderModel.orderPrice);
            // The address id goes only with home collection; otherwise an empty string is sent.
            jsonObject.put("user_address_id", "home".equals(orderModel.testAt) ? orderModel.addressId : "");
            String strData = AppUtils.decryptString(context, jsonObject.toString());
            Call<ResponseBody> call = StringUtils.getApiService().labOrder(prefs.getApiToken(), strData);
            // The loading dialog opens just before the call and only after the body was built, so
            // a JSONException shows no dialog.
            progressHelper.showLoadingDialog(context);
            new ApiCaller().execute(context, false, call, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void acceptQuote() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", prefs.getId());
            // For a quote, orderModel.orderId names the existing order being accepted; no lab,
            // package or prescription is sent.
            jsonObject.put("order_id", orderModel.orderId);
            jsonObject.put("action", "accept");
            jsonObject.put("test_at", orderModel.testAt);
            jsonObject.put("price_for_sample_pickup", orderModel.priceForSamplePickup);
            jsonObject.put("user_address_id", "home".equals(orderModel.testAt) ? orderModel.addressId : "");
            jsonObject.put("use_wallet", cbUseWallet.isChecked() ? "1" : "0");
            String strData = AppUtils.decryptString(context, jsonObject.toString());
            Call<ResponseBody> call = StringUtils.getApiService().acceptRejectQuote(prefs.getApiToken(), strData);
            // QuoteResponseListener holds this activity and handles the accept answer.
            new ApiCaller().execute(context, true, call, new QuoteResponseListener(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
