/*
 * Shows the signed-in user's pill reminders for the current day in a list, fetched from the
 * server. The list is reloaded whenever an AllergyChangedEvent is posted on the default EventBus.
 * onCreate binds the views, sets up the adapter over the shared mData list and starts the first
 * load. loadDoses empties mData, sends the encoded request and refills mData from the parsed
 * response before notifying the adapter. The activity stays registered on the EventBus until
 * onDestroy, which also releases the view bindings.
 */
package com.torvozo.myhealthchart.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.adapter.TodayPillReminderListAdapter;
import com.torvozo.myhealthchart.superrecyclerview.SuperRecyclerView;

import app.network.api.ApiCaller;
import app.network.api.ResponseListener;
import app.model.reminder.PillReminder;
import app.model.reminder.PillReminderResponse;
import app.support.AppPreferences;
import app.support.AppUtils;
import app.events.AllergyChangedEvent;
import e.n.b.callback.ItemClickListener;
import image.picker.StringUtils;

import okhttp3.ResponseBody;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityTodayDose extends BaseActivity implements ItemClickListener {


    public static final String TAG = ActivityTodayDose.class.getSimpleName();
    @BindView(R.id.mRvTodayList)
    public SuperRecyclerView mRvTodayList;
    public Context mContext;
    public AppPreferences mSession;
    /**
     * Shared by reference with the adapter, so loadDoses changes it in place and then only needs
     * notifyDataSetChanged.
     */
    public ArrayList<PillReminder> mData = new ArrayList<>();
    public TodayPillReminderListAdapter mAdapter;
    public Unbinder unbinder = null;

    @OnClick({R.id.iv_back})
    public void onIvBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.mFabAddReminder)
    public void btnAddReminderClicK() {

        // Analytics logging is wrapped so that any exception it throws cannot stop the
        // add-reminder screen from opening.
        try {
            String replace="Add Reminder FAB Pressed";
          AppUtils.logEvent(mContext, replace, "ActivityTodayDose_FAB");
          AppUtils.logFirebaseEvent(mContext, replace, "ActivityTodayDose_FAB");
        } catch (Exception e) {
           e.getMessage();
        }
        startActivity(new Intent(mContext, ActivityAddPillReminder1.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_dose);
        // ButterKnife.bind finds ActivityTodayDose_ViewBinding by class name, and that class fills
        // mRvTodayList and the click handlers; it must run before mRvTodayList is used below.
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());
        mContext = this;
        mSession = new AppPreferences(this);
        mRvTodayList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new TodayPillReminderListAdapter(mContext, mData);
        mRvTodayList.setAdapter(mAdapter);
        mAdapter.itemClickListener = this;
        // hideProgress is reached on a non-empty success response or on an error.
        mRvTodayList.showProgress();
        loadDoses();
        // Paired with the unregister(this) call in onDestroy.
        EventBus.getDefault().register(this);
    }

    public final void loadDoses() {
        try {
            // Cleared before each request, so reloads never append duplicates. The adapter is
            // notified now, and again once a non-empty success response arrives.
            mData.clear();
            mAdapter.notifyDataSetChanged();
            mRvTodayList.showProgress();
            JSONObject params = new JSONObject();
            params.put("user_id", mSession.getId());
            params.put("family_member_id", mSession.getId());
            // Calendar.getInstance gives the current moment in the device's default time zone, so
            // the request asks for the device's current day.
            params.put("date", StringUtils.formatDate(Calendar.getInstance(), "yyyy-MM-dd"));
            params.toString();
            // The request body is sent in encoded form
            String encData = AppUtils.decryptString(mContext, params.toString());
            // The API token is passed separately from the encoded body; ApiCaller runs the call
            // and reports the outcome through the listener below.
            Call<ResponseBody> call1 = StringUtils.getApiService().newPillReminder(mSession.getApiToken(), encData);
            ApiCaller apiCaller = new ApiCaller();
            apiCaller.execute(mContext, false, call1, new ResponseListener() {
                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onSuccess(String response) {
                    // An empty success body leaves the list empty and the adapter not notified.
                    if (StringUtils.isNotEmpty(response)) {
                        mRvTodayList.hideProgress();
                        PillReminderResponse timelineResponse = new Gson().fromJson(response, PillReminderResponse.class);
                        // Only status 200 fills the list. Status 401 shows the server message and
                        // logs the user out through logoutAndRestart. Any other status leaves the
                        // list empty, but the adapter is still notified.
                        if (timelineResponse.getStatus() == 200) {
                            mData.addAll(timelineResponse.getReminders());
                        }
                        else if(timelineResponse.getStatus() == 401)
                        {
                            AppUtils.showToast(mContext, timelineResponse.getMessage());
                            AppUtils.logoutAndRestart(ActivityTodayDose.this);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }
                @Override
                public void onError(String response) {
                    mRvTodayList.hideProgress();
                    if (StringUtils.isNotEmpty(response)) {
                        AppUtils.showToast(mContext, response);
                    }
                }
            });
        } catch (JSONException e) {
            // A JSONException while building params stops before the request is sent, so the
            // cleared list and the progress state set above remain.
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops events from triggering loadDoses while the bindings are torn
        // down.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            // Null-checked because unbinder is only assigned once bind has run in onCreate.
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEventPillReminderChange(AllergyChangedEvent event) {
        mRvTodayList.showProgress();
        loadDoses();
    }
}
