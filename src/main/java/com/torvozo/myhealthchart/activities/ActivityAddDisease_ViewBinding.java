/*
 * Wires the views of an add-disease screen into an ActivityAddDisease instance and routes five
 * click events to its handler methods. The constructor looks up each view by resource id under a
 * given root and writes it into the activity's fields. For clickable views, it also keeps the view
 * in a field of this binder and attaches a listener that calls the matching activity method.
 * unbind() reverses this: it clears the activity's view fields and detaches every listener. It can
 * run only once per binder.
 */
package com.torvozo.myhealthchart.activities;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.torvozo.myhealthchart.R;

/**
 * One binder serves one target, from construction until unbind(); after that the instance cannot
 * be rebound.
 */
public class ActivityAddDisease_ViewBinding implements Unbinder {
  public ActivityAddDisease target;

  /**
   * These five fields keep the clickable views reachable only so that unbind() can remove their
   * listeners. Some of them, such as ivBackView, have no matching field on the activity.
   */
  public View btnSaveView;

  public View edtDateView;

  public View ivBackView;

  public View btnNewPrescriptionView;

  public View btnNewReportView;

  /**
   * Each lookup uses findRequiredView, so a missing id stops construction with an exception that
   * names the field or method in its description string. castView does the same when the view has
   * a different type, so the layout must match these ids and classes exactly.
   */
  public ActivityAddDisease_ViewBinding(final ActivityAddDisease target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.castView(Utils.findRequiredView(source, R.id.mTxtTitle, "field 'mTxtTitle'"), R.id.mTxtTitle, "field 'mTxtTitle'", TextView.class);
    // One lookup feeds both the field and the click listener, which is why the description names
    // both the field and the method.
    view = Utils.findRequiredView(source, R.id.mBtnSave, "field 'mBtnSave' and method 'onBtnSaveClick'");
    target.mBtnSave = Utils.castView(view, R.id.mBtnSave, "field 'mBtnSave'", AppCompatButton.class);
    btnSaveView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. A quick double tap on Save then calls
    // onBtnSaveClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnSaveClick();
      }
    });
    target.mSpinnerPatientName = Utils.castView(Utils.findRequiredView(source, R.id.mSpinnerPatientName, "field 'mSpinnerPatientName'"), R.id.mSpinnerPatientName, "field 'mSpinnerPatientName'", Spinner.class);
    target.mTxtPatientError = Utils.castView(Utils.findRequiredView(source, R.id.mTxtPatientError, "field 'mTxtPatientError'"), R.id.mTxtPatientError, "field 'mTxtPatientError'", TextView.class);
    target.mTxtDiseasesError = Utils.castView(Utils.findRequiredView(source, R.id.mTxtDiseasesError, "field 'mTxtDiseasesError'"), R.id.mTxtDiseasesError, "field 'mTxtDiseasesError'", TextView.class);
    target.mTilDiseasesName = Utils.castView(Utils.findRequiredView(source, R.id.mTilDiseasesName, "field 'mTilDiseasesName'"), R.id.mTilDiseasesName, "field 'mTilDiseasesName'", TextInputLayout.class);
    target.mACTDiseasesName = Utils.castView(Utils.findRequiredView(source, R.id.mACTDiseasesName, "field 'mACTDiseasesName'"), R.id.mACTDiseasesName, "field 'mACTDiseasesName'", AutoCompleteTextView.class);
    target.mTilHospitalName = Utils.castView(Utils.findRequiredView(source, R.id.mTilHospitalName, "field 'mTilHospitalName'"), R.id.mTilHospitalName, "field 'mTilHospitalName'", TextInputLayout.class);
    target.mEdtHospitalName = Utils.castView(Utils.findRequiredView(source, R.id.mEdtHospitalName, "field 'mEdtHospitalName'"), R.id.mEdtHospitalName, "field 'mEdtHospitalName'", EditText.class);
    target.mTilDoctorName = Utils.castView(Utils.findRequiredView(source, R.id.mTilDoctorName, "field 'mTilDoctorName'"), R.id.mTilDoctorName, "field 'mTilDoctorName'", TextInputLayout.class);
    target.mEdtDoctorName = Utils.castView(Utils.findRequiredView(source, R.id.mEdtDoctorName, "field 'mEdtDoctorName'"), R.id.mEdtDoctorName, "field 'mEdtDoctorName'", EditText.class);
    target.mTilDate = Utils.castView(Utils.findRequiredView(source, R.id.mTilDate, "field 'mTilDate'"), R.id.mTilDate, "field 'mTilDate'", TextInputLayout.class);
    // The date field takes clicks rather than typing input, so tapping it calls onEdtDateClick on
    // the activity.
    view = Utils.findRequiredView(source, R.id.mEdtDate, "field 'mEdtDate' and method 'onEdtDateClick'");
    target.mEdtDate = Utils.castView(view, R.id.mEdtDate, "field 'mEdtDate'", EditText.class);
    edtDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEdtDateClick();
      }
    });
    target.mLinearEditDataPrescription = Utils.castView(Utils.findRequiredView(source, R.id.mLinearEditDataPrescription, "field 'mLinearEditDataPrescription'"), R.id.mLinearEditDataPrescription, "field 'mLinearEditDataPrescription'", LinearLayout.class);
    target.mLinearPrescription = Utils.castView(Utils.findRequiredView(source, R.id.mLinearPrescription, "field 'mLinearPrescription'"), R.id.mLinearPrescription, "field 'mLinearPrescription'", LinearLayout.class);
    target.mLinearEditDataReport = Utils.castView(Utils.findRequiredView(source, R.id.mLinearEditDataReport, "field 'mLinearEditDataReport'"), R.id.mLinearEditDataReport, "field 'mLinearEditDataReport'", LinearLayout.class);
    target.mLinearReport = Utils.castView(Utils.findRequiredView(source, R.id.mLinearReport, "field 'mLinearReport'"), R.id.mLinearReport, "field 'mLinearReport'", LinearLayout.class);
    // Only the listener is bound here; no field on the activity receives this back view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onIvBackClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtnNewPrescription, "method 'onBtnNewPrescriptionClick'");
    btnNewPrescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnNewPrescriptionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtnNewReport, "method 'onBtnNewReportClick'");
    btnNewReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnNewReportClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared before any cleanup. A second
    // unbind() call therefore sees null and throws instead of clearing the fields twice.
    ActivityAddDisease target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means any later use of them in the activity will hit null, so the
    // activity must not touch its views after unbind().
    target.mTxtTitle = null;
    target.mBtnSave = null;
    target.mSpinnerPatientName = null;
    target.mTxtPatientError = null;
    target.mTxtDiseasesError = null;
    target.mTilDiseasesName = null;
    target.mACTDiseasesName = null;
    target.mTilHospitalName = null;
    target.mEdtHospitalName = null;
    target.mTilDoctorName = null;
    target.mEdtDoctorName = null;
    target.mTilDate = null;
    target.mEdtDate = null;
    target.mLinearEditDataPrescription = null;
    target.mLinearPrescription = null;
    target.mLinearEditDataReport = null;
    target.mLinearReport = null;

    // Each listener is an anonymous class that captures target. Removing it breaks the link from
    // the view back to the activity, and nulling the field drops this binder's hold on the view.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    edtDateView.setOnClickListener(null);
    edtDateView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnNewPrescriptionView.setOnClickListener(null);
    btnNewPrescriptionView = null;
    btnNewReportView.setOnClickListener(null);
    btnNewReportView = null;
  }
}
