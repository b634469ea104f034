/*
 * Lists the coupons the server offers for one order and lets the user apply one. onCreate reads
 * the order id and type, then wires the list with this activity as its click listener and calls
 * loadCoupons, which refills the shared coupons list that the adapter renders. A tap sends the
 * tapped coupon's code to applyCoupon. The three result fields are what onBackPressed packs into
 * the result for the caller.
 */
package com.torvozo.myhealthchart.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torvozo.myhealthchart.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.adapters.CouponAdapter;
import app.listeners.CouponResponseListener;
import app.network.api.ApiCaller;
import app.network.api.ResponseListener;
import app.pharmacy.order.Coupon;
import app.pharmacy.order.PagedListResponse;
import app.support.AppPreferences;
import app.support.AppUtils;
import e.n.b.callback.ItemClickListener;
import image.picker.StringUtils;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * Coupons usable on one order. Extras: "order_id" and "order_type" ("lab" or "medicine"). A tap on
 * a coupon's apply button asks the server to apply it; CouponResponseListener stores the applied
 * code and value and comes back here through onBackPressed, which hands them to the caller.
 */
public class CouponActivity extends BaseActivity implements ItemClickListener {

    public static final String TAG = CouponActivity.class.getSimpleName();
    public Context context;
    public AppPreferences session;
    public RecyclerView mRvCoupon;
    public CouponAdapter adapter;
    public List<Coupon> coupons = new ArrayList<>();
    public String orderId = "";
    public String orderType = "";
    /**
     * Nothing in this class sets it to true; it decides both the "couponApplied" extra and whether
     * the result code is RESULT_OK or RESULT_CANCELED.
     */
    public boolean couponApplied = false;
    public String couponCode = "";
    public String couponValue = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        context = this;
        session = new AppPreferences(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            orderId = extras.getString("order_id", "");
            orderType = extras.getString("order_type", "");
        }
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mRvCoupon = findViewById(R.id.mRvCoupon);
        mRvCoupon.setLayoutManager(new LinearLayoutManager(context));
        // loadCoupons refills this same coupons list in place and then calls notifyDataSetChanged
        // on the adapter, so the field must not be reassigned to a new list.
        adapter = new CouponAdapter(context, coupons, orderType);
        adapter.listener = this;
        mRvCoupon.setAdapter(adapter);
        loadCoupons();
    }

    /**
     * Posts user id, order type and order id to couponList, with the JSON string passed through
     * AppUtils.decryptString and the API token sent alongside. On status 200 the list is replaced
     * with the page's content. On 401 the message is shown and the user is logged out. Any other
     * status only shows the message. An empty response or an empty error string shows nothing.
     */
    public final void loadCoupons() {
        try {
            JSONObject json = new JSONObject();
            json.put("user_id", session.getId());
            json.put("order_type", orderType);
            json.put("order_id", orderId);
            String param = AppUtils.decryptString(context, json.toString());
            Call<ResponseBody> call = StringUtils.getApiService().couponList(session.getApiToken(), param);
            new ApiCaller().execute(context, true, call, new ResponseListener() {
                @Override
                public void onSuccess(String response) {
                    if (StringUtils.isNotEmpty(response)) {
                        PagedListResponse listResponse = new Gson().fromJson(response, PagedListResponse.class);
                        if (listResponse.getStatus() == 200) {
                            coupons.clear();
                            coupons.addAll(listResponse.getData().getContent());
                            adapter.notifyDataSetChanged();
                        } else if (listResponse.getStatus() == 401) {
                            AppUtils.showToast(context, listResponse.getMessage());
                            AppUtils.logoutAndRestart(CouponActivity.this);
                        } else {
                            AppUtils.showToast(context, listResponse.getMessage());
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    if (StringUtils.isNotEmpty(error)) {
                        AppUtils.showToast(context, error);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // NO_POSITION (-1) comes for a row that is no longer bound, and coupons.get(-1) would
        // throw IndexOutOfBoundsException.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("user_id", session.getId());
            json.put("order_type", orderType);
            json.put("order_id", orderId);
            // The click position indexes coupons directly, so it depends on the adapter showing
            // the rows in list order.
            json.put("coupon_code", coupons.get(position).getCode());
            String param = AppUtils.decryptString(context, json.toString());
            Call<ResponseBody> call = StringUtils.getApiService().applyCoupon(session.getApiToken(), param);
            // This method does nothing further: the reply to the apply request is handled by
            // CouponResponseListener, which is given this activity.
            new ApiCaller().execute(context, true, call, new CouponResponseListener(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Both the back arrow and the system back key end up here, so every exit carries the
        // result. setResult must run before super.onBackPressed, which finishes the activity.
        Intent result = new Intent();
        result.putExtra("couponApplied", couponApplied);
        result.putExtra("couponCode", couponCode);
        result.putExtra("couponValue", couponValue);
        setResult(couponApplied ? RESULT_OK : RESULT_CANCELED, result);
        super.onBackPressed();
    }
}
