/*
 * Finds the six views of a saved-prescription row by resource id and assigns them, cast to their
 * widget types, to the public fields of LabPrescriptionAdapter.ViewHolder; unbind nulls the same
 * fields. A missing id or a view of the wrong type makes the constructor throw. unbind works once
 * per instance and throws on any later call because it clears the stored target first.
 */
package com.torvozo.myhealthchart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;

import butterknife.internal.Utils;

public class LabPrescriptionAdapter$ViewHolder_ViewBinding implements Unbinder {
  public LabPrescriptionAdapter.ViewHolder target;

  public LabPrescriptionAdapter$ViewHolder_ViewBinding(LabPrescriptionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // This is the view that the adapter's swipe callback moves and lifts during a swipe, so the
    // row layout must contain it.
    target.mLinearForeGround = Utils.castView(Utils.findRequiredView(source, R.id.mLinearForeGround, "field 'mLinearForeGround'"), R.id.mLinearForeGround, "field 'mLinearForeGround'", LinearLayout.class);
    target.mTxtPrescriptionName = Utils.castView(Utils.findRequiredView(source, R.id.mTxtPrescriptionName, "field 'mTxtPrescriptionName'"), R.id.mTxtPrescriptionName, "field 'mTxtPrescriptionName'", TextView.class);
    target.mTxtDate = Utils.castView(Utils.findRequiredView(source, R.id.mTxtDate, "field 'mTxtDate'"), R.id.mTxtDate, "field 'mTxtDate'", TextView.class);
    target.mTxtOrderNow = Utils.castView(Utils.findRequiredView(source, R.id.mTxtOrderNow, "field 'mTxtOrderNow'"), R.id.mTxtOrderNow, "field 'mTxtOrderNow'", TextView.class);
    target.mIvEdit = Utils.castView(Utils.findRequiredView(source, R.id.mIvEdit, "field 'mIvEdit'"), R.id.mIvEdit, "field 'mIvEdit'", ImageView.class);
    target.mIvPrescription = Utils.castView(Utils.findRequiredView(source, R.id.mIvPrescription, "field 'mIvPrescription'"), R.id.mIvPrescription, "field 'mIvPrescription'", ImageView.class);
  }

  @Override
  public void unbind() {
    LabPrescriptionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated call stops at the null check above.
    this.target = null;

    target.mLinearForeGround = null;
    target.mTxtPrescriptionName = null;
    target.mTxtDate = null;
    target.mTxtOrderNow = null;
    target.mIvEdit = null;
    target.mIvPrescription = null;
  }
}
