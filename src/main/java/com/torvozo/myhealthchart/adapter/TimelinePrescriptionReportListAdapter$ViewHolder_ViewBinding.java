/*
 * Connects a prescription or report row's title TextView and ImageView to
 * TimelinePrescriptionReportListAdapter.ViewHolder. It checks that each view exists and has the
 * right type. unbind nulls both fields and throws if it is called a second time.
 */
package com.torvozo.myhealthchart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;

import butterknife.internal.Utils;

public class TimelinePrescriptionReportListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TimelinePrescriptionReportListAdapter.ViewHolder target;

  public TimelinePrescriptionReportListAdapter$ViewHolder_ViewBinding(
      TimelinePrescriptionReportListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTxtTitle = Utils.castView(Utils.findRequiredView(source, R.id.mTxtTitle, "field 'mTxtTitle'"), R.id.mTxtTitle, "field 'mTxtTitle'", TextView.class);
    target.mIvImg = Utils.castView(Utils.findRequiredView(source, R.id.mIvImg, "field 'mIvImg'"), R.id.mIvImg, "field 'mIvImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    TimelinePrescriptionReportListAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of silently
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mIvImg = null;
  }
}
