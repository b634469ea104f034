/*
 * Shows a paged, filterable list of treatment records for one family member, loaded from a
 * timeline API. reloadTimeline resets the page to 1, empties the shared item list and installs a
 * load-more listener. fetchTimeline then posts the current filters (member, dates, disease, search
 * text, page), appends the returned items and advances the page until the total page count is
 * reached. Search submit and close, pull-to-refresh, a KeyValueEvent member selection and a
 * LabReportChangedEvent all lead to reloadTimeline. onAttach must run before onViewCreated because
 * the context it stores feeds the preferences and the adapter, and EventBus registration lasts
 * from onAttach to onDetach.
 */
package com.torvozo.myhealthchart.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.activities.ActivityAddDisease;
import com.torvozo.myhealthchart.activities.ActivityHealthSummary;
import com.torvozo.myhealthchart.activities.ActivityHealthSummaryFilter;
import com.torvozo.myhealthchart.activities.ActivityTimelineDetail;
import com.torvozo.myhealthchart.adapter.TimelineListAdapter;
import com.torvozo.myhealthchart.materialsearchview.MaterialSearchView;
import com.torvozo.myhealthchart.superrecyclerview.SuperRecyclerView;

import util.json.JsonUtils;
import e.n.b.callback.ItemClickListener;
import app.events.KeyValueEvent;
import app.events.LabReportChangedEvent;
import health.treatment.TreatmentRecord;
import health.treatment.TreatmentRecordResponse;
import app.network.api.ApiCaller;
import app.network.api.ResponseListener;
import app.callbacks.TimelineResultListener;
import app.scroll.OnLoadMoreListener;
import app.support.AppPreferences;
import app.support.AppUtils;
import image.picker.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;

public class TimelineFragment extends Fragment implements ItemClickListener {
    public static final String TAG = TimelineFragment.class.getSimpleName();

    /**
     * Set by view binding and set back to null in onDestroyView, which is why reloadTimeline and
     * the network callbacks check it for null before touching views.
     */
    @BindView(R.id.mRvTimeline)
    public SuperRecyclerView mRvTimeline;
    public Unbinder unbinder = null;

    public Context context;
    public AppPreferences userPrefs;
    public ApiCaller requestManager;
    public TimelineListAdapter adapter;

    /**
     * Next page to request: reset to 1 by reloadTimeline and increased only after a 200 response
     * when more pages remain.
     */
    public int page = 1;
    /**
     * The adapter is built on this same list instance, so it is changed in place (clear and add)
     * and never reassigned, or the adapter would stop seeing updates.
     */
    public List<TreatmentRecord> timelineItems = new ArrayList<>();

    /**
     * All filters default to empty strings; while familyMemberId is empty, onViewCreated does not
     * load anything.
     */
    public String familyMemberId = "", startDate = "", endDate = "";
    public String diseaseId = "", searchText = "";

