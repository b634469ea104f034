/*
 * Binds ActivityTodayDose's list view and attaches debounced click listeners that forward the
 * add-reminder button and the back icon to the activity's handlers. unbind may be called once; it
 * nulls the list field and detaches both listeners.
 */
package com.torvozo.myhealthchart.activities;

import android.view.View;

import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.superrecyclerview.SuperRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityTodayDose_ViewBinding implements Unbinder {
  public ActivityTodayDose target;

  public View viewFabAddReminder;

  public View viewIvBack;

  public ActivityTodayDose_ViewBinding(final ActivityTodayDose target, View source) {
    this.target = target;

    View view;
    // Throws if mRvTodayList is missing from the source hierarchy or is not a SuperRecyclerView.
    target.mRvTodayList = Utils.castView(Utils.findRequiredView(source, R.id.mRvTodayList, "field 'mRvTodayList'"), R.id.mRvTodayList, "field 'mRvTodayList'", SuperRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mFabAddReminder, "method 'btnAddReminderClicK'");
    viewFabAddReminder = view;
    // The debouncing listener ignores taps that arrive in quick succession, so they do not each
    // open a new add-reminder screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAddReminderClicK();
      }
    });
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
    ActivityTodayDose target = this.target;
    // A repeated unbind call throws here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvTodayList = null;

    viewFabAddReminder.setOnClickListener(null);
    viewFabAddReminder = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
