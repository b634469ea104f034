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

import d.b.b_2;
import d.b.c_2;

/**
 * Fills the view fields of ActivityAddAddress1 from source by id and attaches its click handlers;
 * a() undoes both. The string arguments name the field or method each id belongs to, for the
 * messages c_2 is given.
 */
public class ActivityAddAddress1_ViewBinding implements Unbinder {
  public ActivityAddAddress1 target;

  public View btnSaveView;

  public View backIconView;

  public View txtBackView;

  public View btnCurrentLocationView;

  public View edtSearchLandmarkView;

  public ActivityAddAddress1_ViewBinding(final ActivityAddAddress1 target, View source) {
    this.target = target;

    // Reused for each view that gets a click handler.
    View view;
    target.mTxtLocality = c_2.a(c_2.b(source, R.id.mTxtLocality, "field 'mTxtLocality'"), R.id.mTxtLocality, "field 'mTxtLocality'", TextView.class);
    target.mTxtAddress = c_2.a(c_2.b(source, R.id.mTxtAddress, "field 'mTxtAddress'"), R.id.mTxtAddress, "field 'mTxtAddress'", TextView.class);
    target.mTilName = c_2.a(c_2.b(source, R.id.mTilName, "field 'mTilName'"), R.id.mTilName, "field 'mTilName'", TextInputLayout.class);
    target.mEdtName = c_2.a(c_2.b(source, R.id.mEdtName, "field 'mEdtName'"), R.id.mEdtName, "field 'mEdtName'", TextInputEditText.class);
    target.mTilMobileNumber = c_2.a(c_2.b(source, R.id.mTilMobileNumber, "field 'mTilMobileNumber'"), R.id.mTilMobileNumber, "field 'mTilMobileNumber'", TextInputLayout.class);
    target.mEdtMobileNumber = c_2.a(c_2.b(source, R.id.mEdtMobileNumber, "field 'mEdtMobileNumber'"), R.id.mEdtMobileNumber, "field 'mEdtMobileNumber'", TextInputEditText.class);
    target.mTilFlatNo = c_2.a(c_2.b(source, R.id.mTilFlatNo, "field 'mTilFlatNo'"), R.id.mTilFlatNo, "field 'mTilFlatNo'", TextInputLayout.class);
    target.mEdtFlatNo = c_2.a(c_2.b(source, R.id.mEdtFlatNo, "field 'mEdtFlatNo'"), R.id.mEdtFlatNo, "field 'mEdtFlatNo'", TextInputEditText.class);
    target.mTilStreetname = c_2.a(c_2.b(source, R.id.mTilStreetname, "field 'mTilStreetname'"), R.id.mTilStreetname, "field 'mTilStreetname'", TextInputLayout.class);
    target.mEdtStreetname = c_2.a(c_2.b(source, R.id.mEdtStreetname, "field 'mEdtStreetname'"), R.id.mEdtStreetname, "field 'mEdtStreetname'", TextInputEditText.class);
    target.mTilLandmark = c_2.a(c_2.b(source, R.id.mTilLandmark, "field 'mTilLandmark'"), R.id.mTilLandmark, "field 'mTilLandmark'", TextInputLayout.class);
    target.mEdtLandmark = c_2.a(c_2.b(source, R.id.mEdtLandmark, "field 'mEdtLandmark'"), R.id.mEdtLandmark, "field 'mEdtLandmark'", TextInputEditText.class);
    target.mTilCityName = c_2.a(c_2.b(source, R.id.mTilCityName, "field 'mTilCityName'"), R.id.mTilCityName, "field 'mTilCityName'", TextInputLayout.class);
    target.mEdtCityName = c_2.a(c_2.b(source, R.id.mEdtCityName, "field 'mEdtCityName'"), R.id.mEdtCityName, "field 'mEdtCityName'", AppCompatTextView.class);
    target.mTilPincode = c_2.a(c_2.b(source, R.id.mTilPincode, "field 'mTilPincode'"), R.id.mTilPincode, "field 'mTilPincode'", TextInputLayout.class);
    target.mEdtPincode = c_2.a(c_2.b(source, R.id.mEdtPincode, "field 'mEdtPincode'"), R.id.mEdtPincode, "field 'mEdtPincode'", TextInputEditText.class);
    // mBtnSave is both a target field and a click source, so its view is also kept in btnSaveView
    // for unbinding.
    view = c_2.b(source, R.id.mBtnSave, "field 'mBtnSave' and method 'onBtnSaveClick'");
    target.mBtnSave = c_2.a(view, R.id.mBtnSave, "field 'mBtnSave'", AppCompatButton.class);
    btnSaveView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onBtnSaveClick();
      }
    });
    target.mSpinnerCity = c_2.a(c_2.b(source, R.id.mSpinnerCity, "field 'mSpinnerCity'"), R.id.mSpinnerCity, "field 'mSpinnerCity'", Spinner.class);
    // The back icon, back text, current-location button and landmark search are wired only to
    // handlers, not to target fields; keeping their views here is what lets a() detach the
    // listeners.
    view = c_2.b(source, R.id.iv_back, "method 'onIvBackClick'");
    backIconView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onIvBackClick();
      }
    });
    view = c_2.b(source, R.id.mTxtBack, "method 'onTxtBackClick'");
    txtBackView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onTxtBackClick();
      }
    });
    view = c_2.b(source, R.id.mBtnCurrentLocation, "method 'onBtnCurrentLocationClick'");
    btnCurrentLocationView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onBtnCurrentLocationClick();
      }
    });
    view = c_2.b(source, R.id.mEdtSearchLandmark, "method 'onEdtSearchLandmarkClick'");
    edtSearchLandmarkView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onEdtSearchLandmarkClick();
      }
    });
  }

  @Override
  public void a() {
    ActivityAddAddress1 target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that a repeated call fails at the check above.
    this.target = null;

    // Drops the target's view references so the activity no longer holds views after unbinding.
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

    // Each anonymous handler captures target, so removing the listeners stops the views from
    // keeping the activity reachable.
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
