/*
 * Built on LabOrderStepActivity, which supplies context, prefs, orderModel, showStep and openStep.
 * onCreate sets the layout and title, wires Continue, builds the list, then either calls
 * getAddressList or, when offline, shows a non-cancelable no-internet dialog whose retry goes
 * through RetryNoInternetListener. getAddressList sends the user and lab ids and refills the
 * shared address list from the reply. A row tap copies that address's id and text into orderModel,
 * and Continue opens the review step only once the adapter reports a selection.
 */
package com.torvozo.myhealthchart.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.adapter.LabAddressListAdapter;
import com.torvozo.myhealthchart.dialogs.DialogNoInternet;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.listeners.RetryNoInternetListener;
import app.model.city.CityResponse;
import app.model.city.SavedAddress;
import app.network.api.ApiCaller;
import app.network.api.ResponseListener;
import app.support.AppUtils;
import e.n.b.callback.ItemClickListener;
import image.picker.StringUtils;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * Picks the address where the lab collects the sample. Only addresses the server marks
 * is_lab_order_allow = "1" can be chosen; the chosen one goes into orderModel and the review
 * screen follows.
 */
public class ActivityLabCheckoutAddress extends LabOrderStepActivity implements ItemClickListener {

    public static final String TAG = ActivityLabCheckoutAddress.class.getSimpleName();

    public RecyclerView mRvAddress;
    public TextView mTxtEmpty;
    /**
     * Handed to the adapter in initViews and refilled in place, never reassigned, before each
     * notifyDataSetChanged.
     */
    public List<SavedAddress> addresses = new ArrayList<>();
    public LabAddressListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showStep(R.layout.activity_lab_checkout_address);
        ((TextView) findViewById(R.id.mTxtToolbarTitle)).setText(R.string.lab_select_address);
        findViewById(R.id.btnContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the adapter's selectedPosition is tested here; orderModel.addressId and
                // address are written separately in onItemClick.
                if (adapter.selectedPosition == -1) {
                    AppUtils.showToast(context, getString(R.string.lab_select_address));
                    return;
                }
                openStep(ActivityLabReviewOrder.class);
            }
        });
        // Must run before getAddressList, because the reply callback uses adapter and mTxtEmpty.
        initViews();
        if (AppUtils.isNetworkAvailable(context)) {
            getAddressList();
        } else {
            DialogNoInternet dialog = new DialogNoInternet();
            // Not cancelable, so leaving the offline state goes through the retry listener.
            dialog.setCancelable(false);
            dialog.listener = new RetryNoInternetListener(this, dialog);
            dialog.show(getSupportFragmentManager(), DialogNoInternet.TAG);
        }
    }

    public void initViews() {
        mTxtEmpty = findViewById(R.id.mTxtEmpty);
        mRvAddress = findViewById(R.id.mRvAddress);
        mRvAddress.setLayoutManager(new LinearLayoutManager(context));
        adapter = new LabAddressListAdapter(context, addresses, false, false);
        adapter.itemClickListener = this;
        mRvAddress.setAdapter(adapter);
    }

    public void getAddressList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", prefs.getId());
            // orderModel.lab has to be set by an earlier step; its lab id goes into the request
            // alongside the user id.
            jsonObject.put("lab_id", orderModel.lab.getLabId());
            String strData = AppUtils.decryptString(context, jsonObject.toString());
            Call<ResponseBody> call = StringUtils.getApiService().getAddressForLabOrder(prefs.getApiToken(), strData);
            new ApiCaller().execute(context, true, call, new ResponseListener() {
                @Override
                public void onSuccess(String body) {
                    // An empty body returns early, so the list and the empty label stay as they
                    // were.
                    if (!StringUtils.isNotEmpty(body)) {
                        return;
                    }
                    CityResponse response = new Gson().fromJson(body, CityResponse.class);
                    // Cleared before the status check, so any status other than a 200 with cities
                    // leaves the list empty and shows mTxtEmpty.
                    addresses.clear();
                    // A 200 with a null city list also ends empty and shows the empty label.
                    if (response.getStatus() == 200 && response.getCities() != null) {
                        addresses.addAll(response.getCities());
                    } else if (response.getStatus() == 401) {
                        AppUtils.showToast(context, response.getMessage());
                        AppUtils.logoutAndRestart(ActivityLabCheckoutAddress.this);
                    }
                    adapter.notifyDataSetChanged();
                    mTxtEmpty.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onError(String msg) {
                    // A failed call only toasts; the list and empty label keep their previous
                    // state.
                    if (StringUtils.isNotEmpty(msg)) {
                        AppUtils.showToast(context, msg);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The adapter reports only rows the lab may serve; edit and delete are not offered here.
     */
    @Override
    public void onItemClick(View view, int position) {
        // A position of -1 points at no row, so it is ignored before any list lookup.
        if (position == -1) {
            return;
        }
        // Only a tap on the row or its check icon selects; for example a tap on the second row
        // gives position 1 and copies addresses.get(1) into orderModel.
        if (view.getId() == R.id.mLinearItem || view.getId() == R.id.imgChechk) {
            orderModel.addressId = addresses.get(position).getAddressId();
            orderModel.address = AppUtils.buildAddressText(addresses.get(position));
        }
    }
}
