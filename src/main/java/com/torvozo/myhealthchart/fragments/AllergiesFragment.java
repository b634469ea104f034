/*
 * Shows a paged list of allergy records for the family member chosen through an EventBus
 * KeyValueEvent, and lets the user add a record through a bottom sheet or delete one through a
 * confirmation dialog. onAttach stores the context and registers for events, and onDetach
 * unregisters. onViewCreated builds the preferences, API caller, helper and adapter, and loads
 * page 1 only when a member is already set. reloadAllergies resets the page, the list and the
 * load-more listener, then loadAllergies sends the user, member and page and appends the returned
 * records, advancing page until the server's total page count is reached.
 */
package com.torvozo.myhealthchart.fragments;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.adapter.AllergiesListAdapter;
import com.torvozo.myhealthchart.dialogs.DialogDelete;
import com.torvozo.myhealthchart.superrecyclerview.SuperRecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import e.n.b.callback.ItemClickListener;
import app.network.api.ApiCaller;
import app.network.api.ResponseListener;
import app.callbacks.AllergiesDeleteCallback;
import app.callbacks.DatePickerListener;
import app.callbacks.DeleteAllergyListener;
import app.events.KeyValueEvent;
import app.scroll.OnLoadMoreListener;
import app.support.AppPreferences;
import app.support.AppUtils;
import health.allergy.AllergyRecord;
import health.allergy.AllergyResponse;
import image.picker.StringUtils;
import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the adapter's item click listener (set in onViewCreated), so tapping a row opens the
 * delete confirmation for that position.
 */
public class AllergiesFragment extends Fragment implements ItemClickListener {

    public static final String TAG = AllergiesFragment.class.getSimpleName();
    @BindView(R.id.rvAllergies)
    public SuperRecyclerView rvAllergies;
    public AllergiesListAdapter adapter;

    /**
     * Shared by reference with the adapter; loads only append to it, so reloadAllergies must empty
     * it before a new page 1 or rows would repeat.
     */
    public List<AllergyRecord> allergies = new ArrayList<>();

    public ApiCaller apiClient;

    public AppPreferences userSession;

    /**
     * Empty until a member-select event arrives; while it is empty, onViewCreated skips loading
     * and the save check in the add sheet fails.
     */
    public String familyMemberId = "";

    public Unbinder unbinder = null;

    public AppUtils helper;

    /**
     * The next page to request, starting at 1. loadAllergies increments it after each page below
     * the total, and reloadAllergies resets it.
     */
    public int page = 1;

    public Context context;

    /**
     * Six color resources; randomInRange(0,5) picks an index into this array for each loaded
     * record.
     */
    public int[] colorResIds = new int[]{R.color.color_line_1, R.color.color_line_2, R.color.color_line_3, R.color.color_line_4, R.color.color_line_5, R.color.color_line_6};


    @Override
    public void onItemClick(View v, int position) {
        // The dialog gets a DeleteAllergyListener holding this fragment, the dialog and the tapped
        // position, and it is shown in the child fragment manager.
        DialogDelete dialog = DialogDelete.newInstance(context.getString(R.string.msg_do_you_want_to_delete_allergis));
        dialog.setCancelable(true);
        dialog.listener = new DeleteAllergyListener(this, dialog, position);
        dialog.show(getChildFragmentManager(), DialogDelete.TAG);
    }


