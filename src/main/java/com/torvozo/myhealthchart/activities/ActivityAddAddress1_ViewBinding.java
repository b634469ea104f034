/*
 * Butter Knife binding for ActivityAddAddress1. The constructor finds each required view in source
 * by id, casts it to the field's type and stores it on target. It also wires five views to
 * target's click methods through debouncing listeners. Those five clickable views are kept in this
 * object's own fields, because unbind has to remove their listeners. unbind nulls target's view
 * fields and these references, and calling it a second time throws IllegalStateException.
 */
package com.torvozo.myhealthchart.activities;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torvozo.myhealthchart.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Fills the view fields of ActivityAddAddress1 from source by id and attaches its click handlers;
 * a() undoes both. The string arguments name the field or method each id belongs to, for the
 * messages Utils is given.
 */
public class ActivityAddAddress1_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind reads null here as a sign it has already run.
   */
  public ActivityAddAddress1 target;

  /**
   * Kept only so unbind can clear the listener set on the save button.
   */
  public View btnSaveView;

  /**
   * The back icon has no field on target, so this is the only reference unbind has to it.
   */
  public View backIconView;

  public View txtBackView;

  public View btnCurrentLocationView;

  public View edtSearchLandmarkView;

  public ActivityAddAddress1_ViewBinding(final ActivityAddAddress1 target, View source) {
    this.target = target;

    // Reused for each view that also gets a click listener.
    View view;
    // findRequiredView fails if source has no view with this id, and castView fails if the view is
    // not of the given class. The string names the field in that failure message.
    target.mTxtLocality = Utils.castView(Utils.findRequiredView(source, R.id.mTxtLocality, "field 'mTxtLocality'"), R.id.mTxtLocality, "field 'mTxtLocality'", TextView.class);
    target.mTxtAddress = Utils.castView(Utils.findRequiredView(source, R.id.mTxtAddress, "field 'mTxtAddress'"), R.id.mTxtAddress, "field 'mTxtAddress'", TextView.class);
    target.mTilName = Utils.castView(Utils.findRequiredView(source, R.id.mTilName, "field 'mTilName'"), R.id.mTilName, "field 'mTilName'", TextInputLayout.class);
    target.mEdtName = Utils.castView(Utils.findRequiredView(source, R.id.mEdtName, "field 'mEdtName'"), R.id.mEdtName, "field 'mEdtName'", TextInputEditText.class);
    target.mTilMobileNumber = Utils.castView(Utils.findRequiredView(source, R.id.mTilMobileNumber, "field 'mTilMobileNumber'"), R.id.mTilMobileNumber, "field 'mTilMobileNumber'", TextInputLayout.class);
    target.mEdtMobileNumber = Utils.castView(Utils.findRequiredView(source, R.id.mEdtMobileNumber, "field 'mEdtMobileNumber'"), R.id.mEdtMobileNumber, "field 'mEdtMobileNumber'", TextInputEditText.class);
    target.mTilFlatNo = Utils.castView(Utils.findRequiredView(source, R.id.mTilFlatNo, "field 'mTilFlatNo'"), R.id.mTilFlatNo, "field 'mTilFlatNo'", TextInputLayout.class);
    target.mEdtFlatNo = Utils.castView(Utils.findRequiredView(source, R.id.mEdtFlatNo, "field 'mEdtFlatNo'"), R.id.mEdtFlatNo, "field 'mEdtFlatNo'", TextInputEditText.class);
    target.mTilStreetname = Utils.castView(Utils.findRequiredView(source, R.id.mTilStreetname, "field 'mTilStreetname'"), R.id.mTilStreetname, "field 'mTilStreetname'", TextInputLayout.class);
    target.mEdtStreetname = Utils.castView(Utils.findRequiredView(source, R.id.mEdtStreetname, "field 'mEdtStreetname'"), R.id.mEdtStreetname, "field 'mEdtStreetname'", TextInputEditText.class);
    target.mTilLandmark = Utils.castView(Utils.findRequiredView(source, R.id.mTilLandmark, "field 'mTilLandmark'"), R.id.mTilLandmark, "field 'mTilLandmark'", TextInputLayout.class);
    target.mEdtLandmark = Utils.castView(Utils.findRequiredView(source, R.id.mEdtLandmark, "field 'mEdtLandmark'"), R.id.mEdtLandmark, "field 'mEdtLandmark'", TextInputEditText.class);
    target.mTilCityName = Utils.castView(Utils.findRequiredView(source, R.id.mTilCityName, "field 'mTilCityName'"), R.id.mTilCityName, "field 'mTilCityName'", TextInputLayout.class);
    // This one is cast to AppCompatTextView, not TextInputEditText like the other edit fields, so
    // the view with this id must be an AppCompatTextView or a subclass.
    target.mEdtCityName = Utils.castView(Utils.findRequiredView(source, R.id.mEdtCityName, "field 'mEdtCityName'"), R.id.mEdtCityName, "field 'mEdtCityName'", AppCompatTextView.class);
    target.mTilPincode = Utils.castView(Utils.findRequiredView(source, R.id.mTilPincode, "field 'mTilPincode'"), R.id.mTilPincode, "field 'mTilPincode'", TextInputLayout.class);
    target.mEdtPincode = Utils.castView(Utils.findRequiredView(source, R.id.mEdtPincode, "field 'mEdtPincode'"), R.id.mEdtPincode, "field 'mEdtPincode'", TextInputEditText.class);
    // Looked up once and used both for the field and for the click listener, so the message names
    // both uses.
    view = Utils.findRequiredView(source, R.id.mBtnSave, "field 'mBtnSave' and method 'onBtnSaveClick'");
    target.mBtnSave = Utils.castView(view, R.id.mBtnSave, "field 'mBtnSave'", AppCompatButton.class);
    btnSaveView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap calls onBtnSaveClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSaveClick();
      }
    });
    target.mSpinnerCity = Utils.castView(Utils.findRequiredView(source, R.id.mSpinnerCity, "field 'mSpinnerCity'"), R.id.mSpinnerCity, "field 'mSpinnerCity'", Spinner.class);
    // Bound for its click only; no field on target receives this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onIvBackClick'");
    backIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mTxtBack, "method 'onTxtBackClick'");
    txtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTxtBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtnCurrentLocation, "method 'onBtnCurrentLocationClick'");
    btnCurrentLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCurrentLocationClick();
      }
    });
    // Only a click handler is attached here, and target gets no field for this view.
    view = Utils.findRequiredView(source, R.id.mEdtSearchLandmark, "method 'onEdtSearchLandmarkClick'");
    edtSearchLandmarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdtSearchLandmarkClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local so the field can be cleared first; a failure partway through still
    // leaves this binding marked as unbound.
    ActivityAddAddress1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtLocality = null;
    target.mTxtAddress = null;
    target.mTilName = null;
    target.mEdtName = null;
    target.mTilMobileNumber = null;
    target.mEdtMobileNumber = null;
    target.mTilFlatNo = null;
    target.mEdtFlatNo = null;
    target.mTilStreetname = null;
    target.mEdtStreetname = null;
    target.mTilLandmark = null;
    target.mEdtLandmark = null;
    target.mTilCityName = null;
    target.mEdtCityName = null;
    target.mTilPincode = null;
    target.mEdtPincode = null;
    target.mBtnSave = null;
    target.mSpinnerCity = null;

    // Removing the listeners matters because each anonymous listener holds target, and the view
    // would otherwise keep the activity reachable.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    backIconView.setOnClickListener(null);
    backIconView = null;
    txtBackView.setOnClickListener(null);
    txtBackView = null;
    btnCurrentLocationView.setOnClickListener(null);
    btnCurrentLocationView = null;
    edtSearchLandmarkView.setOnClickListener(null);
    edtSearchLandmarkView = null;
  }
}
