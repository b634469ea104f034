/*
 * ButterKnife binding for DialogChangeCity. It fills mTxtMsg and routes the select button to
 * onBtnOkClick, keeping that button so that unbind can detach its listener. unbind nulls mTxtMsg
 * and removes the listener once, and it throws on a second call.
 */
package com.torvozo.myhealthchart.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvozo.myhealthchart.R;

public class DialogChangeCity_ViewBinding implements Unbinder {
  public DialogChangeCity target;

  public View viewBtnSelect;

  @UiThread
  public DialogChangeCity_ViewBinding(final DialogChangeCity target, View source) {
    this.target = target;

    View view;
    target.mTxtMsg = Utils.castView(Utils.findRequiredView(source, R.id.mTxtMsg, "field 'mTxtMsg'"), R.id.mTxtMsg, "field 'mTxtMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mBtnSelect, "method 'onBtnOkClick'");
    viewBtnSelect = view;
    // The debouncing listener ignores a second tap that arrives before the main thread re-enables
    // clicks, so a double tap normally opens the city selection once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnOkClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogChangeCity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtMsg = null;

    viewBtnSelect.setOnClickListener(null);
    viewBtnSelect = null;
  }
}
