/*
 * Connects an AdapterPrescriptionItems.ViewHolder to the four views of its row layout and later
 * detaches them. The constructor looks up each view under source by id and stores it in the
 * holder's field. unbind clears those fields and the stored target, and may run only once per
 * binding.
 */
package com.torvozo.myhealthchart.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;

import butterknife.internal.Utils;

public class AdapterPrescriptionItems$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is null once unbind has run, which is how a second unbind is
   * detected.
   */
  public AdapterPrescriptionItems.ViewHolder target;

  public AdapterPrescriptionItems$ViewHolder_ViewBinding(AdapterPrescriptionItems.ViewHolder target,
      View source) {
    this.target = target;

    // A view that is absent from source, or that has another type, throws IllegalStateException
    // naming the field.
    target.mTxtDocumentCount = Utils.castView(Utils.findRequiredView(source, R.id.mTxtDocumentCount, "field 'mTxtDocumentCount'"), R.id.mTxtDocumentCount, "field 'mTxtDocumentCount'", TextView.class);
    target.mFrmItemLayout = Utils.castView(Utils.findRequiredView(source, R.id.mFrmItemLayout, "field 'mFrmItemLayout'"), R.id.mFrmItemLayout, "field 'mFrmItemLayout'", FrameLayout.class);
    target.mIvImg = Utils.castView(Utils.findRequiredView(source, R.id.mIvImg, "field 'mIvImg'"), R.id.mIvImg, "field 'mIvImg'", ImageView.class);
    target.mIvMimeType = Utils.castView(Utils.findRequiredView(source, R.id.mIvMimeType, "field 'mIvMimeType'"), R.id.mIvMimeType, "field 'mIvMimeType'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdapterPrescriptionItems.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtDocumentCount = null;
    target.mFrmItemLayout = null;
    target.mIvImg = null;
    target.mIvMimeType = null;
  }
}