    /**
     * Six colour resources; randomInRange(0, 5) picks an index, so that range has to match this
     * array's length.
     */
    public int[] lineColors = new int[]{R.color.color_line_1, R.color.color_line_2, R.color.color_line_3, R.color.color_line_4, R.color.color_line_5, R.color.color_line_6};
    /**
     * Registered as a field initializer, so it runs while the fragment is constructed, which the
     * Activity Result API requires to happen before the fragment is created; results go to a
     * TimelineResultListener holding this fragment.
     */
    public ActivityResultLauncher<Intent> intentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new TimelineResultListener(this));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup adapter, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_timeline, adapter, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before mRvTimeline is used below; the returned unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        userPrefs = new AppPreferences(context);
        requestManager = new ApiCaller();

        // The adapter shares timelineItems, so list changes elsewhere only need a notify call.
        adapter = new TimelineListAdapter(context, timelineItems);
        adapter.itemClickListener = this;
        mRvTimeline.setLayoutManager(new LinearLayoutManager(context));
        mRvTimeline.setAdapter(adapter);

        // These icons and the search view are static members of the host activity, so this
        // requires ActivityHealthSummary to have set them up; each view creation replaces the
        // previous listeners.
        ActivityHealthSummary.filterIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    AppUtils.logEvent(TimelineFragment.this.context, " Filter Icon pressed", "TimelineFragment_Filter");
                    AppUtils.logFirebaseEvent(TimelineFragment.this.context, " Filter Icon pressed", "TimelineFragment_Filter");
                } catch (Exception e) {
                    e.getMessage();
                }

                Intent intent = new Intent(TimelineFragment.this.context, ActivityHealthSummaryFilter.class);
                TimelineFragment.this.intentLauncher.launch(intent, null);
            }
        });

        ActivityHealthSummary.searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search view only when it is not already open.
                if (!ActivityHealthSummary.searchView.searchOpen) {
                    ActivityHealthSummary.searchView.showSearch(true);
                }
            }
        });

        ActivityHealthSummary.searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty submit returns false and leaves both the search text and the list
                // unchanged.
                if (StringUtils.isNotEmpty(query)) {
                    TimelineFragment.this.searchText = query;
                    TimelineFragment.this.reloadTimeline();

                    return true;
                }

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        ActivityHealthSummary.searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewClosed() {
                // Reloads only when a search was active, so closing an unused search view does not
                // reset the list.
                if (StringUtils.isNotEmpty(TimelineFragment.this.searchText)) {
                    TimelineFragment.this.searchText = "";
                    TimelineFragment.this.reloadTimeline();
                }
            }

            @Override
            public void onSearchViewShown() {

            }

            @Override
            public void onSearchViewCloseEmptyButtonClick() {
                if (StringUtils.isNotEmpty(TimelineFragment.this.searchText)) {
                    TimelineFragment.this.searchText = "";
                    TimelineFragment.this.reloadTimeline();
                }
            }
        });

        // Pull-to-refresh discards loaded pages and starts again from page 1.
        mRvTimeline.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                TimelineFragment.this.reloadTimeline();
            }
        });
        // With no member selected yet, the first load waits for a KeyValueEvent.
        if (StringUtils.isNotEmpty(familyMemberId)) reloadTimeline();

        try {
            AppUtils.logEvent(context, "Timeline Screen", "TimelineFragment_Timeline");
            AppUtils.logFirebaseEvent(context, "Timeline Screen", "TimelineFragment_Timeline");
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Events can arrive while the view is destroyed but the fragment is still attached;
        // reloadTimeline then returns early because mRvTimeline is null.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.mBtnAdd)
    public void ivAddClick() {
        try {
            AppUtils.logEvent(context, "Add FAB button pressed", "TimelineFragment_Add");
            AppUtils.logFirebaseEvent(context, "Add FAB button pressed", "TimelineFragment_Add");
        } catch (Exception e) {
            e.getMessage();
        }

        Intent intent = new Intent(context, ActivityAddDisease.class);
        // Started with startActivity, not intentLauncher, so no result comes back to this
        // fragment.
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHealthMemberSelect(KeyValueEvent event) {
        if (event != null && StringUtils.isNotEmpty(event.key)) {
            this.familyMemberId = event.key;
            this.reloadTimeline();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position -1 is RecyclerView.NO_POSITION, meaning the clicked row no longer has an
        // adapter position.
        if (position != -1) {
            try {
                AppUtils.logEvent(context, "Timeline Item pressed", "TimelineFragment_Item");
                AppUtils.logFirebaseEvent(context, "Timeline Item pressed", "TimelineFragment_Item");
            } catch (Exception e) {
                e.getMessage();
            }

            Intent intent = new Intent(context, ActivityTimelineDetail.class);
            intent.putExtra("strFamilyMemberId", familyMemberId);
            // The position indexes timelineItems directly because the adapter is backed by the
            // same list.
            intent.putExtra("timeline_id", timelineItems.get(position).getId());
            startActivity(intent);
        }
    }

    /**
     * Restarts the list with the current filters: it arms paging, clears the items, shows the
     * progress view and requests page 1.
     */
    public final void reloadTimeline() {
        if (mRvTimeline == null) return;
        // Paging is switched off after the last page, so set the listener up again
        mRvTimeline.onMoreListener = null;
        // Each load-more trigger calls fetchTimeline, which requests whatever page currently
        // holds.
        mRvTimeline.setOnMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                TimelineFragment.this.fetchTimeline();
            }
        });

        page = 1;
        // Clearing before notifyDataSetChanged makes the adapter show the empty list while page 1
        // loads.
        timelineItems.clear();
        this.adapter.notifyDataSetChanged();
        this.mRvTimeline.showProgress();
        this.fetchTimeline();
    }

    public final void fetchTimeline() {
        try {
            JSONObject body = new JSONObject();
            body.put("user_id", userPrefs.getId());
            body.put("family_member_id", familyMemberId);
            body.put("start_date", startDate);
            body.put("end_date", endDate);
            body.put("disease_id", diseaseId);
            body.put("search_text", searchText);
            body.put("page", page);

            body.toString();

            // The JSON body is passed through AppUtils.decryptString, and the resulting string is
            // sent with the API token.
            String rc = AppUtils.decryptString(context, body.toString());
            Call<ResponseBody> call = StringUtils.getApiService().healthSummaryTimeline(userPrefs.getApiToken(), rc);
            requestManager.execute(context, false, call, new ResponseListener() {
                @Override
                @SuppressLint("NotifyDataSetChanged")
                public void onSuccess(String response) {
                    // The response may arrive after onDestroyView has nulled the binding, and then
                    // it is dropped.
                    if (TimelineFragment.this.mRvTimeline == null) return;
                    TimelineFragment.this.mRvTimeline.hideProgress();
                    if (StringUtils.isNotEmpty(response)) {
                        TreatmentRecordResponse resObj = (TreatmentRecordResponse) JsonUtils.fromJson(response, TreatmentRecordResponse.class);
                        if (resObj.getStatus() == 200) {
                            // Page 1 fills the freshly cleared list and redraws everything; later
                            // pages only announce the inserted range.
                            if (TimelineFragment.this.page == 1) {
                                for (int index = 0; index < resObj.getData().getContent().size(); index++) {
                                    TreatmentRecord item = resObj.getData().getContent().get(index);
                                    // item.position receives a resolved colour int picked at
                                    // random from lineColors, once for each fetched item.
                                    item.position = ContextCompat.getColor(TimelineFragment.this.context, TimelineFragment.this.lineColors[randomInRange(0, 5)]);
                                    TimelineFragment.this.timelineItems.add(item);
                                }

                                TimelineFragment.this.adapter.notifyDataSetChanged();
                            } else if (TimelineFragment.this.page > 1) {
                                // Taken before appending so the inserted range starts at the old
                                // end: with 20 items and 10 new ones, notifyItemRangeInserted(20,
                                // 10).
                                int currentDataCount = TimelineFragment.this.timelineItems.size();
                                for (int index = 0; index < resObj.getData().getContent().size(); index++) {
                                    TreatmentRecord item = resObj.getData().getContent().get(index);
                                    item.position = ContextCompat.getColor(TimelineFragment.this.context, TimelineFragment.this.lineColors[randomInRange(0, 5)]);
                                    TimelineFragment.this.timelineItems.add(item);
                                }

                                TimelineFragment.this.adapter.notifyItemRangeInserted(currentDataCount, resObj.getData().getContent().size());
                            }

                            // With totalPage 3: page 3 clears the listener so scrolling stops
                            // loading, while page 2 becomes 3 for the next fetch.
                            if (TimelineFragment.this.page >= resObj.getData().getTotalPage()) {
                                TimelineFragment.this.mRvTimeline.onMoreListener = null;
                            } else {
                                TimelineFragment.this.page += 1;
                            }
                        } else if (resObj.getStatus() == 404) {
                            // A 404 adds no items; it can also end paging, and the redraw shows
                            // whatever the list holds, such as an empty list after a reload.
                            if (TimelineFragment.this.page >= resObj.getData().getTotalPage()) {
                                TimelineFragment.this.mRvTimeline.onMoreListener = null;
                            }

                            TimelineFragment.this.adapter.notifyDataSetChanged();
                        } else if (resObj.getStatus() == 401 && TimelineFragment.this.getActivity() != null) {
                            AppUtils.showToast(TimelineFragment.this.context, resObj.getMessage());
                            AppUtils.logoutAndRestart(TimelineFragment.this.getActivity());
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    // On failure the progress view is hidden and the page is not advanced, so the
                    // next load-more asks for the same page again.
                    if (TimelineFragment.this.mRvTimeline == null) return;
                    TimelineFragment.this.mRvTimeline.hideProgress();
                    TimelineFragment.this.adapter.notifyDataSetChanged();
                    if (StringUtils.isNotEmpty(error)) {
                        AppUtils.showToast(TimelineFragment.this.context, error);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a value from min to max with both ends included: for (0, 5), nextInt(6) yields 0 to
     * 5, matching the six lineColors indexes; a new Random is made on each call.
     */
    public int randomInRange(int min, int max) {
        Random rand;

        // nextInt excludes the top value so we have to add 1 to make sure the top value is included
        int randomNum = 0;
        if (min <= max && (max - min + 1) <= Integer.MAX_VALUE) {
            rand = new Random();
            randomNum = rand.nextInt((max - min) + 1) + min;
            return randomNum;
        } else {
            // Reached when min is greater than max.
            throw new IllegalArgumentException("Invalid range");
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding sets mRvTimeline to null, which is what the null checks in reloadTimeline and
        // the response callbacks rely on.
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * No thread mode is given, so EventBus delivers on the posting thread; any lab report change
     * restarts the list from page 1 with the current filters.
     */
    @Subscribe
    public void onEventTimelineUpdate(LabReportChangedEvent event) {
        this.reloadTimeline();
    }
}
