/*
 * Connects ActivityManageAddress to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields and attaches click handlers that call the activity's methods.
 * unbind reverses all of this. ButterKnife.bind in onCreate creates this object, and onDestroy
 * calls unbind.
 */
package com.torvozo.myhealthchart.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvozo.myhealthchart.R;

public class ActivityManageAddress_ViewBinding implements Unbinder {
    public ActivityManageAddress target;

    /**
     * Kept so unbind can remove the click listeners it attached.
     */
    public View viewIvBack;
    public View viewBtnAdd;

    public ActivityManageAddress_ViewBinding (final ActivityManageAddress target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, so a renamed view fails at
        // bind time rather than later as a null field.
        target.mSwipeRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'"), R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mProgressLayout = Utils.findRequiredView(source, R.id.mProgressLayout, "field 'mProgressLayout'");
        target.mEmptyView = Utils.findRequiredView(source, R.id.mEmptyView, "field 'mEmptyView'");
        target.mLinearContent = Utils.castView(Utils.findRequiredView(source, R.id.mLinearContent, "field 'mLinearContent'"), R.id.mLinearContent, "field 'mLinearContent'", LinearLayout.class);
        target.mRvAddressList = Utils.castView(Utils.findRequiredView(source, R.id.mRvAddressList, "field 'mRvAddressList'"), R.id.mRvAddressList, "field 'mRvAddressList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'ivBackClicK'");
        viewIvBack = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View clicked) {
                target.ivBackClicK();
            }
        });
        view = Utils.findRequiredView(source, R.id.mBtnAdd, "method 'onBtnAddressClick'");
        viewBtnAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View clicked) {
                target.onBtnAddressClick();
            }
        });
    }

    @Override
    public void unbind () {
        ActivityManageAddress target = this.target;
        // target is cleared on the first call, so calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mProgressLayout = null;
        target.mEmptyView = null;
        target.mLinearContent = null;
        target.mRvAddressList = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewBtnAdd.setOnClickListener(null);
        viewBtnAdd = null;
    }
}
