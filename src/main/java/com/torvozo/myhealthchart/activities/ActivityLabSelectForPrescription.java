/*
 * Lets the user pick a laboratory for a prescription order. It lists labs page by page for the
 * city chosen in a spinner and an optional search text, then sends the picked lab on as a quote
 * request or to the next booking screen. Every refresh, search change or city change goes through
 * resetAndReload, which empties the list, sets page back to 1 and calls loadLabs. loadLabs posts a
 * JSON query and merges the reply into the shared labs list and adapter, and a counter makes sure
 * only the newest reply is applied. Item clicks check that the lab is open and that the profile
 * has a gender, asking for one and saving it through updateProfile first.
 */
package com.torvozo.myhealthchart.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.florent37.expansionpanel.ExpansionLayout;
import com.google.gson.Gson;
import com.torvozo.myhealthchart.PharmaApp;
import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.dialogs.DialogChangeCity;
import com.torvozo.myhealthchart.dialogs.DialogNoInternet;
import com.torvozo.myhealthchart.dialogs.DialogQuotation;
import com.torvozo.myhealthchart.materialsearchview.MaterialSearchView;
import com.torvozo.myhealthchart.superrecyclerview.SuperRecyclerView;

import app.listeners.PrescriptionLabSelectRetryListener;
import app.listeners.PrescriptionResponseCallback;
import app.listeners.PrescriptionResponseListener;
import app.listeners.PrescriptionSelectionListener;
import app.listeners.QuotationDialogCallback;
import app.adapters.HighlightArrayAdapter;
import app.adapters.PharmacyAdapter;
import app.network.api.ApiCaller;
import app.network.api.ResponseListener;
import app.binding.PharmacyPickerBinding;
import app.pharmacy.order.FormState;
import app.pharmacy.order.detail.Lab;
import app.pharmacy.order.detail.LabResponse;
import app.support.AppPreferences;
import app.support.AppUtils;
import app.support.LoadingDialogHelper;
import e.n.b.callback.ItemClickListener;
import image.picker.StringUtils;
import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;

/**
 * The activity registers itself as the adapter's click listener in onCreate, so every row and
 * button tap on a lab arrives in onItemClick with the row position.
 */
public class ActivityLabSelectForPrescription extends BaseActivity implements ItemClickListener {

    public static final String tag = ActivityLabSelectForPrescription.class.getSimpleName();
    public PharmacyPickerBinding binding;

    public Context context;
    public PharmacyAdapter adapter;
    public AppPreferences userSession;
    /**
     * Next page number to ask the server for. It starts at 1, grows by one after each successful
     * page that is not the last, and resetAndReload sets it back to 1.
     */
    public int page = 1;
    /**
     * Current search text sent as search_labs. It is set by the search callbacks and cleared only
     * by the two close callbacks.
     */
    public String searchQuery = "";
    public List<Lab> labs = new ArrayList<>();
    public ApiCaller requestHelper;
    public LoadingDialogHelper progressHelper;
    /**
     * Order being built across screens. It is read from the intent extra "orderModel", and the
     * quote and book branches write the chosen lab into it.
     */
    public FormState orderModel;
    /**
     * Gender picked in the gender dialog. It holds only "male", "female" or "other", or stays null
     * until a choice is made.
     */
    public String gender;
    /**
     * Number of the most recent labs request. Each reply compares its own number against this one
     * and is dropped if a newer request has started since.
     */
    private int labRequestSeq = 0;

    /**
     * Spinner position of the city whose id matches PharmaApp.count. It stays 0 when no city
     * matches.
     */
    public int selectedCityIndex = 0;
    public ArrayList<String> cityNames = new ArrayList<>();

