/*
 * Binds and unbinds the two ImageView fields of a PrescriptionUploadAdapter.ContentHolder: the
 * constructor finds each id in the item view and casts it, and unbind nulls both fields and the
 * stored target.
 */
package com.torvozo.myhealthchart.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvozo.myhealthchart.R;

public class PrescriptionUploadAdapter$ContentHolder_ViewBinding implements Unbinder {
  public PrescriptionUploadAdapter.ContentHolder target;

  public PrescriptionUploadAdapter$ContentHolder_ViewBinding(PrescriptionUploadAdapter.ContentHolder target,
      View source) {
    this.target = target;

    target.mIvImg = Utils.castView(Utils.findRequiredView(source, R.id.mIvImg, "field 'mIvImg'"), R.id.mIvImg, "field 'mIvImg'", ImageView.class);
    target.mIvRemove = Utils.castView(Utils.findRequiredView(source, R.id.mIvRemove, "field 'mIvRemove'"), R.id.mIvRemove, "field 'mIvRemove'", ImageView.class);
  }

  @Override
  public void unbind() {
    PrescriptionUploadAdapter.ContentHolder target = this.target;
    // target is cleared on the first call, so a second unbind finds it null and throws; each
    // binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;
    target.mIvRemove = null;
  }
}
