/*
 * Wires the contact-us screen's views and click handlers onto an ActivityContactUs instance with
 * Butter Knife, and undoes that wiring. The constructor looks up each view by id under the given
 * root view, stores it in the activity's field, and attaches debouncing click listeners that call
 * the activity's handler methods. unbind() must then be called once to release those references.
 */
package com.torvozo.myhealthchart.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.torvozo.myhealthchart.R;

public class ActivityContactUs_ViewBinding implements Unbinder {
  /**
   * Held only so unbind() can detect a second call and clear the activity's fields; it is null
   * after unbinding.
   */
  public ActivityContactUs target;

  /**
   * The clickable views are kept here so unbind() can detach their listeners.
   */
  public View viewIvBack;

  public View viewLinearUploadContent;

  public View viewBtnSend;

  public ActivityContactUs_ViewBinding(final ActivityContactUs target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view has another type; the quoted text names the field in that error message.
    target.mTilName = Utils.castView(Utils.findRequiredView(source, R.id.mTilName, "field 'mTilName'"), R.id.mTilName, "field 'mTilName'", TextInputLayout.class);
    target.mEdtName = Utils.castView(Utils.findRequiredView(source, R.id.mEdtName, "field 'mEdtName'"), R.id.mEdtName, "field 'mEdtName'", EditText.class);
    target.mTilEmail = Utils.castView(Utils.findRequiredView(source, R.id.mTilEmail, "field 'mTilEmail'"), R.id.mTilEmail, "field 'mTilEmail'", TextInputLayout.class);
    target.mEdtEmail = Utils.castView(Utils.findRequiredView(source, R.id.mEdtEmail, "field 'mEdtEmail'"), R.id.mEdtEmail, "field 'mEdtEmail'", EditText.class);
    target.mTilMobileNumber = Utils.castView(Utils.findRequiredView(source, R.id.mTilMobileNumber, "field 'mTilMobileNumber'"), R.id.mTilMobileNumber, "field 'mTilMobileNumber'", TextInputLayout.class);
    target.mEdtMobileNumber = Utils.castView(Utils.findRequiredView(source, R.id.mEdtMobileNumber, "field 'mEdtMobileNumber'"), R.id.mEdtMobileNumber, "field 'mEdtMobileNumber'", EditText.class);
    target.mEdtDescription = Utils.castView(Utils.findRequiredView(source, R.id.mEdtDescription, "field 'mEdtDescription'"), R.id.mEdtDescription, "field 'mEdtDescription'", EditText.class);
    target.mTilDescription = Utils.castView(Utils.findRequiredView(source, R.id.mTilDescription, "field 'mTilDescription'"), R.id.mTilDescription, "field 'mTilDescription'", TextInputLayout.class);
    target.mLinearContent = Utils.castView(Utils.findRequiredView(source, R.id.mLinearContent, "field 'mLinearContent'"), R.id.mLinearContent, "field 'mLinearContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onivBackbackClick'");
    viewIvBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivBackbackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mLinearUploadContent, "method 'onLinearUploadImageClick'");
    viewLinearUploadContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinearUploadImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtnSend, "method 'onBtnSendClick'");
    viewBtnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSendClick();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityContactUs target = this.target;
    // A second call fails here rather than calling setOnClickListener on the view fields that were
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields and the listeners lets the views and the activity be
    // released independently.
    target.mTilName = null;
    target.mEdtName = null;
    target.mTilEmail = null;
    target.mEdtEmail = null;
    target.mTilMobileNumber = null;
    target.mEdtMobileNumber = null;
    target.mEdtDescription = null;
    target.mTilDescription = null;
    target.mLinearContent = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLinearUploadContent.setOnClickListener(null);
    viewLinearUploadContent = null;
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
  }
}