    /**
     * Starts a fresh listing for the current city and search text. Callers check the network first
     * and show the no-internet dialog instead when it is down.
     */
    public static void resetAndReload(ActivityLabSelectForPrescription labSelectionActivity) {
        SuperRecyclerView list = labSelectionActivity.binding.list;
        // drop the current "load more" listener before installing a fresh one
        list.onMoreListener = null;
        // A fresh listener is needed because loadLabs sets onMoreListener to null once the last
        // page is reached. Without this, load-more would stay off after a new search or city.
        list.setOnMoreListener(new PrescriptionSelectionListener(labSelectionActivity));
        // Emptying the list before loading means page 1 of the reply replaces the old results
        // instead of being appended to them.
        labSelectionActivity.labs.clear();
        labSelectionActivity.page = 1;
        labSelectionActivity.binding.list.showProgress();
        labSelectionActivity.loadLabs();
    }

    /**
     * Shows the quotation dialog with empty order and pharmacy arguments. The name is handed to
     * the QuotationDialogCallback that handles its result. The dialog is not cancelable, so it can
     * only be left through its own controls.
     */
    public static void showQuotationDialog(ActivityLabSelectForPrescription prescriptionFormActivity, String name) {
        DialogQuotation fragment = new DialogQuotation();
        Bundle bundle = new Bundle();
        bundle.putString("order_id", "");
        bundle.putString("pharmacy_name", "");
        fragment.setArguments(bundle);
        fragment.setCancelable(false);
        fragment.listener
                = new QuotationDialogCallback(prescriptionFormActivity, fragment, name);
        fragment.show(prescriptionFormActivity.getSupportFragmentManager(), DialogChangeCity.TAG);
    }

