/*
 * Lets the user pick a city from a two-column grid, narrowed by a search box, and saves it as the
 * user's default city on the server. onCreate inflates the layout, checks each view, builds a
 * SearchBarBinding and wires the back button, the next button and the search field. Tapping a grid
 * cell calls onItemClick, which records that city's id in selectedCityId. The next button reads
 * that id: with a stored user id and a chosen city it calls callAPi, and with no user id it opens
 * a sign-up dialog instead.
 */
package com.torvozo.myhealthchart.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import com.torvozo.myhealthchart.PharmaApp;
import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.adapter.CityAdapter;
import com.torvozo.myhealthchart.adapter.CityFilter;
import com.torvozo.myhealthchart.dialogs.DialogDelete;
import com.torvozo.myhealthchart.dialogs.SignUpDialog;
import com.torvozo.myhealthchart.superrecyclerview.SuperRecyclerView;
import com.torvozo.myhealthchart.view.NoChangingBackgroundTextInputLayout;

import app.binding.SearchBarBinding;
import e.n.b.callback.ItemClickListener;
import app.listeners.CitySelectCallback;
import app.listeners.SignUpDialogCallback;
import app.network.api.ApiCaller;
import app.support.AppPreferences;
import app.support.AppUtils;
import image.picker.StringUtils;
import okhttp3.ResponseBody;
import retrofit2.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySelectCity extends AppCompatActivity implements ItemClickListener {
    public SearchBarBinding binding;
    public Context context;
    public CityAdapter cityAdapter;
    public AppPreferences sessionManager;
    /**
     * Empty until a grid cell is tapped, and the next button refuses to submit while it is empty;
     * filtering the list leaves it unchanged.
     */
    public String selectedCityId="";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        // This detached copy of the layout, not the view set on the line above, becomes the
        // content view once every required view has been found in it.
        View root = getLayoutInflater().inflate(R.layout.activity_select_city, null, false);
        // Every view of the layout is required; the first missing one is reported below
        int missingId = R.id.iv_back;
        AppCompatImageView ivBack = root.findViewById(R.id.iv_back);
        if (ivBack != null) {
            missingId = R.id.mBtnNext;
            AppCompatButton btnNext = root.findViewById(R.id.mBtnNext);
            if (btnNext != null) {
                missingId = R.id.mEdtSearch;
                EditText edtSearch = root.findViewById(R.id.mEdtSearch);
                if (edtSearch != null) {
                    missingId = R.id.mIvHelp;
                    AppCompatImageView ivHelp = root.findViewById(R.id.mIvHelp);
                    if (ivHelp != null) {
                        missingId = R.id.mTilMobileNumber;
                        NoChangingBackgroundTextInputLayout tilMobileNumber = root.findViewById(R.id.mTilMobileNumber);
                        if (tilMobileNumber != null) {
                            missingId = R.id.mTxtToolbarTitle;
                            TextView txtToolbarTitle = root.findViewById(R.id.mTxtToolbarTitle);
                            if (txtToolbarTitle != null) {
                                missingId = R.id.rvCitys;
                                SuperRecyclerView rvCitys = root.findViewById(R.id.rvCitys);
                                if (rvCitys != null) {
                                    missingId = R.id.toolbar;
                                    Toolbar toolbar = root.findViewById(R.id.toolbar);
                                    if (toolbar != null) {
                                        // The cast requires the layout's root to be a
                                        // LinearLayoutCompat; any other root type throws
                                        // ClassCastException here.
                                        LinearLayoutCompat rootLayout = (LinearLayoutCompat) root;
                                        binding = new SearchBarBinding(rootLayout, ivBack, btnNext, edtSearch, ivHelp, tilMobileNumber, txtToolbarTitle, rvCitys, toolbar);
                                        setContentView(rootLayout);
                                        context = this;
                                        sessionManager=new AppPreferences(this);
                                        // The adapter is built on the shared PharmaApp.items list,
                                        // and setting listener to this routes cell taps to
                                        // onItemClick.
                                        cityAdapter=new CityAdapter(context, PharmaApp.items);
                                        cityAdapter.listener = this;
                                        // Two columns, so the cities at positions 0 and 1 share
                                        // the first row, 2 and 3 the second, and so on.
                                        binding.itemList.setLayoutManager(new GridLayoutManager(context, 2));
                                        binding.itemList.setAdapter(cityAdapter);
                                        binding.itemList.hideProgress();
                                        binding.iconImage.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                onBackPressed();
                                            }
                                        });
                                        binding.submitButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // An empty stored user id means nobody is signed in,
                                                // so the sign-up dialog is shown instead of sending
                                                // a request; with a user id, a chosen city is still
                                                // required before callAPi runs.
                                                if (!TextUtils.isEmpty(sessionManager.getId())) {
                                                    if (TextUtils.isEmpty(selectedCityId))
                                                        AppUtils.showToast(context, "please select city");
                                                    else
                                                        callAPi();
                                                }
                                                else
                                                {
                                                    SignUpDialog addPatientDialog = SignUpDialog.newInstance("");
                                                    addPatientDialog.setCancelable(false);
                                                    addPatientDialog.listener = new SignUpDialogCallback(ActivitySelectCity.this,addPatientDialog);

                                                    addPatientDialog.show(getSupportFragmentManager(), DialogDelete.TAG);
                                                }

                                            }
                                        });
                                        binding.searchInput.addTextChangedListener(new TextWatcher() {
                                            @Override
                                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                            }

                                            @Override
                                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                // The adapter's selected position drops to -1 before
                                                // CityFilter narrows the list, because an old index
                                                // would point at a different city, or past the end,
                                                // in the filtered list.
                                                cityAdapter.selectedPosition = -1;
                                                new CityFilter(cityAdapter).filter(s.toString());
                                            }

                                            @Override
                                            public void afterTextChanged(Editable s) {
                                            }
                                        });
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; the message names the resource
        // of the first view that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
    /**
     * Builds a JSON body with city_id and user_id, passes its text through AppUtils.decryptString,
     * and sends the result with the stored API token to setDefaultCity. ApiCaller runs the call
     * and CitySelectCallback receives the outcome. A JSONException from put is only printed, and
     * then no request is sent.
     */
    private void callAPi(){
        try {


            JSONObject jsonBody = new JSONObject();
            jsonBody.put("city_id",selectedCityId);
            jsonBody.put("user_id", sessionManager.getId());
            String requestJson = jsonBody.toString();

            String requestBody = AppUtils.decryptString(context, requestJson);
            Call<ResponseBody> call = StringUtils.getApiService().setDefaultCity(sessionManager.getApiToken(), requestBody);
            new ApiCaller().execute(context, true, call, new CitySelectCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position is read against cityAdapter.cities, so it must match the adapter's current
        // list.
        selectedCityId=cityAdapter.cities.get(position).getId();
    }
}
