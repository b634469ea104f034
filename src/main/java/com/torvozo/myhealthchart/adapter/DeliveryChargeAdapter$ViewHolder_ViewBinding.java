/*
 * Looks up the content layout and the title text view of a DeliveryChargeAdapter.ViewHolder by id,
 * assigns them to its fields, and nulls them again on unbind.
 */
package com.torvozo.myhealthchart.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvozo.myhealthchart.R;

public class DeliveryChargeAdapter$ViewHolder_ViewBinding implements Unbinder {
  public DeliveryChargeAdapter.ViewHolder target;

  public DeliveryChargeAdapter$ViewHolder_ViewBinding(DeliveryChargeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // is of another type.
    target.mLinearContent = Utils.castView(Utils.findRequiredView(source, R.id.mLinearContent, "field 'mLinearContent'"), R.id.mLinearContent, "field 'mLinearContent'", LinearLayout.class);
    target.mTxtTitle = Utils.castView(Utils.findRequiredView(source, R.id.mTxtTitle, "field 'mTxtTitle'"), R.id.mTxtTitle, "field 'mTxtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DeliveryChargeAdapter.ViewHolder target = this.target;
    // Fails on a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearContent = null;
    target.mTxtTitle = null;
  }
}