    /**
     * Shows a dialog that cannot be cancelled. Its retry listener receives both this activity and
     * the dialog, so a retry can reach back into this screen.
     */
    public static void showNoInternetDialog(ActivityLabSelectForPrescription labSelectionActivity) {
        DialogNoInternet fragment = new DialogNoInternet();
        fragment.setCancelable(false);
        fragment.listener
                = new PrescriptionLabSelectRetryListener(labSelectionActivity, fragment);
        fragment.show(labSelectionActivity.getSupportFragmentManager(), DialogNoInternet.TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view binding must be inflated and set before any listener below touches
        // binding.list, binding.searchView or binding.spinner.
        binding = PharmacyPickerBinding.inflate(getLayoutInflater());
        View view = binding.rootView;
        setContentView(view);
        context = this;
        userSession = new AppPreferences(this);
        requestHelper = new ApiCaller();
        progressHelper = new LoadingDialogHelper();
        binding.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The same extra key is used when the order is passed on to ActivityLabTestAt in
        // onItemClick.
        orderModel = (FormState) getIntent().getSerializableExtra("orderModel");

        // remember the position of the currently selected city while collecting the city names
        for (int i = 0; i < PharmaApp.items.size(); i++) {
            // Each city id is a string parsed with Integer.parseInt. An id that is not a number
            // throws NumberFormatException here and stops onCreate.
            if (PharmaApp.count == Integer.parseInt(PharmaApp.items.get(i).getId())) {
                selectedCityIndex = i;
            }
            cityNames.add(PharmaApp.items.get(i).getName());
        }
        binding.searchView.setHint(context.getString(R.string.search_laboratory));
        binding.searchView.setTypeface(ResourcesCompat.getFont(context, R.font.metropolis_medium));
        binding.searchView.clearFocus();

        binding.list.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is built over the same labs list that loadLabs fills, so adding to labs and
        // then calling a notify method is enough to show new rows.
        adapter = new PharmacyAdapter(context, labs);
        binding.list.setAdapter(adapter);
        adapter.listener = this;

        // Pull-to-refresh reloads from page 1 with the current search text and city.
        binding.list.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (AppUtils.isNetworkAvailable(context)) {
                    resetAndReload(ActivityLabSelectForPrescription.this);
                } else {
                    showNoInternetDialog(ActivityLabSelectForPrescription.this);
                }

            }
        });

        binding.searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty submit returns false and leaves searchQuery and the list unchanged.
                if (StringUtils.isNotEmpty(query)) {
                    searchQuery = query;
                    if (AppUtils.isNetworkAvailable(context)) {
                        Log.d("TAG", "setOnQueryTextListener");
                        resetAndReload(ActivityLabSelectForPrescription.this);
                    } else {
                        showNoInternetDialog(ActivityLabSelectForPrescription.this);
                    }
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every non-empty keystroke starts a full reload. When replies from earlier
                // keystrokes come back late, the request counter in loadLabs discards them.
                // Clearing the field does not reload; that happens only when the search view is
                // closed.
                if (StringUtils.isNotEmpty(newText)) {
                    searchQuery = newText;
                    if (AppUtils.isNetworkAvailable(context)) {
                        Log.d("TAG", "onQueryTextChange");
                        resetAndReload(ActivityLabSelectForPrescription.this);
                    } else {
                        showNoInternetDialog(ActivityLabSelectForPrescription.this);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });

        binding.searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewCloseEmptyButtonClick() {
                // A reload happens only when there was a search to drop. Closing an unused search
                // view sends no request.
                if (StringUtils.isNotEmpty(searchQuery)) {
                    searchQuery = "";
                    if (AppUtils.isNetworkAvailable(context)) {
                        Log.d("TAG", "onSearchViewCloseEmptyButtonClick");
                        resetAndReload(ActivityLabSelectForPrescription.this);
                    } else {
                        showNoInternetDialog(ActivityLabSelectForPrescription.this);
                    }
                }
            }

            @Override
            public void onSearchViewShown() {

            }

            @Override
            public void onSearchViewClosed() {
                if (StringUtils.isNotEmpty(searchQuery)) {
                    searchQuery = "";
                    if (AppUtils.isNetworkAvailable(context)) {
                        Log.d("TAG", "onSearchViewClosed");
                        resetAndReload(ActivityLabSelectForPrescription.this);
                    } else {
                        showNoInternetDialog(ActivityLabSelectForPrescription.this);
                    }
                }
            }
        });
        // onCreate never calls loadLabs itself. Apart from refresh and search events, loads come
        // from this spinner's selection callback, which reloads for whichever city is selected.
        HighlightArrayAdapter spinnerArrayAdapter = new HighlightArrayAdapter(context, R.layout.row_item_spinner_text, cityNames);
        binding.spinner.setAdapter(spinnerArrayAdapter);
        // The spinner selection is set before the listener is attached, so the list opens on the
        // city matching PharmaApp.count.
        binding.spinner.setSelection(selectedCityIndex);
        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (AppUtils.isNetworkAvailable(context)) {
                    Log.d("TAG", "FIRST");
                    resetAndReload(ActivityLabSelectForPrescription.this);
                } else {
                    showNoInternetDialog(ActivityLabSelectForPrescription.this);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Asks for one page of up to 10 labs using the stored page, searchQuery and the spinner's
     * current city name. The JSON body is passed through AppUtils.decryptString before being sent
     * with the API token. On status 200, page 1 replaces the list, later pages are appended, and
     * page is increased until it reaches the server's page count.
     */
    public final void loadLabs() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", userSession.getId());
            jsonObject.put("search_labs", searchQuery);
            jsonObject.put("page", page);
            jsonObject.put("city_name", binding.spinner.getSelectedItem().toString());
            jsonObject.put("limit", 10);
            String data = jsonObject.toString();
            String decrypted = AppUtils.decryptString(context, data);
            Call<ResponseBody> call = StringUtils.getApiService().listOfLab(userSession.getApiToken(), decrypted);
            // The counter is increased before the call is sent. For example, typing "a" then "ab"
            // sends requests 1 and 2; if reply 1 arrives after reply 2, labRequestSeq is already 2
            // and reply 1 is ignored.
            final int requestSeq = ++labRequestSeq;
            new ApiCaller().execute(context, false, call, new ResponseListener() {
                @Override
                public void onSuccess(String response) {
                    if (requestSeq != labRequestSeq) {
                        return;
                    }
                    // An empty response body changes nothing, not even the progress indicator.
                    if (StringUtils.isNotEmpty(response)) {
                        Log.e("laboratorylist", "laboratorylist==" + response);
                        binding.list.hideProgress();
                        LabResponse responseModel = new Gson().fromJson(response, LabResponse.class);
                        if (responseModel.getStatus() == 200) {
                            // An empty page still goes through the branches below, so on page 1
                            // the list is cleared and the toast appears over an empty list.
                            if (responseModel.getData().isEmpty()) {
                                AppUtils.showToast(context, "No Lab Available!");
                            }
                            if (page == 1) {
                                labs.clear();
                                adapter.items.clear();
                                labs.addAll(responseModel.getData());
                                adapter.notifyDataSetChanged();
                            } else if (page > 1) {
                                // The insert position is taken before adding. With 10 rows shown
                                // and 10 more received, rows 10 to 19 are announced as inserted.
                                int positionStart = labs.size();
                                labs.addAll(responseModel.getData());
                                adapter.notifyItemRangeInserted(positionStart, responseModel.getData().size());
                            }
                            // last page reached: stop loading more
                            if (page >= responseModel.getPages()) {
                                binding.list.onMoreListener = null;
                            } else {
                                page++;
                            }
                        } else if (responseModel.getStatus() == 404) {
                            if (page >= responseModel.getPages()) {
                                binding.list.onMoreListener = null;
                            }
                            adapter.notifyDataSetChanged();
                        } else if (responseModel.getStatus() == 401) {
                            AppUtils.showToast(context, responseModel.getMessage());
                            AppUtils.logoutAndRestart(ActivityLabSelectForPrescription.this);
                        } else {
                            AppUtils.showToast(context, responseModel.getMessage());
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    // The stale-reply check comes first, so an older failure cannot hide the
                    // progress of a newer request or show an outdated toast.
                    if (requestSeq != labRequestSeq) {
                        return;
                    }
                    binding.list.hideProgress();
                    if (StringUtils.isNotEmpty(error)) {
                        String logTag = ActivityLabSelectForPrescription.tag;
                        AppUtils.showToast(context, error);
                    }
                }
            });
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    /**
     * Checks run in a fixed order: a closed lab is refused, then a missing profile gender opens
     * the gender dialog, and only after both checks does the tapped button's id choose between
     * quote and book. A position of -1 is ignored.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (position != -1) {
            try {
                AppUtils.logEvent(getApplicationContext(), "Click List", "ActivityLabSelectionForPrescription_ClickList");
                AppUtils.logFirebaseEvent(getApplicationContext(), "Click List", "ActivityLabSelectionForPrescription_ClickList");
            } catch (Exception ex) {
                ex.getMessage();
            }

            // A lab whose isOpen value is "0" is refused with a toast and no request is made.
            if (adapter.items.get(position).getIsOpen().equals("0")) {
                AppUtils.showToast(context, "Currently Lab is Closed!");
            } else if (userSession.getGender().isEmpty()) {
                {
                    final Dialog dialog = new Dialog(context, R.style.NewDialog1);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.gender_dialog);
                    dialog.getWindow().getAttributes().windowAnimations = R.style.MyAnimation;

                    final ExpansionLayout expansionLayout = (ExpansionLayout) dialog.findViewById(R.id.mELOrderTimeline);

                    Button btn_next = (Button) dialog.findViewById(R.id.btn_next);
                    final TextView selectedGenderText = (TextView) dialog.findViewById(R.id.txt_selected_gender);
                    TextView maleText = (TextView) dialog.findViewById(R.id.txt_male);
                    TextView femaleText = (TextView) dialog.findViewById(R.id.txt_female);
                    TextView otherText = (TextView) dialog.findViewById(R.id.txt_other);


                    ImageView img_close = (ImageView) dialog.findViewById(R.id.img_close);


                    maleText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Selecting a gender only stores it and updates the label. Nothing is
                            // sent until the next button is pressed.
                            gender = "male";
                            selectedGenderText.setText("Male");
                            if (expansionLayout.isExpanded())
                                expansionLayout.collapse(false);
                        }
                    });

                    femaleText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            gender = "female";
                            selectedGenderText.setText("Female");
                            if (expansionLayout.isExpanded())
                                expansionLayout.collapse(false);
                        }
                    });

                    otherText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            gender = "other";
                            selectedGenderText.setText("Other");
                            if (expansionLayout.isExpanded())
                                expansionLayout.collapse(false);
                        }
                    });

                    btn_next.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog stays open until one of the three options has been
                            // chosen. Closing it with img_close drops the click without saving
                            // anything.
                            if (TextUtils.isEmpty(gender)) {
                                AppUtils.showToast(context, "Please Select Gender");
                            } else {
                                dialog.dismiss();
                                // position is the clicked lab's row. It is passed on to
                                // PrescriptionResponseListener through updateProfile.
                                updateProfile(position);
                            }
                        }
                    });

                    img_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();

                }
            } else if (view.getId() == R.id.txtQuotation) {
                // Sends a quote request for this lab and the order's prescription. Address, date
                // and package are left blank and wallet and prices are set to "0". The response is
                // handled by PrescriptionResponseCallback, which receives this activity.
                orderModel.lab = adapter.items.get(position);
                // The loading dialog is shown before the request is built. If building it throws,
                // the catch below dismisses it so it does not stay on screen.
                progressHelper.showLoadingDialog(this);
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("user_id", userSession.getId());
                    jsonObject.put("lab_id", orderModel.lab.getLabId());
                    jsonObject.put("package_id", "");
                    jsonObject.put("prescription_id", orderModel.prescription.getLabPrescriptionId());
                    jsonObject.put("order_type", "quote");
                    jsonObject.put("use_wallet", "0");
                    jsonObject.put("test_at", "");
                    jsonObject.put("price_for_sample_pickup", "0");
                    jsonObject.put("order_price", "0");
                    jsonObject.put("user_address_id", "");
                    jsonObject.toString();
                    String data = jsonObject.toString();
                    String decrypted = AppUtils.decryptString(context, data);
                    Call<ResponseBody> call = StringUtils.getApiService().labOrder(userSession.getApiToken(), decrypted);
                    requestHelper.execute(context, false, call, new PrescriptionResponseCallback(this));
                } catch (Exception e) {
                    progressHelper.dismissDialog(this);
                    e.printStackTrace();
                }
            } else if (view.getId() == R.id.txtBook) {
                // Booking does no network call here. It tags the order as "prescription" and
                // passes it to ActivityLabTestAt under the same extra key this screen reads.
                orderModel.lab = adapter.items.get(position);
                orderModel.orderType = "prescription";
                Intent intent = new Intent(context, ActivityLabTestAt.class);
                intent.putExtra("orderModel", orderModel);
                startActivity(intent);
            }
        }
    }

    /**
     * Re-sends the user's stored profile with the gender picked in the dialog. Gender is coded as
     * male 1, female 2 and other 0. The body goes through AppUtils.decryptString and
     * AppUtils.createRequestBody and is sent with the API token. PrescriptionResponseListener
     * receives this activity and the clicked position to handle the reply.
     */
    private void updateProfile(int position) {
        try {
            JSONObject data = new JSONObject();
            data.put("user_id", userSession.getId());
            data.put("name", userSession.getName());
            data.put("email", userSession.getEmail());
            data.put("mobile_number", userSession.getMobileNo());
            data.put("dob", userSession.getDob());
            // gender is non-empty here, because the next button only calls updateProfile after
            // TextUtils.isEmpty(gender) returns false.
            if (gender.equals("male")) {
                data.put("gender", 1);
            } else if (gender.equals("female")) {
                data.put("gender", 2);
            } else if (gender.equals("other")) {
                data.put("gender", 0);
            }
            data.put("referral_code", StringUtils.isNotEmpty(userSession.getReferralCode()) ? "" : userSession.getReferralCode());
            Log.e("data", "data==" + data.toString());
            String decrypted = AppUtils.decryptString(context, data.toString());
            Call<ResponseBody> call = StringUtils.getApiService().editProfile(userSession.getApiToken(), AppUtils.createRequestBody(decrypted), null);
            ApiCaller requestHelper = new ApiCaller();
            // A separate ApiCaller is created here, and the true flag is passed where loadLabs and
            // the quote request pass false.
            requestHelper.execute(context, true, call, new PrescriptionResponseListener(this, position));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
