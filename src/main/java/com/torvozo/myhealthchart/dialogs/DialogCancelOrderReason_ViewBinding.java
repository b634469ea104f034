/*
 * ButterKnife binding for DialogCancelOrderReason. It fills mEdtCancelReason and mTilCancelReason
 * and routes the cancel text to onBtnCancelClick and the send button to onBtnSendClick. unbind
 * nulls both fields and detaches both listeners, and it throws if called a second time.
 */
package com.torvozo.myhealthchart.dialogs;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.torvozo.myhealthchart.R;

public class DialogCancelOrderReason_ViewBinding implements Unbinder {
  public DialogCancelOrderReason target;

  public View viewBtnSend;

  public View viewTxtCancel;

  @UiThread
  public DialogCancelOrderReason_ViewBinding(final DialogCancelOrderReason target, View source) {
    this.target = target;

    View view;
    target.mEdtCancelReason = Utils.castView(Utils.findRequiredView(source, R.id.mEdtCancelReason, "field 'mEdtCancelReason'"), R.id.mEdtCancelReason, "field 'mEdtCancelReason'", EditText.class);
    // castView throws unless mTilCancelReason is a TextInputLayout, the type that
    // validateLengthRange receives in onBtnSendClick.
    target.mTilCancelReason = Utils.castView(Utils.findRequiredView(source, R.id.mTilCancelReason, "field 'mTilCancelReason'"), R.id.mTilCancelReason, "field 'mTilCancelReason'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.mTxtCancel, "method 'onBtnCancelClick'");
    viewTxtCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtnSend, "method 'onBtnSendClick'");
    viewBtnSend = view;
    // The debouncing listener ignores a tap that arrives before the main thread re-enables clicks,
    // so a double tap on send normally reaches onBtnSendClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSendClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogCancelOrderReason target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding the destroyed views until the next
    // onViewCreated binds new ones.
    target.mEdtCancelReason = null;
    target.mTilCancelReason = null;

    viewTxtCancel.setOnClickListener(null);
    viewTxtCancel = null;
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
  }
}
