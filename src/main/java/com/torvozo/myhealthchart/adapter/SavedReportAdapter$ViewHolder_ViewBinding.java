/*
 * Binds the four views of a SavedReportAdapter.ViewHolder from its item view: the foreground
 * LinearLayout, the report name and date TextViews, and the edit ImageView. Each lookup throws if
 * the id is missing or the view has another type, and unbind nulls each field.
 */
package com.torvozo.myhealthchart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvozo.myhealthchart.R;

public class SavedReportAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SavedReportAdapter.ViewHolder target;

  public SavedReportAdapter$ViewHolder_ViewBinding(SavedReportAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mLinearForeGround = Utils.castView(Utils.findRequiredView(source, R.id.mLinearForeGround, "field 'mLinearForeGround'"), R.id.mLinearForeGround, "field 'mLinearForeGround'", LinearLayout.class);
    target.mTxtReportName = Utils.castView(Utils.findRequiredView(source, R.id.mTxtReportName, "field 'mTxtReportName'"), R.id.mTxtReportName, "field 'mTxtReportName'", TextView.class);
    target.mTxtDate = Utils.castView(Utils.findRequiredView(source, R.id.mTxtDate, "field 'mTxtDate'"), R.id.mTxtDate, "field 'mTxtDate'", TextView.class);
    target.mIvEdit = Utils.castView(Utils.findRequiredView(source, R.id.mIvEdit, "field 'mIvEdit'"), R.id.mIvEdit, "field 'mIvEdit'", ImageView.class);
  }

  @Override
  public void unbind() {
    SavedReportAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind fails here instead of touching a
    // holder already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearForeGround = null;
    target.mTxtReportName = null;
    target.mTxtDate = null;
    target.mIvEdit = null;
  }
}
