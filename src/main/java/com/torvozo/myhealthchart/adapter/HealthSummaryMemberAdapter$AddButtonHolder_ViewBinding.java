/*
 * Assigns the add-member button with id mBtnAddMember to a
 * HealthSummaryMemberAdapter.AddButtonHolder and releases it on unbind.
 */
package com.torvozo.myhealthchart.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvozo.myhealthchart.R;

public class HealthSummaryMemberAdapter$AddButtonHolder_ViewBinding implements Unbinder {
  public HealthSummaryMemberAdapter.AddButtonHolder target;

  public HealthSummaryMemberAdapter$AddButtonHolder_ViewBinding(HealthSummaryMemberAdapter.AddButtonHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is missing or the view is not a
    // Button.
    target.mBtnAddMember = Utils.castView(Utils.findRequiredView(source, R.id.mBtnAddMember, "field 'mBtnAddMember'"), R.id.mBtnAddMember, "field 'mBtnAddMember'", Button.class);
  }

  @Override
  public void unbind() {
    HealthSummaryMemberAdapter.AddButtonHolder target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnAddMember = null;
  }
}
