/*
 * Binds ActivityReferralUsers' recycler view and back-button click to views under the source view,
 * and undoes both in unbind. A missing id makes findRequiredView throw during construction.
 */
package com.torvozo.myhealthchart.activities;

import android.view.View;

import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.superrecyclerview.SuperRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityReferralUsers_ViewBinding implements Unbinder {
  public ActivityReferralUsers target;

  public View viewIvBack;

  public ActivityReferralUsers_ViewBinding(final ActivityReferralUsers target, View source) {
    this.target = target;

    View view;
    // Casting to SuperRecyclerView fails if the layout's view has another type.
    target.mRvReferralUsers = Utils.castView(Utils.findRequiredView(source, R.id.mRvReferralUsers, "field 'mRvReferralUsers'"), R.id.mRvReferralUsers, "field 'mRvReferralUsers'", SuperRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onIvBackClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityReferralUsers target = this.target;
    // Unbinding a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvReferralUsers = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
