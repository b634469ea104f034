/*
 * Binds the three views of a lab-report row into LabReportAdapter.ViewHolder's public fields. Each
 * view is looked up by resource id in the row view and cast to its widget type, and unbind nulls
 * the fields again. The constructor throws if an id is missing or holds the wrong widget type.
 * unbind may run once, since it clears the target and throws when called again.
 */
package com.torvozo.myhealthchart.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;

import butterknife.internal.Utils;

public class LabReportAdapter$ViewHolder_ViewBinding implements Unbinder {
  public LabReportAdapter.ViewHolder target;

  public LabReportAdapter$ViewHolder_ViewBinding(LabReportAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mLinearForeGround = Utils.castView(Utils.findRequiredView(source, R.id.mLinearForeGround, "field 'mLinearForeGround'"), R.id.mLinearForeGround, "field 'mLinearForeGround'", LinearLayout.class);
    target.mTxtReportName = Utils.castView(Utils.findRequiredView(source, R.id.mTxtReportName, "field 'mTxtReportName'"), R.id.mTxtReportName, "field 'mTxtReportName'", TextView.class);
    target.mTxtDate = Utils.castView(Utils.findRequiredView(source, R.id.mTxtDate, "field 'mTxtDate'"), R.id.mTxtDate, "field 'mTxtDate'", TextView.class);
  }

  @Override
  public void unbind() {
    LabReportAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearForeGround = null;
    target.mTxtReportName = null;
    target.mTxtDate = null;
  }
}
