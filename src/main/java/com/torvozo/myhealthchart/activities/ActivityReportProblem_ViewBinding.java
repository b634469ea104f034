/*
 * Binds ActivityReportProblem's seven form views and its three click handlers (back, upload area,
 * send) to views under the source view. Each findRequiredView call throws if its id is absent, so
 * the layout must define all ten ids. Clicks go through DebouncingOnClickListener to the activity
 * methods, and unbind clears fields and listeners once.
 */
package com.torvozo.myhealthchart.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.torvozo.myhealthchart.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityReportProblem_ViewBinding implements Unbinder {
  public ActivityReportProblem target;

  public View viewIvBack;

  public View viewLinearUploadContent;

  public View viewBtnSend;

  /**
   * Fields are assigned in the constructor, so they are ready before the activity's onCreate
   * continues after ButterKnife.bind.
   */
  public ActivityReportProblem_ViewBinding(final ActivityReportProblem target, View source) {
    this.target = target;

    View view;
    // Each cast checks the view's class, and a TextInputLayout or EditText of the wrong type fails
    // here at bind time.
    target.mTilOrderId = Utils.castView(Utils.findRequiredView(source, R.id.mTilOrderId, "field 'mTilOrderId'"), R.id.mTilOrderId, "field 'mTilOrderId'", TextInputLayout.class);
    target.mEdtOrderId = Utils.castView(Utils.findRequiredView(source, R.id.mEdtOrderId, "field 'mEdtOrderId'"), R.id.mEdtOrderId, "field 'mEdtOrderId'", EditText.class);
    target.mTilMobileNumber = Utils.castView(Utils.findRequiredView(source, R.id.mTilMobileNumber, "field 'mTilMobileNumber'"), R.id.mTilMobileNumber, "field 'mTilMobileNumber'", TextInputLayout.class);
    target.mEdtMobileNumber = Utils.castView(Utils.findRequiredView(source, R.id.mEdtMobileNumber, "field 'mEdtMobileNumber'"), R.id.mEdtMobileNumber, "field 'mEdtMobileNumber'", EditText.class);
    target.mEdtDescription = Utils.castView(Utils.findRequiredView(source, R.id.mEdtDescription, "field 'mEdtDescription'"), R.id.mEdtDescription, "field 'mEdtDescription'", EditText.class);
    target.mTilDescription = Utils.castView(Utils.findRequiredView(source, R.id.mTilDescription, "field 'mTilDescription'"), R.id.mTilDescription, "field 'mTilDescription'", TextInputLayout.class);
    target.mLinearContent = Utils.castView(Utils.findRequiredView(source, R.id.mLinearContent, "field 'mLinearContent'"), R.id.mLinearContent, "field 'mLinearContent'", LinearLayout.class);
    // The description string names the handler method, and it appears in the exception thrown when
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onivBackbackClick'");
    viewIvBack = view;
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
    ActivityReportProblem target = this.target;
    // This guard makes a repeated unbind throw. The activity's onDestroy calls it only when its
    // unbinder is not null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTilOrderId = null;
    target.mEdtOrderId = null;
    target.mTilMobileNumber = null;
    target.mEdtMobileNumber = null;
    target.mEdtDescription = null;
    target.mTilDescription = null;
    target.mLinearContent = null;

    // Clearing each listener before dropping the view reference breaks the link from the views
    // back to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLinearUploadContent.setOnClickListener(null);
    viewLinearUploadContent = null;
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
  }
}
