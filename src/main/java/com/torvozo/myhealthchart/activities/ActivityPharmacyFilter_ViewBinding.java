/*
 * Connects ActivityPharmacyFilter's layout to its fields and click handlers. The constructor looks
 * up each required view by id and casts it into the activity's field. It also attaches debouncing
 * click listeners that call ivBackClicK, onBtnResetClick and onBtnApplyClick. The three clickable
 * views are kept so unbind can detach their listeners. unbind nulls the activity's view fields and
 * may run only once; a second call throws IllegalStateException.
 */
package com.torvozo.myhealthchart.activities;

import android.view.View;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvozo.myhealthchart.R;

public class ActivityPharmacyFilter_ViewBinding implements Unbinder {
  public ActivityPharmacyFilter target;

  public View ivBackView;

  public View resetView;

  public View applyView;

  @UiThread
  public ActivityPharmacyFilter_ViewBinding(final ActivityPharmacyFilter target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and castView throws if the view is
    // not the expected type, so a layout mismatch fails here at bind time; the quoted text names
    // the field in that error.
    target.mRvDiscount = Utils.castView(Utils.findRequiredView(source, R.id.mRvDiscount, "field 'mRvDiscount'"), R.id.mRvDiscount, "field 'mRvDiscount'", RecyclerView.class);
    target.mTxtDistanceLabel = Utils.castView(Utils.findRequiredView(source, R.id.mTxtDistanceLabel, "field 'mTxtDistanceLabel'"), R.id.mTxtDistanceLabel, "field 'mTxtDistanceLabel'", TextView.class);
    target.mSeekBarDistance = Utils.castView(Utils.findRequiredView(source, R.id.mSeekBarDistance, "field 'mSeekBarDistance'"), R.id.mSeekBarDistance, "field 'mSeekBarDistance'", SeekBar.class);
    target.mRatingBar = Utils.castView(Utils.findRequiredView(source, R.id.mRatingBar, "field 'mRatingBar'"), R.id.mRatingBar, "field 'mRatingBar'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'ivBackClicK'");
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable runs, so a quick
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBackClicK();
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtnReset, "method 'onBtnResetClick'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnResetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtnApply, "method 'onBtnApplyClick'");
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnApplyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityPharmacyFilter target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of touching views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvDiscount = null;
    target.mTxtDistanceLabel = null;
    target.mSeekBarDistance = null;
    target.mRatingBar = null;

    // Detaching each listener drops its reference to target, so the views no longer hold the
    // destroyed activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    applyView.setOnClickListener(null);
    applyView = null;
  }
}
