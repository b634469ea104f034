/*
 * Binds ActivityPhotoView's pager field and wires the close icon to mIvCloseClose through a
 * debouncing listener, keeping that view so unbind can detach it. unbind nulls the pager field and
 * throws IllegalStateException if called a second time.
 */
package com.torvozo.myhealthchart.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvozo.myhealthchart.R;

public class ActivityPhotoView_ViewBinding implements Unbinder {
  public ActivityPhotoView target;

  public View closeView;

  @UiThread
  public ActivityPhotoView_ViewBinding(final ActivityPhotoView target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed mViewPager view throws here, with the field named in the message.
    target.mViewPager = Utils.castView(Utils.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'"), R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.mIvClose, "method 'mIvCloseClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mIvCloseClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityPhotoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;

    // Detaching the listener drops its reference to the destroyed activity.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
