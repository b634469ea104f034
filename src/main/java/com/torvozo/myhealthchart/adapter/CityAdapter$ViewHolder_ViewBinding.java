/*
 * Wires a CityAdapter.ViewHolder's frame layout and text view fields to their views by id, and
 * clears both fields again on unbind.
 */
package com.torvozo.myhealthchart.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvozo.myhealthchart.R;

public class CityAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CityAdapter.ViewHolder target;

  public CityAdapter$ViewHolder_ViewBinding(CityAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is absent or the view
    // has another type.
    target.mFrmItemLayout = Utils.castView(Utils.findRequiredView(source, R.id.mFrmItemLayout, "field 'mFrmItemLayout'"), R.id.mFrmItemLayout, "field 'mFrmItemLayout'", FrameLayout.class);
    target.mTxtReason = Utils.castView(Utils.findRequiredView(source, R.id.mTxtReason, "field 'mTxtReason'"), R.id.mTxtReason, "field 'mTxtReason'", TextView.class);
  }

  @Override
  public void unbind() {
    CityAdapter.ViewHolder target = this.target;
    // A second call finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrmItemLayout = null;
    target.mTxtReason = null;
  }
}
