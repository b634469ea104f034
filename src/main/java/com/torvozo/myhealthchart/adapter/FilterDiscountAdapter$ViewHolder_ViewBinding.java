/*
 * Assigns the radio button with id mBtnItem to a FilterDiscountAdapter.ViewHolder and nulls it
 * again on unbind.
 */
package com.torvozo.myhealthchart.adapter;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvozo.myhealthchart.R;

public class FilterDiscountAdapter$ViewHolder_ViewBinding implements Unbinder {
  public FilterDiscountAdapter.ViewHolder target;

  public FilterDiscountAdapter$ViewHolder_ViewBinding(FilterDiscountAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException naming mBtnItem if the view is missing or is not a RadioButton.
    target.mBtnItem = Utils.castView(Utils.findRequiredView(source, R.id.mBtnItem, "field 'mBtnItem'"), R.id.mBtnItem, "field 'mBtnItem'", RadioButton.class);
  }

  @Override
  public void unbind() {
    FilterDiscountAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnItem = null;
  }
}
