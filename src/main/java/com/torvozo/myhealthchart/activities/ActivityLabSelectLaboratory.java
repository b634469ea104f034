/*
 * Lets the user pick a laboratory from a server-backed, paged list filtered by city and search
 * text, then either collects a missing gender or moves on to package selection. Spinner, search
 * and pull-to-refresh events all lead to reloadLabs, which resets paging and calls fetchLabs.
 * fetchLabs requests one page of ten labs, and its callback replaces or appends to labs and
 * advances page. loadGeneration and page are shared state: each reload bumps the generation so
 * that late replies from an earlier query are dropped. A lab click goes through onItemClick, which
 * sends a profile update with the chosen gender through update_genderApi when none is stored.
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
import com.torvozo.myhealthchart.dialogs.DialogNoInternet;
import com.torvozo.myhealthchart.materialsearchview.MaterialSearchView;
import com.torvozo.myhealthchart.superrecyclerview.SuperRecyclerView;

import app.adapters.HighlightArrayAdapter;
import app.adapters.LaboratoryAdapter;
import app.binding.PharmacyPickerBinding;
import e.n.b.callback.ItemClickListener;
import app.listeners.LabMoreListener;
import app.listeners.LabSelectCallback;
import app.listeners.LabSelectRetryListener;
import app.network.api.ApiCaller;
import app.network.api.ResponseListener;
import app.pharmacy.order.FormState;
import app.pharmacy.order.detail.Lab;
import app.pharmacy.order.detail.LabResponse;
import app.support.AppPreferences;
import app.support.AppUtils;
import image.picker.StringUtils;
import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;

public class ActivityLabSelectLaboratory extends BaseActivity implements ItemClickListener {

    public static final String TAG = ActivityLabSelectLaboratory.class.getSimpleName();

    /**
     * Index into cityNames of the city whose id matches PharmaApp.count; it stays 0 when none
     * matches.
     */
    public int selectedCityIndex = 0;
    /**
     * Gender picked in the dialog. Only the three option handlers set it and nothing resets it, so
     * a choice survives closing and reopening the dialog.
     */
    public String gender;
    public PharmacyPickerBinding binding;
    public Context context;
    public AppPreferences prefs;
    public LaboratoryAdapter adapter;
    /**
     * Next page to request, starting at 1. fetchLabs increments it after a 200 reply that isn't
     * the last page, and reloadLabs resets it.
     */
    public int page = 1;
    /**
     * Search text sent as search_labs. Empty means no filter, and the close handlers set it back
     * to empty.
     */
    public String searchQuery = "";
    public ArrayList<String> cityNames = new ArrayList<>();
    public FormState orderModel;
    /**
     * List handed to LaboratoryAdapter. A page 1 reply replaces its contents and later pages
     * append to it.
     */
    public List<Lab> labs = new ArrayList<>();
    /**
     * Counter bumped by each reloadLabs call; a reply whose captured value differs from it is
     * ignored.
     */
    private int loadGeneration = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PharmacyPickerBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);

        context = this;
        prefs = new AppPreferences(this);

        binding.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Builds the spinner entries in PharmaApp.items order and remembers which one to
        // preselect. Integer.parseInt throws if an item id isn't numeric, and when several ids
        // match, the last index wins because the loop keeps overwriting.
        for (int i = 0; i < PharmaApp.items.size(); i++) {
            if (PharmaApp.count == Integer.parseInt(PharmaApp.items.get(i).getId())) {
                selectedCityIndex = i;
            }

            cityNames.add(PharmaApp.items.get(i).getName());
        }
        // The launching intent must carry orderModel, because onItemClick writes the chosen lab
        // into it.
        orderModel = (FormState) ActivityLabSelectLaboratory.this.getIntent().getSerializableExtra("orderModel");

        binding.searchView.setHint(context.getString(R.string.search_laboratory));
        binding.searchView.setTypeface(ResourcesCompat.getFont(context, R.font.metropolis_medium));
        binding.searchView.clearFocus();
        binding.list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new LaboratoryAdapter(context, labs);
        binding.list.setAdapter(adapter);
        adapter.listener = this;


        // Pull-to-refresh reloads from page 1 with the current city and query; offline it shows
        // the retry dialog instead.
        binding.list.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (AppUtils.isNetworkAvailable(context)) {
                    reloadLabs(ActivityLabSelectLaboratory.this);
                } else {
                    showNoInternet(ActivityLabSelectLaboratory.this);
                }
            }
        });


        // Both a submit and every text change restart the list from page 1, so typing sends one
        // request per change; the generation check in fetchLabs keeps only the newest reply. Blank
        // text returns false and leaves searchQuery unchanged.
        binding.searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (StringUtils.isValidString(query)) {
                    searchQuery = query;
                    if (AppUtils.isNetworkAvailable(context)) {
                        Log.d("TAG", "setOnQueryTextListener");
                        reloadLabs(ActivityLabSelectLaboratory.this);
                    } else {
                        showNoInternet(ActivityLabSelectLaboratory.this);
                    }
                    return true;
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (StringUtils.isValidString(s)) {
                    searchQuery = s;
                    if (AppUtils.isNetworkAvailable(context)) {
                        Log.d("TAG", "onQueryTextChange");
                        reloadLabs(ActivityLabSelectLaboratory.this);
                    } else {
                        showNoInternet(ActivityLabSelectLaboratory.this);
                    }
                    return true;
                }

                return false;
            }
        });


        // Closing the search view reloads only when a query was active, clearing it first so the
        // unfiltered list returns; with no query the current list is kept.
        binding.searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewCloseEmptyButtonClick() {
                if (StringUtils.isValidString(searchQuery)) {
                    searchQuery = "";
                    if (AppUtils.isNetworkAvailable(context)) {
                        Log.d("TAG", "onSearchViewCloseEmptyButtonClick");
                        reloadLabs(ActivityLabSelectLaboratory.this);
                    } else {
                        showNoInternet(ActivityLabSelectLaboratory.this);
                    }
                }
            }

            @Override
            public void onSearchViewShown() {

            }

            @Override
            public void onSearchViewClosed() {
                if (StringUtils.isValidString(searchQuery)) {
                    searchQuery = "";
                    if (AppUtils.isNetworkAvailable(context)) {
                        Log.d("TAG", "onSearchViewClosed");
                        reloadLabs(ActivityLabSelectLaboratory.this);
                    } else {
                        showNoInternet(ActivityLabSelectLaboratory.this);
                    }
                }
            }
        });


        // No other step in onCreate starts a load, so the first list comes from onItemSelected
        // when the spinner reports its selection. Changing the city also reloads from page 1.
        binding.spinner.setAdapter(new HighlightArrayAdapter(context, R.layout.row_item_spinner_text, cityNames));
        binding.spinner.setSelection(selectedCityIndex);
        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (AppUtils.isNetworkAvailable(context)) {
                    Log.d("TAG", "FIRST");
                    reloadLabs(ActivityLabSelectLaboratory.this);
                } else {
                    showNoInternet(ActivityLabSelectLaboratory.this);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Restarts the list. It installs a fresh LabMoreListener because fetchLabs nulls the listener
     * on the last page, sets page back to 1, and bumps loadGeneration so replies to earlier
     * requests are discarded. It then empties labs and sends the first request.
     */
    public static void reloadLabs(ActivityLabSelectLaboratory activity) {
        SuperRecyclerView list = activity.binding.list;
        list.onMoreListener = null;
        list.setOnMoreListener(new LabMoreListener(activity));
        activity.page = 1;
        activity.loadGeneration++;
        activity.binding.list.showProgress();
        activity.labs.clear();
        activity.fetchLabs();
    }

    /**
     * Shows a no-internet dialog that can't be cancelled; its retry listener receives both the
     * activity and the dialog.
     */
    public static void showNoInternet(ActivityLabSelectLaboratory activity) {
        DialogNoInternet dialog = new DialogNoInternet();
        dialog.setCancelable(false);
        dialog.listener = new LabSelectRetryListener(activity, dialog);
        dialog.show(activity.getSupportFragmentManager(), DialogNoInternet.TAG);
    }

    @Override
    public void onItemClick(View view, int postion) {
        if (postion != -1) {
            // Analytics failures are caught so that the click still proceeds.
            try{
                AppUtils.logEvent(context, "Click List", "ActivityLabSelectLaboratory_ClickList");
                AppUtils.logFirebaseEvent(context, "Click List", "ActivityLabSelectLaboratory_ClickList");
            }catch (Exception e){
                e.getMessage();
            }

            if (adapter.items.get(postion).getIsOpen().equals("0")) {
                AppUtils.showToast(context, "Currently Lab is Closed!");
            } else {
                Log.e("getGender", "getGender==" + prefs.getGender());
                if (prefs.getGender().isEmpty()) {
                    Dialog dialog = new Dialog(context,R.style.NewDialog1);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.gender_dialog);
                    dialog.getWindow().getAttributes().windowAnimations = R.style.MyAnimation;



                    ExpansionLayout mELOrderTimeline =(ExpansionLayout) dialog.findViewById(R.id.mELOrderTimeline);
                    Button btnNext =(Button)dialog.findViewById(R.id.btn_next) ;
                    TextView selectedGender =(TextView)dialog.findViewById(R.id.txt_selected_gender) ;
                    TextView maleText = (TextView) dialog.findViewById(R.id.txt_male);
                    TextView femaleText = (TextView) dialog.findViewById(R.id.txt_female);
                    TextView otherText = (TextView) dialog.findViewById(R.id.txt_other);
                    ImageView close = (ImageView) dialog.findViewById(R.id.img_close);

                    // Each option handler sets gender and the shown label, then collapses the
                    // expansion panel if it is open.
                    maleText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gender = "male";
                            selectedGender.setText("Male");
                            if (mELOrderTimeline.isExpanded()) {
                                mELOrderTimeline.collapse(false);
                            }
                        }
                    });

                    femaleText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            gender = "female";
                            selectedGender.setText("Female");
                            if (mELOrderTimeline.isExpanded()) {
                                mELOrderTimeline.collapse(false);
                            }

                        }
                    });

                    otherText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            gender = "other";
                            selectedGender.setText("Other");
                            if (mELOrderTimeline.isExpanded()) {
                                mELOrderTimeline.collapse(false);
                            }

                        }
                    });




                    // Next requires a choice. It dismisses the dialog before sending the update,
                    // and the clicked position travels with the request.
                    btnNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                                if (TextUtils.isEmpty(gender)){
                                    AppUtils.showToast(context, "Please Select Gender");
                                }else{
                                    dialog.dismiss();
                                    update_genderApi(postion, gender);
                                }
                        }
                    });

                    // Closing drops the click without calling the server, and gender keeps any
                    // option already picked.
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();

                        }
                    });
                    dialog.show();
                } else {
                    orderModel.lab = adapter.items.get(postion);
                    Intent intent = new Intent(context, ActivityLabOrderPackages.class);
                    intent.putExtra("orderModel", orderModel);
                    startActivity(intent);

                }
            }
        }
    }


    /**
     * Sends the full profile from prefs, plus the chosen gender code, to editProfile. A gender
     * other than the three dialog values adds no gender key. The JSON passes through
     * AppUtils.decryptString, and the reply goes to LabSelectCallback together with the clicked
     * position. A JSONException ends the method with no request sent.
     */
    private void update_genderApi(int postion, String gender) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("user_id", prefs.getId());
            obj.put("name", prefs.getName());
            obj.put("email", prefs.getEmail());
            obj.put("mobile_number", prefs.getMobileNo());
            obj.put("dob", prefs.getDob());
            // Server gender codes: male = 1, female = 2, other = 0
            if (gender.equals("male")) {
                obj.put("gender", 1);
            } else if (gender.equals("female")) {
                obj.put("gender", 2);
            } else if (gender.equals("other")) {
                obj.put("gender", 0);
            }
            obj.put("referral_code", StringUtils.isValidString(prefs.getReferralCode()) ? "" : prefs.getReferralCode());

            Log.e("data", "data==" + obj.toString());
            String strJson = AppUtils.decryptString(context, obj.toString());
            Call<ResponseBody> response = StringUtils.getApiService().editProfile(prefs.getApiToken(), AppUtils.createRequestBody(strJson),null);
            new ApiCaller().execute(context, true, response, new LabSelectCallback(this, postion));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests the current page of labs for the selected city and searchQuery, ten per page.
     * getSelectedItem needs a spinner entry, so cityNames must not be empty. The generation and
     * page captured below let the callback reject replies that a later reload or page advance has
     * overtaken.
     */
    public final void fetchLabs() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", prefs.getId());
            jsonObject.put("search_labs", searchQuery);
            jsonObject.put("page", page);
            jsonObject.put("city_name", binding.spinner.getSelectedItem().toString());
            jsonObject.put("limit", 10);

            String strJson = jsonObject.toString();
            Log.e("strJson", "strJson==" + strJson);
            String strData = AppUtils.decryptString(context, strJson);
            Call<ResponseBody> response = StringUtils.getApiService().listOfLab(prefs.getApiToken(), strData);
            final int requestGeneration = loadGeneration;
            final int requestPage = page;
            new ApiCaller().execute(context, false, response, new ResponseListener() {
                @Override
                public void onSuccess(String body) {
                    // Example: a reply for page 2 of generation 3 arrives after a search has
                    // bumped loadGeneration to 4 and reset page to 1. Both checks fail, so the
                    // reply is dropped rather than mixed into the new list.
                    if (requestGeneration != loadGeneration || requestPage != page) {
                        return;
                    }
                    if (StringUtils.isValidString(body)) {

                        Log.e("laboratorylist","laboratorylist11=="+body);

                        binding.list.hideProgress();
                        LabResponse response = new Gson().fromJson(body, LabResponse.class);
                        // A 200 reply with empty data still runs the page logic below after the
                        // toast, so on page 1 the list ends up empty.
                        if (response.getStatus() == 200) {
                            if (response.getData().isEmpty()) {
                                AppUtils.showToast(context, "No Lab Available!");
                            }
                            // Example: with 10 labs shown and page 2 returning 10 more,
                            // notifyItemRangeInserted(10, 10) updates only the new rows.
                            if (page == 1) {
                                labs.clear();
                                adapter.items.clear();
                                labs.addAll(response.getData());
                                adapter.notifyDataSetChanged();
                            } else if (page > 1) {
                                int prevSize = labs.size();
                                labs.addAll(response.getData());
                                adapter.notifyItemRangeInserted(prevSize, labs.size() - prevSize);
                            }
                            // Last page reached: stop loading more
                            if (page >= response.getPages()) {
                                binding.list.onMoreListener = null;
                            } else {
                                page++;
                            }
                        } else if (response.getStatus() == 404) {
                            // A 404 shows the server message and stops paging only when page is at
                            // or past the page count; page is not advanced.
                            AppUtils.showToast(context, response.getMessage());
                            if (page >= response.getPages())
                                binding.list.onMoreListener = null;
                            adapter.notifyDataSetChanged();
                        } else if (response.getStatus() == 401) {
                            // A 401 ends the session through logoutAndRestart after showing the
                            // message.
                            AppUtils.showToast(context, response.getMessage());
                            AppUtils.logoutAndRestart(ActivityLabSelectLaboratory.this);
                        } else {
                            AppUtils.showToast(context, response.getMessage());
                        }
                    }
                }

                @Override
                public void onError(String msg) {
                    // Errors hide the progress indicator even when there is no message to show.
                    binding.list.hideProgress();
                    if (StringUtils.isValidString(msg)) {
                        AppUtils.showToast(context, msg);
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
