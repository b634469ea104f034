/*
 * Fills ActivityMissedDose's calendar, bottom-sheet layout and date text fields from the layout by
 * id. Each lookup throws if the view is missing or has the wrong type. unbind clears the fields
 * and throws if called a second time. No click handlers are bound here.
 */
package com.torvozo.myhealthchart.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.events.calendar.views.EventsCalendar;
import com.torvozo.myhealthchart.R;

public class ActivityMissedDose_ViewBinding implements Unbinder {
  public ActivityMissedDose target;

  public ActivityMissedDose_ViewBinding(ActivityMissedDose target, View source) {
    this.target = target;

    target.mEventsCalendar = Utils.castView(Utils.findRequiredView(source, R.id.mEventsCalendar, "field 'mEventsCalendar'"), R.id.mEventsCalendar, "field 'mEventsCalendar'", EventsCalendar.class);
    target.mLinearBottomSheet = Utils.castView(Utils.findRequiredView(source, R.id.mLinearBottomSheet, "field 'mLinearBottomSheet'"), R.id.mLinearBottomSheet, "field 'mLinearBottomSheet'", LinearLayout.class);
    target.mTxtDate = Utils.castView(Utils.findRequiredView(source, R.id.mTxtDate, "field 'mTxtDate'"), R.id.mTxtDate, "field 'mTxtDate'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityMissedDose target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views once unbound.
    target.mEventsCalendar = null;
    target.mLinearBottomSheet = null;
    target.mTxtDate = null;
  }
}
