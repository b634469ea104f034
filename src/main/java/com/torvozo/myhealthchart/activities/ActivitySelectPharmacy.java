/*
 * Lists pharmacies for an order page by page and lets the user choose one to continue the order
 * with. orderData comes from the launching intent and is overwritten by a saved default address;
 * it supplies the address id and coordinates that loadPharmacies sends along with the search text,
 * sort and filters. A change of search, filter, address, or a pull to refresh, goes through
 * resetAndLoad, which clears the list, returns to page 1 and bumps loadGeneration so that late
 * replies to earlier requests are dropped. Tapping a pharmacy either shows a next-day delivery
 * notice or copies the pharmacy into orderData and opens the review screen, whose result is passed
 * back to this screen's caller.
 */
package com.torvozo.myhealthchart.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.adapter.PharmacyListAdapter;
import com.torvozo.myhealthchart.dialogs.DialogBottomSorting;
import com.torvozo.myhealthchart.dialogs.DialogNextDayDelivery;
import com.torvozo.myhealthchart.dialogs.DialogNoInternet;
import com.torvozo.myhealthchart.dialogs.DialogPharmacyFilter;
import com.torvozo.myhealthchart.materialsearchview.MaterialSearchView;
import com.torvozo.myhealthchart.superrecyclerview.SuperRecyclerView;

