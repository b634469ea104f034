/*
 * Connects an ActivityPrescriptionPhotoView to its inflated layout. The constructor looks up the
 * pager, the count text and the toolbar title by id, casts each to its type and stores it in the
 * activity. It then puts a debounced click listener on the back view that calls onIvBackClick.
 * unbind undoes these steps in one call, and the binding cannot be used again after it.
 */
package com.torvozo.myhealthchart.activities;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvozo.myhealthchart.R;

/**
 * Binds the pager, the counter, the title and the back click to ActivityPrescriptionPhotoView.
 */
public class ActivityPrescriptionPhotoView_ViewBinding implements Unbinder {
  public ActivityPrescriptionPhotoView target;

  public View backView;

  public ActivityPrescriptionPhotoView_ViewBinding(final ActivityPrescriptionPhotoView target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.castView(Utils.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'"), R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mTxtCount = Utils.castView(Utils.findRequiredView(source, R.id.mTxtCount, "field 'mTxtCount'"), R.id.mTxtCount, "field 'mTxtCount'", TextView.class);
    target.mTxtToolbarTitle = Utils.castView(Utils.findRequiredView(source, R.id.mTxtToolbarTitle, "field 'mTxtToolbarTitle'"), R.id.mTxtToolbarTitle, "field 'mTxtToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onIvBackClick'");
    // Held in a field so that unbind can later detach the listener from this view.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityPrescriptionPhotoView target = this.target;
    // Because target is set to null just below, a second unbind throws here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTxtCount = null;
    target.mTxtToolbarTitle = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
