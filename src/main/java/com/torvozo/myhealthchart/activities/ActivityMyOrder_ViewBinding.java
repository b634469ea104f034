/*
 * Binds ActivityMyOrder's TabLayout and ViewPager fields by id and routes back-icon clicks to
 * ivBackClicK through a listener that drops rapid repeats. unbind nulls the fields, detaches the
 * listener and throws if called twice.
 */
package com.torvozo.myhealthchart.activities;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.torvozo.myhealthchart.R;

public class ActivityMyOrder_ViewBinding implements Unbinder {
  public ActivityMyOrder target;

  /**
   * Kept so unbind can detach the click listener.
   */
  public View viewBack;

  public ActivityMyOrder_ViewBinding(final ActivityMyOrder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or belongs to another view type, so
    // mismatches surface at bind time.
    target.mOrderTab = Utils.castView(Utils.findRequiredView(source, R.id.mOrderTab, "field 'mOrderTab'"), R.id.mOrderTab, "field 'mOrderTab'", TabLayout.class);
    target.viewpager = Utils.castView(Utils.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'ivBackClicK'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBackClicK();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityMyOrder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderTab = null;
    target.viewpager = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
