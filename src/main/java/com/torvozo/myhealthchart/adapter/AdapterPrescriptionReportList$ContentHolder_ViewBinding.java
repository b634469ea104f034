/*
 * Connects an AdapterPrescriptionReportList.ContentHolder to the image and remove icon of its row,
 * and clears both on unbind. unbind throws IllegalStateException on a second call, because the
 * first call sets target to null.
 */
package com.torvozo.myhealthchart.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;

import butterknife.internal.Utils;

public class AdapterPrescriptionReportList$ContentHolder_ViewBinding implements Unbinder {
  public AdapterPrescriptionReportList.ContentHolder target;

  public AdapterPrescriptionReportList$ContentHolder_ViewBinding(
      AdapterPrescriptionReportList.ContentHolder target, View source) {
    this.target = target;

    // A missing view, or one of another type, throws IllegalStateException naming the field.
    target.mIvImg = Utils.castView(Utils.findRequiredView(source, R.id.mIvImg, "field 'mIvImg'"), R.id.mIvImg, "field 'mIvImg'", ImageView.class);
    target.mIvRemove = Utils.castView(Utils.findRequiredView(source, R.id.mIvRemove, "field 'mIvRemove'"), R.id.mIvRemove, "field 'mIvRemove'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdapterPrescriptionReportList.ContentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;
    target.mIvRemove = null;
  }
}
