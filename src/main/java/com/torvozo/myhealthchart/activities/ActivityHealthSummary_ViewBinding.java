/*
 * A ButterKnife binding: the constructor looks up the tab strip, pager and member list by id and
 * stores them in the activity's fields, then wires the back icon to ivBackClicK. backView is kept
 * only so unbind can detach that click; unbind nulls the target and every bound field so the
 * activity's views are no longer held.
 */
package com.torvozo.myhealthchart.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.torvozo.myhealthchart.R;

/**
 * Binds the tabs, the pager, the member list and the back click to ActivityHealthSummary.
 */
public class ActivityHealthSummary_ViewBinding implements Unbinder {
  public ActivityHealthSummary target;

  public View backView;

  public ActivityHealthSummary_ViewBinding(final ActivityHealthSummary target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and castView throws if the view is
    // not of the given class, so a layout change fails here at bind time.
    target.mHealthSummaryTab = Utils.castView(Utils.findRequiredView(source, R.id.mHealthSummaryTab, "field 'mHealthSummaryTab'"), R.id.mHealthSummaryTab, "field 'mHealthSummaryTab'", TabLayout.class);
    target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.mRvFamilyMember = Utils.castView(Utils.findRequiredView(source, R.id.mRvFamilyMember, "field 'mRvFamilyMember'"), R.id.mRvFamilyMember, "field 'mRvFamilyMember'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'ivBackClicK'");
    backView = view;
    // DebouncingOnClickListener ignores further taps until the first one has been handled, so a
    // double tap on back runs ivBackClicK only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBackClicK();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityHealthSummary target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHealthSummaryTab = null;
    target.viewPager = null;
    target.mRvFamilyMember = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
