/*
 * ButterKnife binding for DialogBottomManualOrder. It binds no fields and only connects the agree
 * button to onRelAgreeClick and the cancel text to onRelCancelClick. Both views are stored so that
 * unbind can detach their listeners. unbind can run once and throws on a second call.
 */
package com.torvozo.myhealthchart.dialogs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvozo.myhealthchart.R;

public class DialogBottomManualOrder_ViewBinding implements Unbinder {
  public DialogBottomManualOrder target;

  public View viewBtnAgree;

  public View viewTxtCancel;

  @UiThread
  public DialogBottomManualOrder_ViewBinding(final DialogBottomManualOrder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if mBtnAgree is absent from dialog_manual_order, so a renamed id
    // fails at bind time.
    view = Utils.findRequiredView(source, R.id.mBtnAgree, "method 'onRelAgreeClick'");
    viewBtnAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRelAgreeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mTxtCancel, "method 'onRelCancelClick'");
    viewTxtCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRelCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogBottomManualOrder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer reference it.
    viewBtnAgree.setOnClickListener(null);
    viewBtnAgree = null;
    viewTxtCancel.setOnClickListener(null);
    viewTxtCancel = null;
  }
}
