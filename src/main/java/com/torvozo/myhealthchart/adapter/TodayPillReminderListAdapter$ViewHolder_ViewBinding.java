/*
 * Connects a pill-reminder row's three TextViews, for medicine names, time and amount, to
 * TodayPillReminderListAdapter.ViewHolder. Each view is found by id and type-checked. unbind nulls
 * the three fields and throws if the bindings were already cleared.
 */
package com.torvozo.myhealthchart.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;

import butterknife.internal.Utils;

public class TodayPillReminderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TodayPillReminderListAdapter.ViewHolder target;

  public TodayPillReminderListAdapter$ViewHolder_ViewBinding(
      TodayPillReminderListAdapter.ViewHolder target, View source) {
    // Kept so that unbind can reach the same holder. It is nulled there to mark the bindings as
    // cleared.
    this.target = target;

    target.mTxtMedicineName = Utils.castView(Utils.findRequiredView(source, R.id.mTxtMedicineName, "field 'mTxtMedicineName'"), R.id.mTxtMedicineName, "field 'mTxtMedicineName'", TextView.class);
    target.mTxtTime = Utils.castView(Utils.findRequiredView(source, R.id.mTxtTime, "field 'mTxtTime'"), R.id.mTxtTime, "field 'mTxtTime'", TextView.class);
    target.mTxtTaken = Utils.castView(Utils.findRequiredView(source, R.id.mTxtTaken, "field 'mTxtTaken'"), R.id.mTxtTaken, "field 'mTxtTaken'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local before it is nulled, so the views can still be cleared after
    // the marker is set.
    TodayPillReminderListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtMedicineName = null;
    target.mTxtTime = null;
    target.mTxtTaken = null;
  }
}
