/*
 * Shows the signed-in user's saved addresses in a list, lets the user add, edit, delete or pick a
 * default address, and keeps the chosen default in AppPreferences. onCreate binds the views, sets
 * up the RecyclerView adapter over the shared addressList, and then either starts loadAddresses
 * behind showLoading or shows a no-internet dialog. loadAddresses appends server results to
 * addressList, so each caller clears the list first; when exactly one address comes back,
 * setDefaultAddress runs on it automatically. The add and edit screens are opened through
 * addressLauncher, whose OK result clears and reloads the list, while row taps are routed through
 * onItemClick.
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
import androidx.recyclerview.widget.SimpleItemAnimator;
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
import app.listeners.DeleteAddressCallback;
import app.listeners.ManageAddressRetryListener;
import app.model.address.AddressResponse;
import app.model.city.CityResponse;
import app.model.city.SavedAddress;
import app.network.api.ApiCaller;
import app.network.api.ResponseListener;
import app.support.AppPreferences;
import app.support.AppUtils;
import image.picker.StringUtils;
import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.json.JsonUtils;
import retrofit2.Call;

public class ActivityManageAddress extends BaseActivity implements ItemClickListener {
    /**
     * VARIABLES
     */
    public List<SavedAddress> addressList = new ArrayList<>();
    /**
     * These view fields are filled by ActivityManageAddress_ViewBinding when ButterKnife.bind runs
     * and are set back to null on unbind, which is why the network callbacks check mProgressLayout
     * for null.
     */
    @BindView(R.id.mLinearContent)
    public LinearLayout mLinearContent;
    @BindView(R.id.mProgressLayout)
    public View mProgressLayout;
    @BindView(R.id.mEmptyView)
    public View mEmptyView;
    @BindView(R.id.mRvAddressList)
    public RecyclerView mRvAddressList;
    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public static final String TAG = ActivityManageAddress.class.getSimpleName();
    public ManageAddressListAdapter addressAdapter;
    /**
     * Held so onDestroy can release the bindings; it stays null if onCreate never reached the bind
     * call.
     */
    public Unbinder unbinder = null;
    public Context context;
    public AppPreferences session;
    public ApiCaller apiClient;



    /**
     * Registered in a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires. Result code -1 is RESULT_OK: the list is cleared and reloaded
     * to pick up the saved address. Result code 0 is RESULT_CANCELED and is only logged.
     */
    public ActivityResultLauncher<Intent> addressLauncher = this.registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback() {
                @Override
                public void onActivityResult(Object o) {
                    ActivityResult activityResult = (ActivityResult) o;
                    if (activityResult.getResultCode() == -1) {
                        // There are no request codes
                        addressList.clear();
                        showLoading();
                        loadAddresses();
                    }
                    if (activityResult.getResultCode() == 0) {
                        Log.d(TAG, "From Activity2:    CANCELLED\n");
                    }
                }
            });

    /**
     * METHODS
     */


    @OnClick(R.id.iv_back)
    public void ivBackClicK() {
        onBackPressed();
    }

    /**
     * Both the mBtnAdd click bound by ButterKnife and the mBtnAddAddress button wired in onCreate
     * call this. Analytics failures are caught so they never stop the add screen from opening.
     */
    @OnClick(R.id.mBtnAdd)
    public void onBtnAddressClick() {
        try {
            AppUtils.logEvent(getApplicationContext(), "Add Address FAB Button Pressed", "ActivityManageAddress_FAB");
            AppUtils.logFirebaseEvent(getApplicationContext(), "Add Address FAB Button Pressed", "ActivityManageAddress_FAB");
        } catch (Exception e) {
            e.getMessage();
        }
        Intent intent = new Intent(context, ActivityAddAddress1.class);
        addressLauncher.launch(intent,null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_address);
        // Binding the decor view creates ActivityManageAddress_ViewBinding, which fills the
        // @BindView fields; every view access below depends on this running first.
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());
        context = this;
        session = new AppPreferences(this);
        apiClient = new ApiCaller();

        mRvAddressList.setLayoutManager(new LinearLayoutManager(context));
        mRvAddressList.setNestedScrollingEnabled(false);
        // Turns off the item change animation so rows redraw in place when the data set is
        // refreshed.
        if (mRvAddressList.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) mRvAddressList.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // The adapter reads addressList directly and reports taps back through onItemClick.
        addressAdapter = new ManageAddressListAdapter(context, addressList, true, false);
        addressAdapter.clickListener = this;
        mRvAddressList.setAdapter(addressAdapter);

        //get data from bundle
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bundle.getBoolean("isHomeScreen", false);
        }
        // With no network the load is skipped and a non-cancelable DialogNoInternet is shown; its
        // ManageAddressRetryListener is given this activity and the dialog.
        if (AppUtils.isNetworkAvailable(context)) {
            showLoading();
            loadAddresses();
        } else {
            DialogNoInternet dialog = new DialogNoInternet();
            dialog.setCancelable(false);
            dialog.listener = new ManageAddressRetryListener(this, dialog);
            dialog.show(getSupportFragmentManager(),DialogNoInternet.TAG);
        }
        //pull to refresh
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                addressList.clear();
                showLoading();
                loadAddresses();
            }
        });
        Button btnAdd = findViewById(R.id.mBtnAddAddress);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view){
                onBtnAddressClick();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        // Reloads only when request code 2001 or 3001 comes back with RESULT_OK; any other result
        // is just passed to super.
        if((requestCode == 2001 || requestCode == 3001) && resultCode == RESULT_OK){
            addressList.clear();
            showLoading();
            loadAddresses();
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // A position of -1 is ignored, so addressList.get is never called with it.
        if(position != -1){
            // Editing reuses the add screen, passing the selected SavedAddress as address_model
            // and is_from as true; an OK result reloads the list through addressLauncher.
            if(v.getId() == R.id.mRelEditAddress){
                Intent intent = new Intent(context, ActivityAddAddress1.class);
                intent.putExtra("address_model", addressList.get(position));
                intent.putExtra("is_from", true);
                addressLauncher.launch(intent,null);
            } else if(v.getId() == R.id.mRelDeleteAddress){
                String msg = context.getString(R.string.msg_do_you_want_to_delete_address);
                DialogDelete dlgDelete = DialogDelete.newInstance(msg);
                dlgDelete.setCancelable(true);
                dlgDelete.listener = new DeleteAddressCallback(this, dlgDelete,position);
                dlgDelete.show(getSupportFragmentManager(), DialogDelete.TAG);
            } else if(v.getId() == R.id.mLinearItem ){
                setDefaultAddress(position,false);
            }
        }
    }


    /**
     * Requests the user's addresses with the session token and a JSON body holding only user_id,
     * passed through AppUtils.decryptString before sending. Results are appended to addressList,
     * so callers clear it first. Both callbacks undo showLoading by hiding the progress view,
     * showing the content and re-enabling pull-to-refresh.
     */
    public final void loadAddresses() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", session.getId());
            String json = jsonObject.toString();
            String decrypt = AppUtils.decryptString(context,json);
            Call<ResponseBody> response = StringUtils.getApiService().getAddress(session.getApiToken(),decrypt);
            apiClient.execute(context,false,response, new ResponseListener() {
                @Override
                public void onSuccess(String successResponse) {
                    //Success Response
                    if (mProgressLayout == null) {
                        // Views are null after onDestroy unbinds them, so a late response exits
                        // here without touching the UI.
                        return;
                    }
                    mProgressLayout.setVisibility(View.GONE);
                    mLinearContent.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setEnabled(true);
                    if (StringUtils.isValidString(successResponse)) {
                        // The list is parsed as a CityResponse, whose getCities() yields the
                        // SavedAddress entries. Status 401 shows the server message and logs the
                        // user out; any other status besides 200 leaves the list unchanged.
                        CityResponse cityResponse = (CityResponse) JsonUtils.fromJson(successResponse, CityResponse.class);
                        if (cityResponse.getStatus() == 200) {
                            addressList.addAll(cityResponse.getCities());
                        } else if (cityResponse.getStatus() == 401) {
                            AppUtils.showToast(context, cityResponse.getMessage());
                            AppUtils.logoutAndRestart(ActivityManageAddress.this);
                        }
                        addressAdapter.notifyDataSetChanged();

                        // An empty result swaps the content for mEmptyView. A single address is
                        // made the default at once: a user whose only saved address is returned
                        // gets it stored in AppPreferences without tapping it.
                        if (addressList.size() > 0) {
                            mEmptyView.setVisibility(View.GONE);
                            mLinearContent.setVisibility(View.VISIBLE);
                            if (addressList.size() == 1) {
                                //hit set default api
                                setDefaultAddress(0, false);
                            }
                        } else {
                            mEmptyView.setVisibility(View.VISIBLE);
                            mLinearContent.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onError(String errorResponse) {
                    //Fail Response
                    if (mProgressLayout == null) {
                        // Same guard as in onSuccess: nothing is shown once the views are unbound.
                        return;
                    }
                    mProgressLayout.setVisibility(View.GONE);
                    mLinearContent.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setEnabled(true);
                    if (StringUtils.isValidString(errorResponse)) {
                        AppUtils.showToast(context, errorResponse);
                    }
                }
            });
        }catch (JSONException e){
            e.printStackTrace();
        }

    }

    /**
     * Marks addressList[position] as the default on the server by resending all its fields through
     * editAddress with default set to "true"; position must be a valid index into the current
     * list. On status 200 the address is copied into AppPreferences and RESULT_OK is set. The
     * screen then either finishes (isFinish) or updates the isDefault flags locally. Unlike
     * loadAddresses, it does not call showLoading.
     */
    public final void setDefaultAddress(final int position, final boolean isFinish) {
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", session.getId());
            jsonObject.put("name", addressList.get(position).getName());
            jsonObject.put("mobileno", addressList.get(position).getMobileNumber());
            jsonObject.put("blockno", addressList.get(position).getBlockNumber());
            jsonObject.put("streetname", addressList.get(position).getStreetName());
            jsonObject.put("landmark", addressList.get(position).getLandmark());
            jsonObject.put("city", addressList.get(position).getCity());
            jsonObject.put("pincode", addressList.get(position).getPincode());
            jsonObject.put("locality", addressList.get(position).getLocality());
            jsonObject.put("address", addressList.get(position).getAddress());
            jsonObject.put("latitude", addressList.get(position).getLatitude());
            jsonObject.put("longitude", addressList.get(position).getLongitude());
            jsonObject.put("address_id", addressList.get(position).getAddressId());
            jsonObject.put("default", "true");
            String json = jsonObject.toString();
            String decrypt = AppUtils.decryptString(context,json);
            Log.d("TAG",jsonObject.toString());
            Call<ResponseBody> response = StringUtils.getApiService().editAddress(session.getApiToken(),decrypt);
            ApiCaller apiClient = new ApiCaller();
            apiClient.execute(context, true, response, new ResponseListener() {
                @Override
                public void onSuccess(String successResponse) {
                    //Success Response
                    if (StringUtils.isValidString(successResponse)) {
                        AddressResponse addressResponse = (AddressResponse) JsonUtils.fromJson(successResponse, AddressResponse.class);
                        if (addressResponse.getStatus() == 200) {
                            //maintain keys values
                            session.setDefaultAddress(AppUtils.buildAddressText(addressList.get(position)).replaceAll("\n", " "));
                            session.setDefaultAddressId(addressList.get(position).getAddressId());
                            session.setDefaultAddressName(addressList.get(position).getName());
                            session.setDefaultAddressLat("" + addressList.get(position).getLatitude());
                            session.setDefaultAddressLong("" + addressList.get(position).getLongitude());
                            session.setDefaultAddressAllowOrder(addressList.get(position).getIsOrderMedicineAllowed());
                            // Set before the isFinish branch so the result is in place whether the
                            // screen closes now or later.
                            setResult(RESULT_OK);
                            if (isFinish) {
                                finish();
                            } else {
                                // Clears every flag first so that exactly one entry ends up
                                // "true". For example, with three addresses and position 1, the
                                // flags become false, true, false.
                                for (int i = 0; i < addressList.size(); i++) {
                                    addressList.get(i).setIsDefault("false");
                                }
                                addressList.get(position).setIsDefault("true");
                                addressAdapter.notifyDataSetChanged();
                            }
                        } else if (addressResponse.getStatus() == 401) {
                            AppUtils.showToast(context, addressResponse.getMessage());
                            AppUtils.logoutAndRestart(ActivityManageAddress.this);
                        }
                    }
                }

                @Override
                public void onError(String errorResponse) {
                    //Fail Response
                    if (StringUtils.isValidString(errorResponse)) {
                        AppUtils.showToast(context, errorResponse);
                    }
                }
            });
        }catch (JSONException e){
            e.printStackTrace();
        }

    }

    /**
     * Called before each loadAddresses run from this class. Pull-to-refresh is disabled and its
     * spinner stopped, so a second pull cannot start a new load until a load callback re-enables
     * it.
     */
    public final void showLoading() {
        mProgressLayout.setVisibility(View.VISIBLE);
        mLinearContent.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(false);
    }


    @Override
    public void onDestroy() {
        // unbind clears the view fields; doing it before super.onDestroy means a loadAddresses
        // callback that arrives later sees null views and returns early.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }


}
