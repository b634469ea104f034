/*
 * ButterKnife binding for DialogAddMember, run from ButterKnife.bind in onViewCreated. The
 * constructor fills the fragment's two view fields and routes taps on the back text to
 * onBtnCancelClick and on the add button to onBtnAddClick. Both clickable views are kept so that
 * unbind can detach their listeners. unbind reverses this once and throws if it is called again.
 */
package com.torvozo.myhealthchart.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvozo.myhealthchart.R;

public class DialogAddMember_ViewBinding implements Unbinder {
  public DialogAddMember target;

  public View viewTxtBack;

  public View viewBtnAdd;

  @UiThread
  public DialogAddMember_ViewBinding(final DialogAddMember target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the inflated layout, and castView throws if
    // the view has the wrong type, so a layout mismatch fails at bind time rather than on first
    // use.
    target.mEdtMobileNumber = Utils.castView(Utils.findRequiredView(source, R.id.mEdtMobileNumber, "field 'mEdtMobileNumber'"), R.id.mEdtMobileNumber, "field 'mEdtMobileNumber'", EditText.class);
    target.mTxtAddMobError = Utils.castView(Utils.findRequiredView(source, R.id.mTxtAddMobError, "field 'mTxtAddMobError'"), R.id.mTxtAddMobError, "field 'mTxtAddMobError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTxtBack, "method 'onBtnCancelClick'");
    viewTxtBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtnAdd, "method 'onBtnAddClick'");
    viewBtnAdd = view;
    // DebouncingOnClickListener ignores a tap that arrives before the main thread re-enables
    // clicks, so a quick double tap on add normally reaches onBtnAddClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnAddClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first, so a second unbind finds null and throws. The listeners capture the
    // final constructor parameter rather than this field, so only setOnClickListener(null) below
    // releases them.
    DialogAddMember target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtMobileNumber = null;
    target.mTxtAddMobError = null;

    viewTxtBack.setOnClickListener(null);
    viewTxtBack = null;
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
  }
}
