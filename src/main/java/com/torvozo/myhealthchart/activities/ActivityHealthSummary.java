/*
 * Shows a health summary screen with a horizontal row of family members above two tabs, allergies
 * and timeline. When the network is up, onCreate calls setupViewPager, which builds the tabs and
 * member list and then calls fetchMembers. Otherwise it shows a no-internet dialog with a retry
 * listener instead. Member data lives in the static members list, which the adapter reads
 * directly. Choosing a member is announced as a KeyValueEvent on the default EventBus.
 */
package com.torvozo.myhealthchart.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.adapter.HealthSummaryMemberAdapter;
import com.torvozo.myhealthchart.dialogs.DialogAddMember;
import com.torvozo.myhealthchart.dialogs.DialogNoInternet;
import com.torvozo.myhealthchart.fragments.AllergiesFragment;
import com.torvozo.myhealthchart.fragments.TimelineFragment;
import com.torvozo.myhealthchart.materialsearchview.MaterialSearchView;

import util.json.JsonUtils;

import app.adapters.TabFragmentAdapter;
import app.events.KeyValueEvent;
import app.listeners.AddMemberDialogListener;
import app.listeners.HealthSummaryPageListener;
import app.listeners.HealthSummaryRetryListener;
import app.network.api.ApiCaller;
import app.network.api.ResponseListener;
import app.pharmacy.item.Item;
import app.pharmacy.item.ItemResponse;
import app.support.AppPreferences;
import app.support.AppUtils;

import e.n.b.callback.ItemClickListener;

