/*
 * Assigns the fragment's four bound view fields by looking up each id in the given root view and
 * casting it to the field's type, then clears them on unbind. ButterKnife's findRequiredView
 * throws when an id is missing, so construction succeeds only against a layout containing all four
 * views.
 */
package com.torvozo.myhealthchart.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.superrecyclerview.SuperRecyclerView;

import butterknife.internal.Utils;

public class OrderFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor; null marks the bindings as already cleared.
   */
  public OrderFragment target;

  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    target.mRvMyOrder = Utils.castView(Utils.findRequiredView(source, R.id.mRvMyOrder, "field 'mRvMyOrder'"), R.id.mRvMyOrder, "field 'mRvMyOrder'", SuperRecyclerView.class);
    target.txtLaboratory = Utils.castView(Utils.findRequiredView(source, R.id.txtLaboratory, "field 'txtLaboratory'"), R.id.txtLaboratory, "field 'txtLaboratory'", TextView.class);
    target.txtMedicine = Utils.castView(Utils.findRequiredView(source, R.id.txtMedicine, "field 'txtMedicine'"), R.id.txtMedicine, "field 'txtMedicine'", TextView.class);
    target.mRvMyLabOrder = Utils.castView(Utils.findRequiredView(source, R.id.mRvMyLabOrder, "field 'mRvMyLabOrder'"), R.id.mRvMyLabOrder, "field 'mRvMyLabOrder'", SuperRecyclerView.class);
  }

  /**
   * Clears the target reference before the fields, so a second call throws instead of clearing
   * twice; afterwards the fragment sees null views.
   */
  @Override
  public void unbind() {
    OrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMyOrder = null;
    target.txtLaboratory = null;
    target.txtMedicine = null;
    target.mRvMyLabOrder = null;
  }
}
