/*
 * Shows the user's orders in two tabs, current and past, each an OrderFragment told its kind
 * through an "order_type" argument. On create, the tabs are set up only when the network is
 * available; otherwise a no-internet dialog with MyOrderRetryListener is shown. Separately, an
 * "order_id" extra triggers an order-status request whose response goes to OrderPlacedCallback.
 */
package com.torvozo.myhealthchart.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.dialogs.DialogNoInternet;
import com.torvozo.myhealthchart.fragments.OrderFragment;

import image.picker.StringUtils;
import app.adapters.TabFragmentAdapter;
import app.listeners.MyOrderRetryListener;
import app.listeners.OrderPlacedCallback;
import app.network.api.ApiCaller;
import app.support.AppUtils;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ActivityMyOrder extends BaseActivity {
    public static final int DEFAULT_TAB = 0;
    public static final int REQUEST_CODE = 101;
    public Unbinder unbinder = null;
    public Context context;
    /**
     * Holds the "order_id" extra, and stays "" when the extra is absent.
     */
    public String orderId = "";

    @BindView(R.id.mOrderTab)
    public TabLayout mOrderTab;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());
        context = this;

        SharedPreferences sharedPreferences = getSharedPreferences(getPackageName() + "_preferences", Context.MODE_PRIVATE);

        // Tabs are built only while online. Otherwise a dialog that cannot be cancelled is shown,
        // with MyOrderRetryListener attached.
        if (AppUtils.isNetworkAvailable(context)) {
            setupTabs();
        } else {
            DialogNoInternet dialog = new DialogNoInternet();
            dialog.setCancelable(false);
            dialog.listener = new MyOrderRetryListener(ActivityMyOrder.this, dialog);
            dialog.show(getSupportFragmentManager(), DialogNoInternet.TAG);
        }
        // The status request runs whether or not the tabs were built, and only when the launching
        // intent carries extras.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString("order_id", "");

            // An empty or missing order id ends onCreate here, with no request sent.
            if (!StringUtils.isNotEmpty(orderId))
                return;
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("order_id", orderId);
                // The JSON body {"order_id": ...} goes through AppUtils.decryptString before
                // getOrderStatus receives it.
                String orders = AppUtils.decryptString(context, jsonObject.toString());
                Call<ResponseBody> call = StringUtils.getApiService().getOrderStatus(orders);
                // ApiCaller runs the call and hands its result to an OrderPlacedCallback that
                // holds this activity.
                new ApiCaller().execute(context, true, call, new OrderPlacedCallback(ActivityMyOrder.this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds two OrderFragments, with "order_type" "0" for current orders and "1" for past. Each
     * fragment and its title are added to the adapter's two lists in the same order, keeping those
     * lists index-aligned. The adapter is set before setupWithViewPager so the TabLayout takes its
     * tabs from it.
     */
    public final void setupTabs() {
        TabFragmentAdapter fragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager());

        Fragment currentFragment = new OrderFragment();
        Bundle currentBundle = new Bundle();
        currentBundle.putString("order_type", "0");
        currentFragment.setArguments(currentBundle);
        String name = context.getString(R.string.lbl_current_orders);
        fragmentAdapter.fragments.add(currentFragment);
        fragmentAdapter.titles.add(name);

        Fragment pastFragment = new OrderFragment();
        Bundle pastBundle = new Bundle();
        pastBundle.putString("order_type", "1");
        pastFragment.setArguments(pastBundle);
        name = context.getString(R.string.lbl_past_orders);
        fragmentAdapter.fragments.add(pastFragment);
        fragmentAdapter.titles.add(name);

        viewpager.setAdapter(fragmentAdapter);
        mOrderTab.setupWithViewPager(viewpager);
    }


    @OnClick(R.id.iv_back)
    public void ivBackClicK() {
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Unbinding clears the tab, pager and back-click bindings.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroy();
    }
}
