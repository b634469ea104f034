/*
 * Binds the five views of a SavedPrescriptionAdapter.ViewHolder from its item view: the foreground
 * LinearLayout, the name, date and order-now TextViews, and the edit ImageView. Each lookup throws
 * if the id is missing from the layout or the view has another type, and unbind nulls every field
 * and the stored target.
 */
package com.torvozo.myhealthchart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvozo.myhealthchart.R;

public class SavedPrescriptionAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SavedPrescriptionAdapter.ViewHolder target;

  public SavedPrescriptionAdapter$ViewHolder_ViewBinding(SavedPrescriptionAdapter.ViewHolder target,
      View source) {
    // The target is stored before the lookups so unbind can reach it later; unbind then clears it,
    // so a second call throws.
    this.target = target;

    target.mLinearForeGround = Utils.castView(Utils.findRequiredView(source, R.id.mLinearForeGround, "field 'mLinearForeGround'"), R.id.mLinearForeGround, "field 'mLinearForeGround'", LinearLayout.class);
    target.mTxtPrescriptionName = Utils.castView(Utils.findRequiredView(source, R.id.mTxtPrescriptionName, "field 'mTxtPrescriptionName'"), R.id.mTxtPrescriptionName, "field 'mTxtPrescriptionName'", TextView.class);
    target.mTxtDate = Utils.castView(Utils.findRequiredView(source, R.id.mTxtDate, "field 'mTxtDate'"), R.id.mTxtDate, "field 'mTxtDate'", TextView.class);
    target.mTxtOrderNow = Utils.castView(Utils.findRequiredView(source, R.id.mTxtOrderNow, "field 'mTxtOrderNow'"), R.id.mTxtOrderNow, "field 'mTxtOrderNow'", TextView.class);
    target.mIvEdit = Utils.castView(Utils.findRequiredView(source, R.id.mIvEdit, "field 'mIvEdit'"), R.id.mIvEdit, "field 'mIvEdit'", ImageView.class);
  }

  @Override
  public void unbind() {
    SavedPrescriptionAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearForeGround = null;
    target.mTxtPrescriptionName = null;
    target.mTxtDate = null;
    target.mTxtOrderNow = null;
    target.mIvEdit = null;
  }
}
