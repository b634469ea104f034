/*
 * Loads the user's announcements and lists them, and tapping one opens ActivityAnnouncementDetails
 * for that item. The announcements list is shared by reference with the adapter, and the activity
 * is its own item click listener. The request is sent once from onCreate while a progress
 * indicator shows. The response goes to AnnouncementListResponseHandler together with this
 * activity.
 */
package com.torvozo.myhealthchart.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.adapter.AdapterAnnouncement;
import com.torvozo.myhealthchart.superrecyclerview.SuperRecyclerView;

import e.n.b.callback.ItemClickListener;
import app.listeners.AnnouncementListResponseHandler;
import app.network.api.ApiCaller;
import app.events2.EventItem;
import app.support.AppPreferences;
import app.support.AppUtils;
import image.picker.StringUtils;
import retrofit2.Call;

import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAnnouncementList extends BaseActivity implements ItemClickListener {

    @BindView(R.id.mRvAnnouncement)
    public SuperRecyclerView mRvAnnouncement;

    public Context context;
    public Unbinder unbinder = null;
    public AdapterAnnouncement adapter;
    public AppPreferences prefs;
    public static final String TAG =ActivityAnnouncementList.class.getSimpleName();

    /**
     * Shared with the adapter and read by index in onItemClick, so the positions the adapter
     * reports must match this list.
     */
    public List<EventItem> announcements = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement_list);
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());
        context = ActivityAnnouncementList.this;
        prefs = new AppPreferences(this);

        mRvAnnouncement.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AdapterAnnouncement(context, announcements);
        adapter.listener = this;
        mRvAnnouncement.setAdapter(adapter);
        // The list is cleared and shown as loading before the request. The body is a JSON object
        // holding only the user id, passed through AppUtils.decryptString and sent with the stored
        // API token.
        announcements.clear();
        mRvAnnouncement.showProgress();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", prefs.getId());
            String jsonString = jsonObject.toString();
            jsonString = AppUtils.decryptString(context, jsonString);
            Call<ResponseBody> call = StringUtils.getApiService().announcements(prefs.getApiToken(), jsonString);
            new ApiCaller().execute(context, false, call, new AnnouncementListResponseHandler(ActivityAnnouncementList.this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(View view, int pos) {
        // -1 is RecyclerView's no-position value, given when the tapped row is no longer in the
        // adapter, and such taps are ignored. The item goes in the "model" extra, the key
        // ActivityAnnouncementDetails reads.
        if (pos != -1) {
            Intent intent = new Intent(context, ActivityAnnouncementDetails.class);
            intent.putExtra("model", announcements.get(pos));
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }

    @OnClick(R.id.iv_back)
    public void onivBackClick(){
        onBackPressed();
    }
}
