/*
 * Assigns the radio button with id mRbItem to a HealthSummaryMemberAdapter.ViewHolder and nulls it
 * on unbind.
 */
package com.torvozo.myhealthchart.adapter;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvozo.myhealthchart.R;

public class HealthSummaryMemberAdapter$ViewHolder_ViewBinding implements Unbinder {
  public HealthSummaryMemberAdapter.ViewHolder target;

  public HealthSummaryMemberAdapter$ViewHolder_ViewBinding(HealthSummaryMemberAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException naming mRbItem if the view is absent or is not a RadioButton.
    target.mRbItem = Utils.castView(Utils.findRequiredView(source, R.id.mRbItem, "field 'mRbItem'"), R.id.mRbItem, "field 'mRbItem'", RadioButton.class);
  }

  @Override
  public void unbind() {
    HealthSummaryMemberAdapter.ViewHolder target = this.target;
    // Calling unbind twice fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRbItem = null;
  }
}