import image.picker.StringUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityHealthSummary extends BaseActivity implements ItemClickListener {

  public static final String TAG = ActivityHealthSummary.class.getSimpleName();
  public HealthSummaryMemberAdapter memberAdapter;
  public TabFragmentAdapter pagerAdapter;
  public Context context;
  public Unbinder unbinder = null;
  public AppPreferences userSession;

  /**
   * Static, so it outlives the activity; fetchMembers clears it before each load so entries are
   * not duplicated.
   */
  public static List<Item> members = new ArrayList<>();

  @BindView(R.id.mHealthSummaryTab)
  public TabLayout mHealthSummaryTab;

  @BindView(R.id.viewPager)
  public ViewPager viewPager;

  public ApiCaller apiHelper;

  @BindView(R.id.mRvFamilyMember)
  public RecyclerView mRvFamilyMember;

  /**
   * These static view references are filled in onCreate and set to null in onDestroy, so they do
   * not keep a destroyed activity's views reachable.
   */
  public static AppCompatImageView filterIcon;
  public static AppCompatImageView searchIcon;
  public static MaterialSearchView searchView;
  public static AppCompatImageView profileImage;

  @OnClick(R.id.iv_back)
  public void ivBackClicK() {
    onBackPressed();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_health_summary);
    unbinder = ButterKnife.bind(this, getWindow().getDecorView());
    context = this;
    userSession = new AppPreferences(this);
    apiHelper = new ApiCaller();

    filterIcon = findViewById(R.id.mIvFilter);
    searchIcon = findViewById(R.id.mIvSearch);
    searchView = findViewById(R.id.mSearchView);
    searchView.setTypeface(ResourcesCompat.getFont(context, R.font.metropolis_medium));

    // Without a connection, onCreate sets up neither the tabs nor the member list.
    if (AppUtils.isNetworkAvailable(context)) {
      setupViewPager();
    } else {
      DialogNoInternet dialogNoInternet = new DialogNoInternet();
      dialogNoInternet.setCancelable(false);
      dialogNoInternet.listener = new HealthSummaryRetryListener(this, dialogNoInternet);
      dialogNoInternet.show(getSupportFragmentManager(), DialogNoInternet.TAG);
    }
  }

  @Override
  public void onDestroy() {
    if (unbinder != null) {
      unbinder.unbind();
    }
    filterIcon = null;
    searchIcon = null;
    searchView = null;
    profileImage = null;

    super.onDestroy();
  }

  public final void setupViewPager() {
    pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager());
    pagerAdapter.fragments.add(new AllergiesFragment());
    // Fragments and titles are added in matching order, so tab 0 is allergies and tab 1 is
    // timeline.
    pagerAdapter.titles.add(context.getString(R.string.lbl_allergies));
    pagerAdapter.fragments.add(new TimelineFragment());
    pagerAdapter.titles.add(context.getString(R.string.lbl_timeline));

    // A limit of 2 keeps both tab pages alive when switching between them.
    viewPager.setOffscreenPageLimit(2);
    viewPager.setAdapter(pagerAdapter);
    viewPager.addOnPageChangeListener(new HealthSummaryPageListener(this));
    mHealthSummaryTab.setupWithViewPager(viewPager);

    // The adapter gets the static list itself, so items added by fetchMembers appear after
    // notifyDataSetChanged.
    memberAdapter = new HealthSummaryMemberAdapter(context, members);
    memberAdapter.listener = this;

    mRvFamilyMember.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    mRvFamilyMember.setAdapter(memberAdapter);
    fetchMembers();
  }

  public final void fetchMembers() {
    try {
      members.clear();
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("user_id", userSession.getId());

      String request = jsonObject.toString();
      String encryptRequest = AppUtils.decryptString(context, request);

      Call<ResponseBody> getFamily = StringUtils.getApiService().getFamilyMembers(userSession.getApiToken(), encryptRequest);

      apiHelper.execute(context, true, getFamily, new ResponseListener() {

        @Override
        public void onSuccess(String response) {
          if (StringUtils.isNotEmpty(response)) {
            // This local name hides the static list, so the static one is reached through the
            // class name below.
            ItemResponse members = (ItemResponse) JsonUtils.fromJson(response, ItemResponse.class);

            if (members.getStatus() == 200) {
              ActivityHealthSummary.members.addAll(members.getData());
            } else if (members.getStatus() == 401) {
              AppUtils.showToast(context, members.getMessage());
              AppUtils.logoutAndRestart(ActivityHealthSummary.this);
            }
            // Runs for every parsed response, even on error statuses; with an empty list it
            // selects nothing and posts no event.
            selectMember(0);

            memberAdapter.notifyDataSetChanged();
          }
        }

        @Override
        public void onError(String errMessage) {
          if (StringUtils.isNotEmpty(errMessage)) {
            AppUtils.showToast(context, errMessage);
          }
        }
      });
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Marks only the item at position as selected, clears the rest, and posts one event with that
   * item's id and name. With three members and position 1, items 0 and 2 are cleared and item 1 is
   * set. A position outside the list clears every item and posts nothing.
   */
  public final void selectMember(int position) {
    for (int i = 0; i < members.size(); i++) {
      ActivityHealthSummary.members.get(i).selected = false;

      if (i == position) {
        ActivityHealthSummary.members.get(position).selected = true;
        EventBus.getDefault().post(new KeyValueEvent(ActivityHealthSummary.members.get(position).getId(), ActivityHealthSummary.members.get(position).getName()));
      }
    }
  }

  @Override
  public void onBackPressed() {
    // An open search is closed first, so back only leaves the screen when no search is showing.
    if (searchView.searchOpen) {
      searchView.closeSearch();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onItemClick(View view, int position) {
    // A position of -1 means no item, so the click is ignored.
    if (position != -1) {
      if (view.getId() == R.id.mRbItem) {
        selectMember(position);
        memberAdapter.notifyDataSetChanged();
      } else if (view.getId() == R.id.mBtnAddMember) {
        try {
          AppUtils.logEvent(getApplicationContext(), "Add Member Button Pressed", "ActivityHealthSummary_AddMember");
          AppUtils.logFirebaseEvent(getApplicationContext(), "Add Member Button Pressed", "ActivityHealthSummary_AddMember");
        } catch (Exception e) {
          e.getMessage();
        }

        DialogAddMember dialogAddMember = new DialogAddMember();
        // The add-member dialog cannot be dismissed by tapping outside it; its listener receives
        // both this activity and the dialog.
        dialogAddMember.setCancelable(false);
        dialogAddMember.listener = new AddMemberDialogListener(this, dialogAddMember);
        dialogAddMember.show(getSupportFragmentManager(), DialogAddMember.TAG);
      }
    }
  }
}
