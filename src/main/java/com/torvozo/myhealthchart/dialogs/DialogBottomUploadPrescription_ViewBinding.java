/*
 * ButterKnife binding for DialogBottomUploadPrescription. It binds no fields and connects the
 * camera, gallery, saved-prescriptions and back views to their four handlers. Each view is kept in
 * its own field so that unbind can detach it, and the fragment holds this object as its Unbinder.
 * unbind clears target first, so it can run only once.
 */
package com.torvozo.myhealthchart.dialogs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvozo.myhealthchart.R;

public class DialogBottomUploadPrescription_ViewBinding implements Unbinder {
  public DialogBottomUploadPrescription target;

  public View viewIvCamera;

  public View viewIvGallery;

  public View viewIvMyPrescriptions;

  public View viewTxtBack;

  @UiThread
  public DialogBottomUploadPrescription_ViewBinding(final DialogBottomUploadPrescription target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredView throws if its id is absent from dialog_upload_prescription, so all
    // four views must exist in that layout.
    view = Utils.findRequiredView(source, R.id.mIvCamera, "method 'onIvCameraClick'");
    viewIvCamera = view;
    // The debouncing listener ignores a tap that arrives before the main thread re-enables clicks.
    // This keeps a quick double tap from reporting the same option twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvCameraClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvGallery, "method 'onIvGalleryClick'");
    viewIvGallery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvGalleryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvMyPrescriptions, "method 'onIvMyPrescriptionsClick'");
    viewIvMyPrescriptions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvMyPrescriptionsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mTxtBack, "method 'onTxtBackClick'");
    viewTxtBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTxtBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogBottomUploadPrescription target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listeners matters because each anonymous listener captures the fragment through
    // the final constructor parameter.
    viewIvCamera.setOnClickListener(null);
    viewIvCamera = null;
    viewIvGallery.setOnClickListener(null);
    viewIvGallery = null;
    viewIvMyPrescriptions.setOnClickListener(null);
    viewIvMyPrescriptions = null;
    viewTxtBack.setOnClickListener(null);
    viewTxtBack = null;
  }
}
