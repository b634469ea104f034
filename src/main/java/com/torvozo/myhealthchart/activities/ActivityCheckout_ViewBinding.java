/*
 * Connects ActivityCheckout's bound fields and click handlers to views found under the given root.
 * The constructor looks up each required view by id, casts it to its field's type and assigns it.
 * It then attaches debounced click listeners to iv_back and mBtnAdd that call ivBackClicK and
 * onBtnAddressClick. unbind reverses this by nulling the fields and detaching both listeners, and
 * it can run only once.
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

public class ActivityCheckout_ViewBinding implements Unbinder {
  public ActivityCheckout target;

  /**
   * Kept so unbind can detach the click listener set on this view.
   */
  public View backView;

  public View addView;

  public ActivityCheckout_ViewBinding(final ActivityCheckout target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout instead of leaving the field
    // null.
    target.mSwipeRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'"), R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mProgressLayout = Utils.findRequiredView(source, R.id.mProgressLayout, "field 'mProgressLayout'");
    target.mEmptyView = Utils.findRequiredView(source, R.id.mEmptyView, "field 'mEmptyView'");
    target.mLinearContent = Utils.castView(Utils.findRequiredView(source, R.id.mLinearContent, "field 'mLinearContent'"), R.id.mLinearContent, "field 'mLinearContent'", LinearLayout.class);
    target.mRvAddressList = Utils.castView(Utils.findRequiredView(source, R.id.mRvAddressList, "field 'mRvAddressList'"), R.id.mRvAddressList, "field 'mRvAddressList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'ivBackClicK'");
    backView = view;
    // The debounced listener calls the target method from doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ivBackClicK();
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtnAdd, "method 'onBtnAddressClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnAddressClick();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityCheckout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail the null check above.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mProgressLayout = null;
    target.mEmptyView = null;
    target.mLinearContent = null;
    target.mRvAddressList = null;

    // Detaching the listeners drops their references to the activity.
    backView.setOnClickListener(null);
    backView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
