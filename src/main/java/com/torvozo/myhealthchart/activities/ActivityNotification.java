/*
 * Shows the signed-in user's notifications in a paged, pull-to-refresh list, and opens an order's
 * detail screen when a tapped notification has an order id. refreshNotifications resets the page
 * counter and the list, installs a load-more listener that calls fetchNotifications, and then
 * fetches page 1. Each successful fetch either replaces or appends items, then advances
 * currentPage until the server's totalPage is reached, at which point it removes the load-more
 * listener. The notifications list is shared with the adapter, so each change is followed by an
 * adapter notify call. When there is no network, a retry dialog loops back into
 * refreshNotifications.
 */
package com.torvozo.myhealthchart.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.adapter.NotificationListAdapter;
import com.torvozo.myhealthchart.dialogs.DialogNoInternet;
import com.torvozo.myhealthchart.superrecyclerview.SuperRecyclerView;

import image.picker.StringUtils;
import e.n.b.callback.ItemClickListener;
import app.listeners.NotificationClearListener;
import e.n.b.m.content.ContentItem;
import e.n.b.m.content.ContentResponse;
import app.network.api.ApiCaller;
import app.network.api.ResponseListener;
import app.scroll.OnLoadMoreListener;
import app.support.AppPreferences;
import app.support.AppUtils;
import app.support.LoadingDialogHelper;
import okhttp3.ResponseBody;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityNotification extends BaseActivity implements ItemClickListener {


    public static final String TAG = ActivityNotification.class.getSimpleName();
    @BindView(R.id.mRvNotification)
    public SuperRecyclerView mRvNotification;
    @BindView(R.id.mTxtClearAll)
    public TextView mTxtClearAll;
    /**
     * The same list instance is passed to the adapter, and the code here only changes it in place
     * (clear/addAll) before notifying the adapter.
     */
    public List<ContentItem> notifications = new ArrayList<>();

    public Context context;
    public NotificationListAdapter adapter;
    public AppPreferences userSession;
    /**
     * Read from the "pushNotification" intent extra; when true, back navigation launches
     * ActivityHome instead of using the default back handling.
     */
    public boolean fromPushNotification = false;

    /**
     * Next page to request, starting at 1; it advances only after a successful page when more
     * pages remain, so a failed load retries the same page.
     */
    public int currentPage = 1;

    /**
     * Holds the view binding so onDestroy can clear the bound views; it is null until onCreate
     * binds.
     */
    public Unbinder unbinder = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        unbinder = ButterKnife.bind(this);

        context = ActivityNotification.this;
        userSession = new AppPreferences(context);

        // The adapter is created before the first fetch so the notify calls in the response
        // callbacks have a target.
        adapter = new NotificationListAdapter(context, notifications);
        adapter.listener = this;
        mRvNotification.setLayoutManager(new LinearLayoutManager(context));
        mRvNotification.setAdapter(adapter);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fromPushNotification = extras.getBoolean("pushNotification", false);
        }

        // The initial load uses the same network check as swipe-to-refresh and the retry dialog.
        if (AppUtils.isNetworkAvailable(context)) {
            refreshNotifications();
        } else {
            showNoInternetDialog();
        }

        mRvNotification.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (AppUtils.isNetworkAvailable(context)) {
                    refreshNotifications();
                } else {
                    showNoInternetDialog();
                }

            }
        });
    }

    @OnClick(R.id.iv_back)
    public void ivBackClicK() {
        onBackPressed();
    }

    @OnClick(R.id.mTxtClearAll)
    public void onTxtClearAllClick() {

        // The confirmation is offered only when there is something to clear;
        // NotificationClearListener receives this activity to act on the user's choice.
        if (notifications.size() > 0) {
            LoadingDialogHelper loadingDialogHelper = new LoadingDialogHelper();
            loadingDialogHelper.showAlertDialog(context, "", context.getString(R.string.msg_are_you_sure_to_want_cleat),
                    context.getString(R.string.lbl_clear), context.getString(R.string.lbl_cancel), new NotificationClearListener(this), null);
        }
    }

    @Override
    public void onItemClick(View view, int position) {

        // Taps on notifications with an empty order id do nothing.
        if (StringUtils.isNotEmpty(notifications.get(position).getOrderId())) {
            Intent intent = new Intent(context, ActivityOrderDetail1.class);
            intent.putExtra("orderId", notifications.get(position).getOrderId());
            startActivity(intent);
        }
    }


    /**
     * Method used to fetch the data
     */
    public final void fetchNotifications() {
        try {
            // The request body is a JSON object with user_id and the current page, e.g.
            // {"user_id": ..., "page": 2} for the second page; it is passed through
            // AppUtils.decryptString and sent with the API token.
            JSONObject mainObj = new JSONObject();
            mainObj.put("user_id", userSession.getId());
            mainObj.put("page", currentPage);

            String params = mainObj.toString();
            String enc_string = AppUtils.decryptString(context, params);
            // Clear-all is hidden while a request is in flight; either callback shows it again
            // only if the list is not empty.
            mTxtClearAll.setVisibility(View.GONE);
            Call<ResponseBody> call = StringUtils.getApiService().notificationUser(userSession.getApiToken(), enc_string);
            new ApiCaller().execute(context, false, call, new ResponseListener() {
                @Override
                public void onSuccess(String response) {
                    // unbind in onDestroy nulls the bound views, so a response that arrives after
                    // the activity is destroyed is dropped here.
                    if (mRvNotification == null) {
                        return;
                    }
                    if (StringUtils.isNotEmpty(response)) {
                        mRvNotification.hideProgress();
                        Gson gSon = new Gson();
                        ContentResponse notificationResponse = gSon.fromJson(response, ContentResponse.class);
                        if (notificationResponse.getStatus() == 200) {
                            // Page 1 replaces the list wholesale, while later pages append and
                            // notify only the inserted range, e.g. 10 existing items plus 10 new
                            // ones inserts positions 10 to 19.
                            if (currentPage == 1) {
                                notifications.clear();
                                notifications.addAll(notificationResponse.getData().getContent());
                                adapter.notifyDataSetChanged();
                            } else if (currentPage > 1) {
                                int position = notifications.size();
                                notifications.addAll(notificationResponse.getData().getContent());
                                adapter.notifyItemRangeInserted(position, notificationResponse.getData().getContent().size());
                            }

                            // After the last page the load-more listener is removed, so scrolling
                            // stops triggering fetches; otherwise the counter moves on, e.g. page
                            // 2 of 3 sets currentPage to 3.
                            if (currentPage >= notificationResponse.getData().getTotalPage()) {
                                mRvNotification.onMoreListener = null;
                            } else {
                                currentPage = currentPage + 1;
                            }
                            if (notifications.size() > 0) {
                                mTxtClearAll.setVisibility(View.VISIBLE);
                            }
                        } else if (notificationResponse.getStatus() == 404) {
                            // A 404 adds no items, but it can still end paging, and the list is
                            // redrawn.
                            if (currentPage >= notificationResponse.getData().getTotalPage()) {
                                mRvNotification.onMoreListener = null;
                            }

                            adapter.notifyDataSetChanged();
                        } else if (notificationResponse.getStatus() == 401) {
                            // On a 401 the server message is shown, then the user is logged out
                            // and the app restarted.
                            AppUtils.showToast(context, notificationResponse.getMessage());
                            AppUtils.logoutAndRestart(ActivityNotification.this);
                        } else {
                            AppUtils.showToast(context, notificationResponse.getMessage());
                        }

                    }
                }

                @Override
                public void onError(String response) {
                    if (mRvNotification == null) {
                        return;
                    }
                    // On error the list is redrawn unchanged and currentPage is not advanced, so
                    // the next load-more asks for the same page again.
                    adapter.notifyDataSetChanged();
                    if (notifications.size() > 0) {
                        mTxtClearAll.setVisibility(View.VISIBLE);
                    }
                    if (StringUtils.isNotEmpty(response)) {
                        AppUtils.showToast(context, response);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Resets paging: replaces the load-more listener with a fresh one that fetches the next page,
     * returns to page 1, empties the list and shows the progress indicator before fetching.
     */
    public final void refreshNotifications() {
        mRvNotification.onMoreListener = null;
        mRvNotification.setOnMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                fetchNotifications();
            }
        });
        currentPage = 1;
        notifications.clear();
        mRvNotification.showProgress();
        fetchNotifications();
    }

    /**
     * Shows a dialog made non-cancelable with setCancelable(false), whose retry action re-checks
     * connectivity and then either refreshes or shows a new dialog.
     */
    public final void showNoInternetDialog() {
        final DialogNoInternet dialogNoInternet = new DialogNoInternet();
        dialogNoInternet.setCancelable(false);
        dialogNoInternet.listener = new DialogNoInternet.OnRetryListener() {
            @Override
            public void onAction(String tag, String value) {
                // Only the "retry" tag is handled here; other tags are ignored.
                if (tag.equals("retry")) {
                    dialogNoInternet.dismiss();

                    if (AppUtils.isNetworkAvailable(ActivityNotification.this.context)) {
                        refreshNotifications();
                    } else {
                        showNoInternetDialog();
                    }

                }
            }
        };
        dialogNoInternet.show(getSupportFragmentManager(), DialogNoInternet.TAG);
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened from a push notification, back starts ActivityHome and
        // finishes this activity.
        if (fromPushNotification) {
            Intent intent = new Intent(context, ActivityHome.class);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onDestroy() {
        // Unbinding nulls the bound views, which the response callbacks check for before touching
        // the UI.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroy();
    }
}