import e.n.b.callback.ItemClickListener;
import app.listeners.PharmacyFilterListener;
import app.listeners.PharmacySortListener;
import app.pharmacy.order.OrderRequest;
import pharmacy.PharmacyLogistic;
import pharmacy.PharmacyPageResponse;
import app.network.api.ApiCaller;
import app.network.api.ResponseListener;
import app.support.AppPreferences;
import app.support.AppUtils;
import image.picker.StringUtils;
import okhttp3.ResponseBody;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySelectPharmacy extends BaseActivity implements ItemClickListener {

    public static final String TAG = ActivitySelectPharmacy.class.getSimpleName();

    @BindView(R.id.mRvPharmacyList)
    public SuperRecyclerView mRvPharmacyList;
    @BindView(R.id.mSearchView)
    public MaterialSearchView mSearchView;
    @BindView(R.id.mTxtUserAddress)
    public TextView mTxtUserAddress;


    public Context context;
    public PharmacyListAdapter pharmacyAdapter;
    public List<PharmacyLogistic> pharmacyList = new ArrayList<>();
    /**
     * Sent as they stand in every request, where an empty string means no search, sort or filter.
     */
    public String searchText = "", sortings = "", distanceFilter = "", discountFilter = "", ratingFilter = "";

    public Unbinder unbinder = null;
    public OrderRequest orderData = null;
    /**
     * currentPage is the next page to request: it starts at 1 and onSuccess advances it only after
     * a page arrives while more pages remain. resetAndLoad requests pharmacies only when
     * allowOrder is 1.
     */
    public int currentPage = 1, allowOrder = 0;
    /**
     * Incremented by every resetAndLoad. Each request keeps the value it started with, and its
     * reply is ignored if the value has changed since.
     */
    private int loadGeneration = 0;
    public AppPreferences sessionManager;

    /**
     * Handles the result of the address screen, and only for user type "normal": the returned
     * order data and allowOrder replace the current ones, the filters and sort are cleared, and
     * the list reloads from page 1. Other user types keep the old address.
     */
    public ActivityResultLauncher<Intent> editAddressLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            Intent resultData = result.getData();
            OrderRequest addressOrderData = resultData.getParcelableExtra("order_data");
            if (sessionManager.getUserType().equals("normal")) {
                orderData = addressOrderData;
                allowOrder = resultData.getIntExtra("allowOrder", 0);
                mTxtUserAddress.setText(orderData.testName);
                if (AppUtils.isNetworkAvailable(context)) {
                    discountFilter = "";
                    distanceFilter = "";
                    ratingFilter = "";
                    sortings = "";
                    resetAndLoad();
                } else {
                    showNoInternet();
                }
            }
        }
    });

    /**
     * Handles the result of the review screen and passes it on to this screen's own caller.
     * RESULT_OK with data reloads page 1 for the returned order data without bumping
     * loadGeneration or re-arming paging; RESULT_CANCELED closes this screen as well.
     */
    public ActivityResultLauncher<Intent> orderLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {

        if (result.getResultCode() == RESULT_OK) {
            setResult(RESULT_OK);
            Intent data = result.getData();
            if (data!=null){
                currentPage = 1;
                orderData = data.getParcelableExtra("order_data");
                loadPharmacies();
            }
        }
        if (result.getResultCode()==RESULT_CANCELED){
            setResult(RESULT_CANCELED);
            finish();
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_parmacy);
        // Binding has to follow setContentView because the @BindView fields are looked up in the
        // decor view; onDestroy releases them through unbinder.
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());
        context = this;
        sessionManager = new AppPreferences(this);

        Bundle bundle = getIntent().getExtras();
        // Without extras or an order_data parcel there is no address to search around, so the
        // screen closes at once.
        if (bundle == null) {
            finish();
            return;
        } else {
            orderData = bundle.getParcelable("order_data");
            if (orderData == null) {
                finish();
                return;
            }
        }

        // allowOrder starts from the stored flag of the default address.
        allowOrder = sessionManager.prefs.getInt("default_address_allow_order", 0);

        mSearchView.setHint(context.getString(R.string.lbl_search_pharmacy));
        mSearchView.setTypeface(ResourcesCompat.getFont(context, R.font.metropolis_medium));
        mSearchView.setBackIcon(null);

        mRvPharmacyList.setLayoutManager(new LinearLayoutManager(context));
        pharmacyAdapter = new PharmacyListAdapter(context, pharmacyList);
        mRvPharmacyList.setAdapter(pharmacyAdapter);
        pharmacyAdapter.listener = this;

        // A saved default address overrides the passed-in one. patientName, sampleType and
        // testName carry the address id, name and text here.
        if (!sessionManager.getDefaultAddressId().equals("")) {
            orderData.patientName = sessionManager.getDefaultAddressId();
            orderData.sampleType = sessionManager.getDefaultAddressName();
            orderData.testName = sessionManager.getDefaultAddress();
            // reportDate and couponCode hold the address latitude and longitude, which
            // loadPharmacies sends as current_latitude and current_longitude.
            orderData.reportDate = sessionManager.getDefaultAddressLat();
            orderData.couponCode = sessionManager.getDefaultAddressLong();
            mTxtUserAddress.setText(orderData.testName);
        }

        // The first request is built here, synchronously, from orderData after the default
        // address above has been applied.
        if (AppUtils.isNetworkAvailable(context)) {
            resetAndLoad();
        } else {
            showNoInternet();
        }

        // A pull to refresh also drops every filter and the sort, and keeps only the search text.
        mRvPharmacyList.setRefreshListener(() -> {
            if (AppUtils.isNetworkAvailable(context)) {
                discountFilter = "";
                distanceFilter = "";
                ratingFilter = "";
                sortings = "";
                resetAndLoad();
            } else {
                showNoInternet();
            }
        });

        // Both change and submit restart from page 1 for every non-empty text. An empty query
        // returns false and leaves searchText unchanged, so clearing the search is handled by the
        // close callbacks below.
        mSearchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                if (StringUtils.isNotEmpty(s)) {
                    searchText = s;
                    if (AppUtils.isNetworkAvailable(context)) {
                        resetAndLoad();
                    } else {
                        showNoInternet();
                    }
                    return true;
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                if (StringUtils.isNotEmpty(s)) {
                    searchText = s;
                    if (AppUtils.isNetworkAvailable(context)) {
                        resetAndLoad();
                    } else {
                        showNoInternet();
                    }
                    return true;
                }
                return false;
            }
        });

        mSearchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
            }

            @Override
            public void onSearchViewClosed() {
                // Reloads only when a search was active, so closing an unused search view sends no
                // request.
                if (StringUtils.isNotEmpty(searchText)) {
                    searchText = "";
                    if (AppUtils.isNetworkAvailable(context)) {
                        resetAndLoad();
                    } else {
                        showNoInternet();
                    }
                }
            }

            @Override
            public void onSearchViewCloseEmptyButtonClick() {
                if (StringUtils.isNotEmpty(searchText)) {
                    searchText = "";
                    if (AppUtils.isNetworkAvailable(context)) {
                        resetAndLoad();
                    } else {
                        showNoInternet();
                    }
                }
            }
        });
    }

    @OnClick
    public void onIvSearchClick() {
        if (!mSearchView.searchOpen) {
            mSearchView.showSearch(true);
        }
    }

    @OnClick
    public void onRelFilterClick() {
        try {
            AppUtils.logEvent(getApplicationContext(), "Filter Icon Button Pressed", "ActivitySelectPharmacy_Filter");
            AppUtils.logFirebaseEvent(getApplicationContext(), "Filter Icon Button Pressed", "ActivitySelectPharmacy_Filter");
        } catch (Exception e) {
            e.getMessage();
        }
        // The filters and sort are cleared before the dialog opens, so whatever triggers the next
        // request sends none of them unless new values have been set, for example through
        // onActivityResult with request 201.
        discountFilter = "";
        distanceFilter = "";
        ratingFilter = "";
        sortings = "";

        DialogPharmacyFilter filterDialog = new DialogPharmacyFilter();
        filterDialog.setCancelable(true);
        filterDialog.listener = new PharmacyFilterListener(ActivitySelectPharmacy.this, filterDialog);
        filterDialog.show(getSupportFragmentManager(), DialogPharmacyFilter.TAG);
    }

    @OnClick
    public void onRelSortClick() {
        // An exception while logging is caught, so it does not stop the sorting dialog from
        // opening.
        try {
            AppUtils.logEvent(getApplicationContext(), "Sorting Icon Button Pressed", "ActivitySelectPharmacy_Sorting");
            AppUtils.logFirebaseEvent(getApplicationContext(), "Sorting Icon Button Pressed", "ActivitySelectPharmacy_Sorting");
        } catch (Exception e) {
            e.getMessage();
        }
        DialogBottomSorting sortingDialog = new DialogBottomSorting();
        sortingDialog.setCancelable(true);
        sortingDialog.listener = new PharmacySortListener(ActivitySelectPharmacy.this, sortingDialog);
        sortingDialog.show(getSupportFragmentManager(), DialogBottomSorting.TAG);
    }

    @OnClick
    public void ivBackClicK() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search view, and only a second press leaves the screen.
        if (mSearchView.searchOpen)
            mSearchView.closeSearch();
        else
            super.onBackPressed();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position -1 stands for no item, so the tap is ignored.
        if (position != -1) {
            String nextWorkingDate = "";
            // An open pharmacy whose isPaid is exactly "false" goes straight to review without any
            // logistics check. In every other case a closed pharmacy shows its own next working
            // day, and an open one shows the logistics' next working day if logistics are closed.
            // Example: an open pharmacy with isPaid "true" and closed logistics shows
            // getNextLogisticWorkingDay(); with open logistics it goes to review.
            if (!pharmacyList.get(position).isPharmacyCurrentStatus() || !pharmacyList.get(position).getIsPaid().equals("false")) {
                if (!pharmacyList.get(position).isPharmacyCurrentStatus()) {
                    nextWorkingDate = pharmacyList.get(position).getNextPharmacyWorkingDay();
                    showNextDayDelivery(nextWorkingDate, pharmacyList.get(position));
                } else {
                    if (!pharmacyList.get(position).isLogisticCurrentStatus()) {
                        nextWorkingDate = pharmacyList.get(position).getNextLogisticWorkingDay();
                        showNextDayDelivery(nextWorkingDate, pharmacyList.get(position));
                    } else {
                        openReviewOrder(pharmacyList.get(position));
                    }
                }
            } else {
                openReviewOrder(pharmacyList.get(position));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 201 carries the filter choices and leaves the sort untouched. A missing extra
        // comes back as null, and JSONObject.put then leaves that key out of the request. Every
        // other OK result, 205 included, is handled like a finished review: it is passed on to the
        // caller and page 1 reloads for the returned order data.
        if (requestCode == 201 && resultCode == RESULT_OK) {
            if (data != null) {
                discountFilter = data.getStringExtra("discount");
                distanceFilter = data.getStringExtra("distance");
                ratingFilter = data.getStringExtra("rating");
                if (AppUtils.isNetworkAvailable(context)) {
                    resetAndLoad();
                } else {
                    showNoInternet();
                }
            }
        } else if (requestCode == 205 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            if (data==null){
                return;
            }
            currentPage = 1;
            orderData = data.getParcelableExtra("order_data");
            loadPharmacies();
        } else if (resultCode==RESULT_OK){
            setResult(RESULT_OK);
            if (data==null){
                return;
            }
            currentPage = 1;
            orderData = data.getParcelableExtra("order_data");
            loadPharmacies();
        }
    }

    /**
     * Sends one page request built from the search, sort, filters, orderData address and
     * currentPage. generation and requestedPage are captured before the call, and onSuccess
     * ignores the reply if resetAndLoad has run since or currentPage has moved, for example a
     * page-2 reply arriving after a reset has set currentPage back to 1.
     */
    public final void loadPharmacies() {
        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("user_id", sessionManager.getId());
            jsonBody.put("searchtext", searchText);
            jsonBody.put("sortings", sortings);
            jsonBody.put("filter_distance", distanceFilter);
            jsonBody.put("filter_discount", discountFilter);
            jsonBody.put("filter_ratings", ratingFilter);
            jsonBody.put("current_latitude", orderData.reportDate);
            jsonBody.put("current_longitude", orderData.couponCode);
            jsonBody.put("address_id", orderData.patientName);
            jsonBody.put("page", currentPage);
            String json = jsonBody.toString();
            String requestBody = AppUtils.decryptString(context, json);
            Call<ResponseBody> call = StringUtils.getApiService().pharmacyListNewVersion(sessionManager.getApiToken(), requestBody);
            final int generation = loadGeneration;
            final int requestedPage = currentPage;
            new ApiCaller().execute(context, false, call, new ResponseListener() {
                @Override
                public void onSuccess(String responseJson) {
                    if (generation != loadGeneration || requestedPage != currentPage) {
                        return;
                    }

                    if (StringUtils.isNotEmpty(responseJson)) {
                        mRvPharmacyList.hideProgress();
                        PharmacyPageResponse pharmacyResponse = new Gson().fromJson(responseJson, PharmacyPageResponse.class);
                        if (pharmacyResponse.getStatus() == 200) {

                            // Page 1 replaces the whole list; later pages append and notify only
                            // the new range, so 10 items arriving on top of 20 are inserted at
                            // positions 20 to 29.
                            if (currentPage == 1) {
                                pharmacyList.clear();
                                pharmacyAdapter.items.clear();
                                pharmacyList.addAll(pharmacyResponse.getData().getContent());
                                pharmacyAdapter.notifyDataSetChanged();
                            } else if (currentPage > 1) {
                                int insertPosition = pharmacyList.size();
                                pharmacyList.addAll(pharmacyResponse.getData().getContent());
                                pharmacyAdapter.notifyItemRangeInserted(insertPosition, pharmacyResponse.getData().getContent().size());
                            }

                            // The last page removes the load-more listener so scrolling stops
                            // asking for pages; otherwise currentPage advances. With totalPage 3
                            // the pages go 1, 2, 3, then paging stops with currentPage still at 3.
                            if (currentPage >= pharmacyResponse.getData().getTotalPage()) {
                                mRvPharmacyList.onMoreListener = null;
                            } else {
                                currentPage += 1;
                            }

                        } else if (pharmacyResponse.getStatus() == 404) {

                            // A 404 leaves the list unchanged and only stops paging if this was
                            // the last page.
                            if (currentPage >= pharmacyResponse.getData().getTotalPage()) {
                                mRvPharmacyList.onMoreListener = null;
                            }
                            pharmacyAdapter.notifyDataSetChanged();

                        } else if (pharmacyResponse.getStatus() == 401) {
                            // A 401 shows the server message and then calls logoutAndRestart.
                            AppUtils.showToast(context, pharmacyResponse.getMessage());
                            AppUtils.logoutAndRestart(ActivitySelectPharmacy.this);
                        } else {
                            AppUtils.showToast(context, pharmacyResponse.getMessage());
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    // An error hides the progress indicator but leaves currentPage unchanged, so
                    // the next load-more asks for the same page again.
                    mRvPharmacyList.hideProgress();
                    if (StringUtils.isNotEmpty(error)) {
                        AppUtils.showToast(context, error);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starting point for every fresh listing. The load-more listener is cleared and set again
     * because a previous last page may have removed it. The list is cleared, loadGeneration bumped
     * and currentPage reset before the request, so replies to older requests are dropped. When
     * allowOrder is not 1 the list stays empty and the progress indicator is shown and then hidden
     * at once.
     */
    public final void resetAndLoad() {
        mRvPharmacyList.onMoreListener = null;
        mRvPharmacyList.setOnMoreListener((itemCount, itemsBeforeMore, lastVisiblePosition) -> {
            loadPharmacies();
        });
        pharmacyList.clear();
        pharmacyAdapter.notifyDataSetChanged();
        loadGeneration++;
        currentPage = 1;
        mRvPharmacyList.showProgress();
        if (allowOrder == 1) {
            loadPharmacies();
        } else {
            mRvPharmacyList.hideProgress();
        }
    }

    /**
     * Shows the next working date. "continue" goes on to review with the same pharmacy, "close"
     * only dismisses the dialog, and an empty or unknown action does nothing.
     */
    public final void showNextDayDelivery(String nextWorkingDate, PharmacyLogistic pharmacyLogistic) {
        DialogNextDayDelivery d = new DialogNextDayDelivery();
        Bundle b1 = new Bundle();
        b1.putString("next_working_date", nextWorkingDate);
        d.setArguments(b1);
        d.listener = new DialogNextDayDelivery.OnDeliveryActionListener() {
            @Override
            public void onAction(String action) {
                if (StringUtils.isNotEmpty(action)) {
                    if (action.equals("continue")) {
                        d.dismiss();
                        openReviewOrder(pharmacyLogistic);
                    } else if (action.equals("close")) {
                        d.dismiss();
                    }
                }
            }
        };
        d.show(getSupportFragmentManager(), DialogNextDayDelivery.TAG);
    }

    /**
     * The pharmacy goes into orderData: isUrgent is true only when isPaid is exactly "true", and
     * remarks takes isIntersection. Any exception skips the launch silently. orderLauncher handles
     * the review result.
     */
    public final void openReviewOrder(PharmacyLogistic pharmacyLogistic) {
        try {
            orderData.note = pharmacyLogistic.getId();
            orderData.prescriptionDate = pharmacyLogistic.getName();
            orderData.doctorName = pharmacyLogistic.getAddress();
            orderData.clinicName = pharmacyLogistic.getMobileNumber();
            orderData.slot = pharmacyLogistic.getLogisticId();
            orderData.isUrgent = pharmacyLogistic.getIsPaid().equals("true") ? true : false;
            orderData.remarks = pharmacyLogistic.getIsIntersection();
            Intent intent = new Intent(context, ActivityReviewOrder1.class);
            intent.putExtra("order_data", orderData);
            orderLauncher.launch(intent,null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog cannot be cancelled, and only "retry" is handled: it checks the network again and
     * either restarts loading from page 1 or shows a new copy of this dialog.
     */
    public final void showNoInternet() {
        DialogNoInternet d = new DialogNoInternet();
        d.setCancelable(false);
        d.listener = new DialogNoInternet.OnRetryListener() {
            @Override
            public void onAction(String action, String data) {
                if (action.equals("retry")) {
                    d.dismiss();
                    if (AppUtils.isNetworkAvailable(context)) {
                        resetAndLoad();
                    } else {
                        showNoInternet();
                    }
                }
            }
        };
        d.show(getSupportFragmentManager(), DialogNoInternet.TAG);
    }

    @OnClick
    public void onEditAddress() {
        // ActivityCheckout receives the current orderData, and its result comes back through
        // editAddressLauncher.
        Intent intent = new Intent(context, ActivityCheckout.class);
        intent.putExtra("order_data", orderData);
        editAddressLauncher.launch(intent,null);
    }

    @Override
    public void onDestroy() {
        // Releases the ButterKnife view bindings made in onCreate before the activity is torn
        // down.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
