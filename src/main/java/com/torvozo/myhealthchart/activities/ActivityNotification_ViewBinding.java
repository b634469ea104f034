/*
 * Connects ActivityNotification's views and click handlers. The constructor looks up the required
 * recycler view and clear-all text view in the source view, assigns them to the activity's fields,
 * and attaches debouncing click listeners that call onTxtClearAllClick and ivBackClicK. unbind
 * reverses this once, nulling the activity's fields and detaching both listeners; a second call
 * throws IllegalStateException.
 */
package com.torvozo.myhealthchart.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.superrecyclerview.SuperRecyclerView;

public class ActivityNotification_ViewBinding implements Unbinder {
  public ActivityNotification target;

  /**
   * Kept so unbind can detach this view's click listener after the target reference is cleared.
   */
  public View clearAllView;

  public View backView;

  public ActivityNotification_ViewBinding(final ActivityNotification target, View source) {
    this.target = target;

    View view;
    target.mRvNotification = Utils.castView(Utils.findRequiredView(source, R.id.mRvNotification, "field 'mRvNotification'"), R.id.mRvNotification, "field 'mRvNotification'", SuperRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mTxtClearAll, "field 'mTxtClearAll' and method 'onTxtClearAllClick'");
    target.mTxtClearAll = Utils.castView(view, R.id.mTxtClearAll, "field 'mTxtClearAll'", TextView.class);
    clearAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTxtClearAllClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'ivBackClicK'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivBackClicK();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityNotification target = this.target;
    // Guards against unbinding twice; target is nulled next, so any later call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvNotification = null;
    target.mTxtClearAll = null;

    clearAllView.setOnClickListener(null);
    clearAllView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
