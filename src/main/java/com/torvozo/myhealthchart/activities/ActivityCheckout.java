/*
 * Shows the user's saved addresses for checkout and hands the chosen one back to the calling
 * screen inside the OrderRequest extra. onCreate reads the incoming order_data, makes this
 * activity the adapter's click listener, then either loads addresses or shows a no-internet dialog
 * whose retry listener wraps this activity. Every reload follows the same order: clear addresses,
 * call showLoading, call loadAddresses, and the response callback hides the spinner again. Reloads
 * come from a swipe, from the add/edit screen returning RESULT_OK, or from onActivityResult.
 * Picking an address either ends the activity with RESULT_OK or first sends an edit request that
 * makes it the default, with the reply going to CheckoutResponseListener.
 */
package com.torvozo.myhealthchart.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.adapter.ManageAddressListAdapter;
import com.torvozo.myhealthchart.dialogs.DialogDelete;
import com.torvozo.myhealthchart.dialogs.DialogNoInternet;

import e.n.b.callback.ItemClickListener;
import app.listeners.CheckoutResponseListener;
import app.listeners.CheckoutRetryListener;
import app.listeners.DeleteAddressListener;
import app.pharmacy.order.OrderRequest;
import app.model.city.CityResponse;
import app.model.city.SavedAddress;
import app.network.api.ApiCaller;
import app.network.api.ResponseListener;
import app.support.AppPreferences;
import app.support.AppUtils;
import image.picker.StringUtils;
import util.json.JsonUtils;
import okhttp3.ResponseBody;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityCheckout extends BaseActivity implements ItemClickListener {
    public static final String TAG = ActivityCheckout.class.getSimpleName();
    @BindView(R.id.mLinearContent)
    public LinearLayout mLinearContent;
    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRvAddressList)
    public RecyclerView mRvAddressList;
    @BindView(R.id.mEmptyView)
    public View mEmptyView;
    @BindView(R.id.mProgressLayout)
    public View mProgressLayout;
    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy, which checks it for null
     * first.
     */
    public Unbinder unbinder = null;
    public Context context;
    /**
     * The same instance handed to the adapter in onCreate; the code only clears and refills it in
     * place and then calls notifyDataSetChanged.
     */
    public List<SavedAddress> addresses = new ArrayList<>();
    public AppPreferences userSession;
    /**
     * Read from the "order_data" extra; onItemClick writes the chosen address into it and returns
     * it as the result.
     */
    public OrderRequest orderData = null;
    public ApiCaller requestManager;
    public ManageAddressListAdapter adapter;
    /**
     * Registered as a field initializer, so it exists before the activity starts, which the
     * Activity Result API requires. A RESULT_OK from the add or edit screen reloads the list; a
     * cancel is only logged.
     */
    public ActivityResultLauncher<Intent> addressLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        // loadAddresses appends with addAll, so without this clear a reload of 3
                        // addresses would leave 6 rows.
                        addresses.clear();
                        showLoading();
                        loadAddresses();
                    }
                    if (result.getResultCode() == RESULT_CANCELED) {
                        Log.d(TAG, "From Activity2:    CANCELLED\n");
                    }
                }
            });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_list);
        // Binding must happen before any bound view field is touched below.
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());
        context = this;
        userSession = new AppPreferences(this);

        Bundle bundle = getIntent().getExtras();
        // Without extras the screen closes at once and skips all setup, including the load.
        if (bundle == null) {
            finish();
            return;
        }
        orderData = bundle.getParcelable("order_data");

        requestManager = new ApiCaller();
        mRvAddressList.setLayoutManager(new LinearLayoutManager(context));
        // Keeps the RecyclerView out of nested scrolling with its parent layout.
        mRvAddressList.setNestedScrollingEnabled(false);
        adapter = new ManageAddressListAdapter(context, addresses, false, true);
        adapter.clickListener = this;
        mRvAddressList.setAdapter(adapter);

        // A first load needs a connection; otherwise the dialog's CheckoutRetryListener takes
        // over.
        if (AppUtils.isNetworkAvailable(context)) {
            showLoading();
            loadAddresses();
        } else {
            DialogNoInternet dialog = new DialogNoInternet();
            dialog.setCancelable(false);
            dialog.listener = new CheckoutRetryListener(this, dialog);
            dialog.show(getSupportFragmentManager(), DialogNoInternet.TAG);
        }
        // A pull follows the same clear, showLoading, load order; showLoading disables the swipe
        // until a response callback enables it again.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                addresses.clear();
                showLoading();
                loadAddresses();
            }
        });
        ((Button) findViewById(R.id.mBtnAddAddress)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBtnAddressClick();
            }
        });
    }

    /**
     * Sends {"user_id": id} through AppUtils.decryptString to the getAddress endpoint with the
     * stored API token. Results are appended to addresses, so callers clear the list and call
     * showLoading first.
     */
    public final void loadAddresses() {
        try {
            JSONObject parameter = new JSONObject();
            parameter.put("user_id", userSession.getId());
            String jsonString = parameter.toString();
            String jsonData = AppUtils.decryptString(context, jsonString);

            Call<ResponseBody> call =
                    StringUtils.getApiService().getAddress(userSession.getApiToken(), jsonData);
            requestManager.execute(context, false, call, new ResponseListener() {
                @Override
                public void onSuccess(String responseString) {
                    // Every reply, whatever its status, hides the spinner, shows the content and
                    // enables the swipe again.
                    mProgressLayout.setVisibility(View.GONE);
                    mLinearContent.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setEnabled(true);

                    // An empty body leaves the list and the empty view as they are.
                    if (StringUtils.isNotEmpty(responseString)) {
                        CityResponse response =
                                (CityResponse) JsonUtils.fromJson(responseString, CityResponse.class);
                        // Only status 200 adds entries. A 401 shows the message and logs out. Any
                        // other status keeps the list as it is; only a 200 with no entries clears
                        // the stored default address and shows the empty view.
                        if (response.getStatus() == 200) {
                            addresses.addAll(response.getCities());
                        } else if (response.getStatus() == 401) {
                            AppUtils.showToast(context, response.getMessage());
                            AppUtils.logoutAndRestart(ActivityCheckout.this);
                        }

                        // Example: status 500 after a clear leaves addresses empty and not 200, so
                        // neither branch runs; the empty view stays hidden from showLoading while
                        // the content is visible.
                        adapter.notifyDataSetChanged();
                        if (addresses.size() > 0) {
                            mEmptyView.setVisibility(View.GONE);
                            mLinearContent.setVisibility(View.VISIBLE);
                        } else if (response.getStatus() == 200) {
                            // No saved addresses left: clear the stored default address
                            JsonUtils.putString(userSession.prefs, "default_address", "");
                            JsonUtils.putString(userSession.prefs, "default_addressId", "");
                            JsonUtils.putString(userSession.prefs, "default_address_name", "");
                            JsonUtils.putString(userSession.prefs, "default_address_lat", "");
                            JsonUtils.putString(userSession.prefs, "default_address_long", "");
                            mEmptyView.setVisibility(View.VISIBLE);
                            mLinearContent.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onError(String message) {
                    // Restores the UI the same way as onSuccess; a toast appears only when the
                    // message is non-empty.
                    mProgressLayout.setVisibility(View.GONE);
                    mLinearContent.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setEnabled(true);
                    if (StringUtils.isNotEmpty(message)) {
                        AppUtils.showToast(context, message);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound to mBtnAdd through ButterKnife and also called from the mBtnAddAddress listener set in
     * onCreate. Failures in analytics logging are swallowed so the add screen still opens. The
     * screen opens without extras, and its result goes to addressLauncher's callback.
     */
    @OnClick(R.id.mBtnAdd)
    public void onBtnAddressClick() {
        try {
            AppUtils.logEvent(getApplicationContext(), "Add Address FAB Button Pressed", "ActivityCheckout_FAB");
            AppUtils.logFirebaseEvent(getApplicationContext(), "Add Address FAB Button Pressed", "ActivityCheckout_FAB");
        } catch (Exception e) {
            e.getMessage();
        }
        Intent intent = new Intent(context, ActivityAddAddress1.class);
        addressLauncher.launch(intent, null);
    }

    /**
     * Hides content and empty view and stops the refresh spinner. Disabling the swipe stops a
     * second pull from starting another load while one is pending.
     */
    public final void showLoading() {
        mProgressLayout.setVisibility(View.VISIBLE);
        mLinearContent.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position != -1) {
            if (view.getId() == R.id.mLinearItem) {
                // The chosen address's id, name, built text, latitude and longitude go into
                // orderData's patientName, sampleType, testName, reportDate and couponCode before
                // either branch runs.
                orderData.patientName = addresses.get(position).getAddressId();
                orderData.sampleType = addresses.get(position).getName();
                orderData.testName = AppUtils.buildAddressText(addresses.get(position));
                orderData.reportDate = String.valueOf(addresses.get(position).getLatitude());
                orderData.couponCode = String.valueOf(addresses.get(position).getLongitude());
                // Without a stored default address, the chosen one is made the default first
                if (!StringUtils.isNotEmpty(userSession.getDefaultAddressId())) {
                    try {
                        // Sends every field of the chosen address with "default" set to "true",
                        // using the same decryptString pass as loadAddresses.
                        // CheckoutResponseListener receives the position to act on the reply.
                        JSONObject parameters = new JSONObject();
                        parameters.put("user_id", userSession.getId());
                        parameters.put("name", addresses.get(position).getName());
                        parameters.put("mobileno", addresses.get(position).getMobileNumber());
                        parameters.put("blockno", addresses.get(position).getBlockNumber());
                        parameters.put("streetname", addresses.get(position).getStreetName());
                        parameters.put("landmark", addresses.get(position).getLandmark());
                        parameters.put("city", addresses.get(position).getCity());
                        parameters.put("pincode", addresses.get(position).getPincode());
                        parameters.put("locality", addresses.get(position).getLocality());
                        parameters.put("address", addresses.get(position).getAddress());
                        parameters.put("latitude", addresses.get(position).getLatitude());
                        parameters.put("longitude", addresses.get(position).getLongitude());
                        parameters.put("address_id", addresses.get(position).getAddressId());
                        parameters.put("address_id", addresses.get(position).getAddressId());
                        parameters.put("default", "true");
                        String jsonData = AppUtils.decryptString(context, parameters.toString());

                        Log.d("TAG", parameters.toString());

                        Call<ResponseBody> call = StringUtils.getApiService().editAddress(userSession.getApiToken(), jsonData);
                        new ApiCaller().execute(context,
                                true,
                                call,
                                new CheckoutResponseListener(ActivityCheckout.this, position));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A default address is already stored, so the result is returned at once with
                    // orderData and the address's order-medicine flag as "allowOrder".
                    Intent intent = new Intent();
                    intent.putExtra("order_data", orderData);
                    intent.putExtra("allowOrder", addresses.get(position).getIsOrderMedicineAllowed());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else if (view.getId() == R.id.mRelEditAddress) {
                // Opens the same add screen prefilled with "address_model" and "is_from" true; a
                // RESULT_OK reloads the list through addressLauncher.
                Intent intent = new Intent(context, ActivityAddAddress1.class);
                intent.putExtra("address_model", addresses.get(position));
                intent.putExtra("is_from", true);
                addressLauncher.launch(intent, null);
            } else if (view.getId() == R.id.mRelDeleteAddress) {
                // Asks for confirmation first; DeleteAddressListener receives the dialog and the
                // position.
                DialogDelete dialog = DialogDelete.newInstance(context.getString(R.string.msg_do_you_want_to_delete_address));
                dialog.setCancelable(true);
                dialog.listener = new DeleteAddressListener(this, dialog, position);
                dialog.show(getSupportFragmentManager(), DialogDelete.TAG);
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void ivBackClicK() {
        onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request codes 2001 and 3001 are handled here, not by addressLauncher's
        // callback; a RESULT_OK reloads the list. A RESULT_OK for 2005 is passed on to the caller
        // and the screen closes.
        if (requestCode == 2001 || requestCode == 3001) {
            if (resultCode == RESULT_OK) {
                addresses.clear();
                showLoading();
                loadAddresses();
            }
        } else if (requestCode == 2005) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases the views and click listeners that ButterKnife.bind attached.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroy();
    }
}
