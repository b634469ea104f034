/*
 * Connects the views of one timeline row to the fields of TimelineListAdapter.ViewHolder, and
 * later disconnects them. The constructor looks up each view by id inside the given row view,
 * checks its type and stores it in the holder. A missing or wrongly typed view fails at
 * construction. unbind clears every field and may be called only once, because a second call
 * throws.
 */
package com.torvozo.myhealthchart.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;

import butterknife.internal.Utils;

public class TimelineListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object fills. It is set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  public TimelineListAdapter.ViewHolder target;

  public TimelineListAdapter$ViewHolder_ViewBinding(TimelineListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView fails if the id is absent from source, and castView checks that the found
    // view is a LinearLayout before it is assigned.
    target.linearItem = Utils.castView(Utils.findRequiredView(source, R.id.linearItem, "field 'linearItem'"), R.id.linearItem, "field 'linearItem'", LinearLayout.class);
    target.mTxtDay = Utils.castView(Utils.findRequiredView(source, R.id.mTxtDay, "field 'mTxtDay'"), R.id.mTxtDay, "field 'mTxtDay'", TextView.class);
    target.mTxtMonth = Utils.castView(Utils.findRequiredView(source, R.id.mTxtMonth, "field 'mTxtMonth'"), R.id.mTxtMonth, "field 'mTxtMonth'", TextView.class);
    target.mTxtYear = Utils.castView(Utils.findRequiredView(source, R.id.mTxtYear, "field 'mTxtYear'"), R.id.mTxtYear, "field 'mTxtYear'", TextView.class);
    target.mTxtTreatmentName = Utils.castView(Utils.findRequiredView(source, R.id.mTxtTreatmentName, "field 'mTxtTreatmentName'"), R.id.mTxtTreatmentName, "field 'mTxtTreatmentName'", TextView.class);
    // The border strip is kept as a plain View, so it needs no cast.
    target.mViewBorderColor = Utils.findRequiredView(source, R.id.mViewBorderColor, "field 'mViewBorderColor'");
  }

  @Override
  public void unbind() {
    // The holder is read into a local and the field is nulled before the views are cleared, so a
    // second unbind finds null and throws.
    TimelineListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearItem = null;
    target.mTxtDay = null;
    target.mTxtMonth = null;
    target.mTxtYear = null;
    target.mTxtTreatmentName = null;
    target.mViewBorderColor = null;
  }
}
