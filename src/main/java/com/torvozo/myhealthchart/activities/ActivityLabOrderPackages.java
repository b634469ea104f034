/*
 * Lists the health packages of the lab already stored in orderModel and lets the user pick one.
 * onCreate builds two adapters over the same packages list, one for the full list and one for
 * search results, then fetches page 1. Every change to the search text refetches; a reply is
 * applied only when it answers the current text, and it refills the shared list and picks the
 * adapter matching whether a search is active. A tap stores the chosen package in orderModel and
 * opens the next step.
 */
package com.torvozo.myhealthchart.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torvozo.myhealthchart.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.adapters.HealthPackageAdapter;
import app.adapters.HealthPackageSearchAdapter;
import app.network.api.ApiCaller;
import app.network.api.ResponseListener;
import app.pharmacy.order.detail.LabPackage;
import app.pharmacy.order.detail.LabPackageListResponse;
import app.support.AppUtils;
import e.n.b.callback.ItemClickListener;
import image.picker.StringUtils;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * The health packages of the lab chosen on the previous screen (orderModel.lab). The full list
 * shows package names; while a search text is typed the matches show with their prices. A tap
 * stores the package in orderModel and goes on to ActivityLabTestAt.
 */
public class ActivityLabOrderPackages extends LabOrderStepActivity implements ItemClickListener {

    public static final String TAG = ActivityLabOrderPackages.class.getSimpleName();

    public RecyclerView mRvPackages;
    public EditText mEdtSearch;
    public TextView mTxtEmpty;
    public List<LabPackage> packages = new ArrayList<>();
    public HealthPackageAdapter adapter;
    public HealthPackageSearchAdapter searchAdapter;
    public String searchQuery = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showStep(R.layout.activity_lab_order_packages);
        ((TextView) findViewById(R.id.mTxtToolbarTitle)).setText(orderModel.lab.getLabName());
        mTxtEmpty = findViewById(R.id.mTxtEmpty);
        mRvPackages = findViewById(R.id.mRvPackages);
        mRvPackages.setLayoutManager(new LinearLayoutManager(context));
        // Both adapters wrap the same packages list, so clearing and refilling it in fetchPackages
        // feeds whichever adapter is attached.
        adapter = new HealthPackageAdapter(context, packages);
        adapter.listener = this;
        searchAdapter = new HealthPackageSearchAdapter(context, packages);
        searchAdapter.listener = this;
        mRvPackages.setAdapter(adapter);

        mEdtSearch = findViewById(R.id.mEdtSearch);
        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed text is kept, so "  abc " searches as "abc" and a text of spaces counts
                // as empty, bringing back the full list.
                searchQuery = s.toString().trim();
                fetchPackages();
            }
        });
        fetchPackages();
    }

    /**
     * Asks for the lab's packages matching the search text; an empty text lists them all.
     */
    public void fetchPackages() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Only page 1 is ever requested; later pages are not loaded here.
            jsonObject.put("user_id", prefs.getId());
            jsonObject.put("lab_id", orderModel.lab.getLabId());
            jsonObject.put("search", searchQuery);
            jsonObject.put("page", 1);
            // The text at send time is captured, so onSuccess can compare it with searchQuery when
            // the reply arrives.
            final String query = searchQuery;
            String strData = AppUtils.decryptString(context, jsonObject.toString());
            Call<ResponseBody> call = StringUtils.getApiService().packageListByLab(prefs.getApiToken(), strData);
            new ApiCaller().execute(context, false, call, new ResponseListener() {
                @Override
                public void onSuccess(String body) {
                    // A reply to an older search text is dropped.
                    if (!StringUtils.isNotEmpty(body) || !query.equals(searchQuery)) {
                        return;
                    }
                    LabPackageListResponse response = new Gson().fromJson(body, LabPackageListResponse.class);
                    // The list is cleared before the status is checked, so a status other than 200
                    // or 401 leaves it empty and shows the empty text.
                    packages.clear();
                    if (response.getStatus() == 200) {
                        packages.addAll(response.getData());
                    } else if (response.getStatus() == 401) {
                        AppUtils.showToast(context, response.getMessage());
                        AppUtils.logoutAndRestart(ActivityLabOrderPackages.this);
                        return;
                    }
                    mTxtEmpty.setVisibility(packages.isEmpty() ? View.VISIBLE : View.GONE);
                    // Swapping adapters on each reply makes the list show the full layout for an
                    // empty search and the price layout while searching.
                    mRvPackages.setAdapter(searchQuery.isEmpty() ? adapter : searchAdapter);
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

    @Override
    public void onItemClick(View view, int position) {
        // -1 is RecyclerView's no-position value, given when the tapped row is no longer bound.
        if (position == -1) {
            return;
        }
        // The package object from the list itself goes into orderModel, and the order type is
        // fixed to "package" for the steps that follow.
        orderModel.labPackage = packages.get(position);
        orderModel.orderType = "package";
        openStep(ActivityLabTestAt.class);
    }
}
