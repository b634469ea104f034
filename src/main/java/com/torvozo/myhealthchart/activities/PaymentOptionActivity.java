/*
 * Handles payment of one order. onCreate builds a button per payment app and calls
 * loadOrderDetails. That shows the progress layout, fetches the order through PaymentCartCallback,
 * then the wallet balance through PaymentOptionCallback. hideProgress hides the progress layout,
 * prints orderAmount, totalWalletAmount and payableAmount, and disables both pay buttons once the
 * order's payment status is "paid". The online button and each app button go to openPaymentPage,
 * which opens the order's payment URL in ActivityWebView through paymentLauncher.
 */
package com.torvozo.myhealthchart.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.torvozo.myhealthchart.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.DecimalFormat;

import app.listeners.PaymentCartCallback;
import app.listeners.PaymentOptionCallback;
import app.listeners.PaymentOptionLoadCallback;
import app.network.api.ApiCaller;
import app.network.api.ResponseListener;
import app.support.AppPreferences;
import app.support.AppUtils;
import e.n.b.m.order.PharmacyOrder;
import image.picker.StringUtils;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * Pays an unpaid order (started from the order detail with extras strOrderId and screen): shows
 * the order amount, the wallet part and the amount still payable, pays from the wallet
 * (apply_wallet), or online on the order's payment page, which the UPI / Cred apps found on the
 * device also lead to. Whether an online payment went through is only ever read back from the
 * server (loadOrderDetails), never taken from the payment page or app.
 */
public class PaymentOptionActivity extends BaseActivity {

    public static final String TAG = PaymentOptionActivity.class.getSimpleName();
    public Context context;
    public AppPreferences session;
    public String orderId = "";
    public String screen = "";
    /**
     * Nothing in this class assigns it; openPaymentPage and hideProgress treat null as no order
     * loaded.
     */
    public PharmacyOrder pharmacyOrder;
    /**
     * hideProgress prints these with two decimals, so 1234.5 shows as "1234.50". totalWalletAmount
     * is printed as the string it holds.
     */
    public double orderAmount = 0, walletAmount = 0, payableAmount = 0;
    public String totalWalletAmount = "";

    /**
     * Must be registered as a field initialiser, because registerForActivityResult has to run
     * before the activity is started. The callback ignores the result code and data, so returning
     * from the payment page in any way reloads the order.
     */
    public ActivityResultLauncher<Intent> paymentLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> loadOrderDetails());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_option);
        context = this;
        session = new AppPreferences(this);
        orderId = getIntent().getStringExtra("strOrderId");
        screen = getIntent().getStringExtra("screen");
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.mBtnWallet).setOnClickListener(v -> payFromWallet());
        findViewById(R.id.mBtnOnline).setOnClickListener(v -> openPaymentPage(null));
        // The app buttons exist before the order loads. Until pharmacyOrder is set,
        // openPaymentPage refuses their taps with a toast.
        showPaymentApps();
        loadOrderDetails();
    }

    /** Reloads the order (mycartdetail_multiple_manual_4), then the wallet balance. */
    public void loadOrderDetails() {
        findViewById(R.id.mProgressLayout).setVisibility(View.VISIBLE);
        try {
            JSONObject json = new JSONObject();
            json.put("user_id", session.getId());
            json.put("order_id", orderId);
            String params = AppUtils.decryptString(context, json.toString());
            Call<ResponseBody> call = StringUtils.getApiService().getMyCartDetail(session.getApiToken(), params);
            PaymentCartCallback cartCallback = new PaymentCartCallback(this);
            // The wallet request is chained after a successful order request. If the order request
            // fails the chain stops, and hideProgress runs at once with the current field values.
            new ApiCaller().execute(context, false, call, new ResponseListener() {
                @Override
                public void onSuccess(String response) {
                    // cartCallback runs before loadWallet, so whatever it stores is already there
                    // when the wallet request starts.
                    cartCallback.onSuccess(response);
                    loadWallet();
                }

                @Override
                public void onError(String error) {
                    cartCallback.onError(error);
                    hideProgress();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadWallet() {
        try {
            JSONObject json = new JSONObject();
            json.put("user_id", session.getId());
            String params = AppUtils.decryptString(context, json.toString());
            Call<ResponseBody> call = StringUtils.getApiService().checkUserAmount(session.getApiToken(), params);
            new ApiCaller().execute(context, false, call, new PaymentOptionCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void payFromWallet() {
        try {
            JSONObject json = new JSONObject();
            json.put("user_id", session.getId());
            json.put("order_id", orderId);
            String params = AppUtils.decryptString(context, json.toString());
            Call<ResponseBody> call = StringUtils.getApiService().applyWallet(session.getApiToken(), params);
            // The reply goes to PaymentOptionLoadCallback; this method itself does not reload the
            // order.
            new ApiCaller().execute(context, true, call, new PaymentOptionLoadCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Online payment goes through the order's payment page; billing decides there, not here. */
    public void openPaymentPage(String appPackage) {
        // !isNotEmpty refuses both a missing and an empty payment URL, as well as an order that
        // has not loaded.
        if (pharmacyOrder == null || !StringUtils.isNotEmpty(pharmacyOrder.getPaymentUrl())) {
            AppUtils.showToast(context, "Online payment is not available for this order");
            return;
        }
        Intent intent = new Intent(context, ActivityWebView.class);
        intent.putExtra("web_url", pharmacyOrder.getPaymentUrl());
        intent.putExtra("order_id", orderId);
        // Null options launch the page with the default transition.
        paymentLauncher.launch(intent, null);
    }

    /** One button per UPI / Cred app that the device can open. */
    public void showPaymentApps() {
        LinearLayout container = findViewById(R.id.mLinearPaymentApps);
        // Either helper may return null, which is skipped, and entries that are not JSON objects
        // are skipped too.
        JSONArray[] lists = {StringUtils.getUpiApps(context), StringUtils.getCredApps(context)};
        for (JSONArray apps : lists) {
            if (apps == null) continue;
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.optJSONObject(i);
                if (app == null) continue;
                Button button = new Button(context);
                // The label falls back to "shortcode", and to "" when neither key exists, since
                // optString returns "" by default.
                button.setText(app.optString("app_name", app.optString("shortcode")));
                String appPackage = app.optString("package_name");
                button.setOnClickListener(v -> openPaymentPage(appPackage));
                container.addView(button);
            }
        }
    }

    public void hideProgress() {
        findViewById(R.id.mProgressLayout).setVisibility(View.GONE);
        DecimalFormat format = new DecimalFormat("0.00");
        ((TextView) findViewById(R.id.mTxtOrderAmount)).setText("Order amount: ₹ " + format.format(orderAmount));
        ((TextView) findViewById(R.id.mTxtWalletAmount)).setText("Wallet balance: ₹ " + totalWalletAmount);
        ((TextView) findViewById(R.id.mTxtPayable)).setText("To pay: ₹ " + format.format(payableAmount));
        // The check ignores case and handles null, because "paid".equalsIgnoreCase(null) is false.
        // With no order loaded, both buttons stay enabled.
        boolean paid = pharmacyOrder != null && "paid".equalsIgnoreCase(pharmacyOrder.getPaymentStatus());
        findViewById(R.id.mTxtPaid).setVisibility(paid ? View.VISIBLE : View.GONE);
        findViewById(R.id.mBtnWallet).setEnabled(!paid);
        findViewById(R.id.mBtnOnline).setEnabled(!paid);
    }
}
