/*
 * Connects an AllergiesListAdapter.ViewHolder to its row's container, colour strip, date texts,
 * allergy name and delete button. The constructor stores the target first, then resolves each view
 * under source by id. unbind reverses this by nulling the target and all seven fields, and may run
 * once.
 */
package com.torvozo.myhealthchart.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;

import butterknife.internal.Utils;

public class AllergiesListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AllergiesListAdapter.ViewHolder target;

  public AllergiesListAdapter$ViewHolder_ViewBinding(AllergiesListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.linearItem = Utils.castView(Utils.findRequiredView(source, R.id.linearItem, "field 'linearItem'"), R.id.linearItem, "field 'linearItem'", LinearLayout.class);
    // The colour strip is kept as a plain View, so it skips castView and its type check.
    target.mViewBorderColor = Utils.findRequiredView(source, R.id.mViewBorderColor, "field 'mViewBorderColor'");
    target.mTxtDay = Utils.castView(Utils.findRequiredView(source, R.id.mTxtDay, "field 'mTxtDay'"), R.id.mTxtDay, "field 'mTxtDay'", TextView.class);
    target.mTxtMonth = Utils.castView(Utils.findRequiredView(source, R.id.mTxtMonth, "field 'mTxtMonth'"), R.id.mTxtMonth, "field 'mTxtMonth'", TextView.class);
    target.mTxtYear = Utils.castView(Utils.findRequiredView(source, R.id.mTxtYear, "field 'mTxtYear'"), R.id.mTxtYear, "field 'mTxtYear'", TextView.class);
    target.mTxtAllergieName = Utils.castView(Utils.findRequiredView(source, R.id.mTxtAllergieName, "field 'mTxtAllergieName'"), R.id.mTxtAllergieName, "field 'mTxtAllergieName'", TextView.class);
    // A missing id here or above throws IllegalStateException naming the field. Fields already
    // assigned, and target, stay set on the holder.
    target.imgDelete = Utils.castView(Utils.findRequiredView(source, R.id.imgDelete, "field 'imgDelete'"), R.id.imgDelete, "field 'imgDelete'", ImageButton.class);
  }

  @Override
  public void unbind() {
    AllergiesListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearItem = null;
    target.mViewBorderColor = null;
    target.mTxtDay = null;
    target.mTxtMonth = null;
    target.mTxtYear = null;
    target.mTxtAllergieName = null;
    target.imgDelete = null;
  }
}