    public final void reloadAllergies() {
        // Returns while the view is unbound (before onViewCreated or after unbind nulls
        // rvAllergies), because member-select events can arrive at any point between onAttach and
        // onDetach.
        if (rvAllergies == null) return;
        // The load-more listener is reinstalled because loadAllergies sets it to null once the
        // last page is loaded; without this, a reload after paging to the end could never page
        // again.
        rvAllergies.onMoreListener = null;
        rvAllergies.setOnMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(int totalCount, int beforeMore, int lastVisible) {
                loadAllergies();
            }
        });
        // Paging and the shared list are reset and the adapter is told before the request, so page
        // 1 of the new load starts from an empty list.
        page = 1;
        allergies.clear();
        adapter.notifyDataSetChanged();
        rvAllergies.showProgress();
        loadAllergies();
    }


    @OnClick(R.id.mBtnAdd)
    public void onBtnAddClick() {
        // Log event
        try {
            // Logging failures are caught and ignored so they never stop the sheet from opening.
            AppUtils.logEvent(getContext(), "Add Allergies FAB button pressed", "AllergiesFragment_FAB");
            AppUtils.logFirebaseEvent(getContext(), "Add Allergies FAB button pressed", "AllergiesFragment_FAB");

        } catch (Exception e) {
            String m = e.getMessage();
        }

        // A new bottom sheet is built on each tap, and its views are looked up in its own inflated
        // layout, not through ButterKnife.
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        View view = getLayoutInflater().inflate(R.layout.dialog_add_allergies, null);
        dialog.setContentView(view);

        TextInputLayout mTilAllergiesName = view.findViewById(R.id.mTilAllergiesName);
        TextInputEditText mEdtAllergiesName = view.findViewById(R.id.mEdtAllergiesName);

        TextInputLayout mTilDate = view.findViewById(R.id.mTilDate);
        TextInputEditText mEdtDate = view.findViewById(R.id.mEdtDate);

        mEdtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.hideKeyboard(0);

                // The picker starts at today, or at the date already in the field (parsed as
                // dd-MM-yyyy), so reopening it shows the chosen day.
                Calendar calendar = Calendar.getInstance();
                if (StringUtils.isNotEmpty(mEdtDate.getText().toString())) {
                    calendar = StringUtils.parseDate(mEdtDate.getText().toString(), "dd-MM-yyyy");
                }

                DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerListener(AllergiesFragment.this, mEdtDate), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // The maximum is the current time, so no future day can be picked.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });

        TextView mTxtBack = view.findViewById(R.id.mTxtBack);
        mTxtBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button mBtnAdd = view.findViewById(R.id.mBtnAdd);
        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saves only when the name passes validateLengthRange (3 is also the count in its error
                // text), a date is entered, and a member is selected. Otherwise the dialog stays
                // open. With no member selected, the tap does nothing.
                if (StringUtils.validateLengthRange(context, mEdtAllergiesName, mTilAllergiesName, context.getString(R.string.err_enter_allergies_name), 3, context.getString(R.string.err_allergies_name_contains_character, 3), 220, "") && StringUtils.validateNotEmpty(mEdtDate, mTilDate, context.getString(R.string.err_enter_date_of_birth)) && StringUtils.isNotEmpty(familyMemberId)) {

                    // Log event
                    try {
                        AppUtils.logEvent(getContext(), "Add " + " button pressed", "AllergiesFragment_Add");
                        AppUtils.logFirebaseEvent(getContext(), "Add " + " button pressed", "AllergiesFragment_Add");
                    } catch (Exception e) {
                        String m = e.getMessage();
                    }

                    // The sheet closes before the request is sent; its field values are read after
                    // dismissal.
                    dialog.dismiss();

                    String allergingName = mEdtAllergiesName.getText().toString();
                    // Converts the entered dd-MM-yyyy date to yyyy-MM-dd and appends the current
                    // clock time as HH:mm:ss, so allergy_date is sent in the form yyyy-MM-dd
                    // HH:mm:ss.
                    String date = StringUtils.formatDate(StringUtils.parseDate(mEdtDate.getText().toString(), "dd-MM-yyyy"), "yyyy-MM-dd");
                    String time = StringUtils.formatDate(Calendar.getInstance(), "HH:mm:ss");

                    String alergyDateTime = (date + " " + time);
                    saveAllergies(alergyDateTime, allergingName);

                }
            }
        });


        dialog.show();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding has to come first, because rvAllergies stays null until ButterKnife.bind fills
        // it. context was already stored by onAttach.
        unbinder = ButterKnife.bind(this, view);
        userSession = new AppPreferences(context);
        apiClient = new ApiCaller();
        helper = new AppUtils(getActivity());

        // The adapter holds the same list object that the load callbacks fill.
        adapter = new AllergiesListAdapter(context, allergies);
        adapter.listener = this;

        rvAllergies.setLayoutManager(new LinearLayoutManager(context));
        rvAllergies.setAdapter(adapter);
        // Pull-to-refresh runs the full reload from page 1.
        rvAllergies.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadAllergies();
            }
        });
        // Without a selected member nothing loads here; the first load then comes from
        // onEventHealthMemberSelect.
        if (StringUtils.isNotEmpty(familyMemberId)) reloadAllergies();

        // Log event
        try {
            AppUtils.logEvent(getContext(), "Allergies Screen", "AllergiesFragment_Allergies");
            AppUtils.logFirebaseEvent(getContext(), "Allergies Screen", "AllergiesFragment_Allergies");
        } catch (Exception e) {
            String m = e.getMessage();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
        // Registration lasts from attach to detach, longer than the view does, which is why
        // reloadAllergies checks rvAllergies for null.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_allergies, container, false);
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the JSON body from the stored user id, the selected member, the date-time and the
     * name, passes its text through AppUtils.decryptString, and sends it with the stored API
     * token. The result goes to an AllergiesDeleteCallback holding this fragment. execute gets
     * true as its second argument here and false in loadAllergies. A JSONException is only
     * printed, and nothing is sent.
     */
    private void saveAllergies(String alergyDateTime, String allergingName) {
        try {
            JSONObject param = new JSONObject();
            param.put("user_id", userSession.getId());
            param.put("family_member_id", familyMemberId);
            param.put("allergy_date", alergyDateTime);
            param.put("allergy_name", allergingName);

            String requestbody = AppUtils.decryptString(context, param.toString());

            Call<ResponseBody> allergiesAdd = StringUtils.getApiService().createAllergy(userSession.getApiToken(), requestbody);
            apiClient.execute(context, true, allergiesAdd, new AllergiesDeleteCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread. An event that is null or has an empty key is ignored; otherwise the
     * member changes and the list reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHealthMemberSelect(KeyValueEvent event) {
        if (event != null && StringUtils.isNotEmpty(event.key)) {
            familyMemberId = event.key;
            reloadAllergies();
        }
    }

    /**
     * Called by reloadAllergies for page 1 and by the load-more listener for later pages. The
     * request body is the user id, member id and page as JSON, passed through
     * AppUtils.decryptString and sent with the API token.
     */
    public final void loadAllergies() {
        try {
            JSONObject param = new JSONObject();
            param.put("user_id", userSession.getId());
            param.put("family_member_id", familyMemberId);
            param.put("page", page);
            String params = param.toString();

            params = AppUtils.decryptString(context, param.toString());

            Call<ResponseBody> allergiesCall = StringUtils.getApiService().healthSummaryAllergies(userSession.getApiToken(), params);
            apiClient.execute(context, false, allergiesCall, new ResponseListener() {
                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onSuccess(String response) {
                    // The response can arrive after the view is destroyed; this check keeps it
                    // from touching unbound views.
                    if (rvAllergies == null) return;
                    // An empty response is ignored entirely, and the progress indicator is left as
                    // it was.
                    if (StringUtils.isNotEmpty(response)) {
                        rvAllergies.hideProgress();

                        AllergyResponse allergyResponse = new Gson().fromJson(response, AllergyResponse.class);
                        // Only statuses 200, 404 and 401 are handled; any other status changes
                        // nothing.
                        if (allergyResponse.getStatus() == 200) {
                            // Page 1 appends to the list that reloadAllergies has already emptied,
                            // and an empty page 1 clears the list so no rows show.
                            if (page == 1) {
                                if (allergyResponse.getData().getContent().size() > 0) {
                                    for (int i = 0; i < allergyResponse.getData().getContent().size(); i++) {
                                        AllergyRecord record = allergyResponse.getData().getContent().get(i);
                                        // The record's position field is given a color int chosen
                                        // at random from colorResIds; for example, index 2 gives
                                        // color_line_3.
                                        record.position = ContextCompat.getColor(context, colorResIds[randomInRange(0,5)]);
                                        allergies.add(record);
                                    }

                                } else {
                                    allergies.clear();
                                }

                                adapter.notifyDataSetChanged();

                            } else if (page > 1) {
                                // For later pages, the old size is recorded so only the new rows
                                // are announced: with 10 rows and 10 new records, this calls
                                // notifyItemRangeInserted(10, 10).
                                int old = allergies.size();
                                for (int i = 0; i < allergyResponse.getData().getContent().size(); i++) {
                                    AllergyRecord record = allergyResponse.getData().getContent().get(i);
                                    record.position = ContextCompat.getColor(context, colorResIds[randomInRange(0,5)]);
                                    allergies.add(record);
                                }

                                adapter.notifyItemRangeInserted(old, allergyResponse.getData().getContent().size());
                            }
                            // With totalPage 3, page moves from 1 to 2 to 3, and loading page 3
                            // removes the load-more listener instead of incrementing page.
                            if (page >= allergyResponse.getData().getTotalPage()) {
                                rvAllergies.onMoreListener = null;
                            } else
                                page++;

                        } else if (allergyResponse.getStatus() == 404) {
                            // A 404 adds no rows; it only stops paging once the current page has
                            // reached the total.
                            if (page >= allergyResponse.getData().getTotalPage()) {
                                rvAllergies.onMoreListener = null;
                            }
                            adapter.notifyDataSetChanged();

                        } else if (allergyResponse.getStatus() == 401) {
                            // On 401 the server message is shown and the user is logged out, but
                            // only while the fragment still has an activity.
                            if (getActivity() != null) {
                                AppUtils.showToast(context, allergyResponse.getMessage());
                                AppUtils.logoutAndRestart(getActivity());
                            }

                        }

                    }
                }

                @Override
                public void onError(String errorMessage) {
                    // On error the progress indicator is hidden and the page is left unchanged, so
                    // the next load-more or refresh retries the same page.
                    if (rvAllergies == null) return;
                    rvAllergies.hideProgress();
                    adapter.notifyDataSetChanged();
                    if (getActivity() != null) AppUtils.showToast(context, errorMessage);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns a uniform int from min to max inclusive. range is max - min + 1, so (0,5) calls
     * nextInt(6), giving 0 to 5, and then adds 0. If min is greater than max, it throws. A new
     * Random is created on each call.
     */
    public int randomInRange(int min, int max) {
        if (min > max) {
            throw new IllegalArgumentException("Invalid range");
        }
        int range = max - min + 1;
        return new Random().nextInt(range)+min;
    }


}
