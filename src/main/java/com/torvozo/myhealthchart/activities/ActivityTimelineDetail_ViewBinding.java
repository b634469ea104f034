/*
 * Wires the timeline detail screen's views to an ActivityTimelineDetail. The constructor finds
 * each required view under a source view, casts it onto the activity's fields, and attaches
 * debounced click listeners that call the activity's delete, back and edit handlers. The three
 * clicked views are also kept here so that unbind can later detach their listeners. unbind must
 * come after construction and only once; it nulls the activity's view fields, removes the
 * listeners and drops this binding's references.
 */
package com.torvozo.myhealthchart.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityTimelineDetail_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how a second unbind call is
   * detected.
   */
  public ActivityTimelineDetail target;

  public View viewIvBack;

  public View viewBtnDelete;

  public View viewIvEdit;

  public ActivityTimelineDetail_ViewBinding(final ActivityTimelineDetail target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source hierarchy, using the quoted
    // description in its error message; castView then checks that the view is a TextView.
    target.mTxtPatientName = Utils.castView(Utils.findRequiredView(source, R.id.mTxtPatientName, "field 'mTxtPatientName'"), R.id.mTxtPatientName, "field 'mTxtPatientName'", TextView.class);
    target.mTxtDiseasesName = Utils.castView(Utils.findRequiredView(source, R.id.mTxtDiseasesName, "field 'mTxtDiseasesName'"), R.id.mTxtDiseasesName, "field 'mTxtDiseasesName'", TextView.class);
    target.mTxtHospitalName = Utils.castView(Utils.findRequiredView(source, R.id.mTxtHospitalName, "field 'mTxtHospitalName'"), R.id.mTxtHospitalName, "field 'mTxtHospitalName'", TextView.class);
    target.mTxtDoctorName = Utils.castView(Utils.findRequiredView(source, R.id.mTxtDoctorName, "field 'mTxtDoctorName'"), R.id.mTxtDoctorName, "field 'mTxtDoctorName'", TextView.class);
    target.mTxtDate = Utils.castView(Utils.findRequiredView(source, R.id.mTxtDate, "field 'mTxtDate'"), R.id.mTxtDate, "field 'mTxtDate'", TextView.class);
    target.mRvPrescriptionList = Utils.castView(Utils.findRequiredView(source, R.id.mRvPrescriptionList, "field 'mRvPrescriptionList'"), R.id.mRvPrescriptionList, "field 'mRvPrescriptionList'", RecyclerView.class);
    target.mRvReportList = Utils.castView(Utils.findRequiredView(source, R.id.mRvReportList, "field 'mRvReportList'"), R.id.mRvReportList, "field 'mRvReportList'", RecyclerView.class);
    // mBtnDelete needs both a field and a click handler, so the view is looked up once and reused
    // for both.
    view = Utils.findRequiredView(source, R.id.mBtnDelete, "field 'mBtnDelete' and method 'onIvDeleteClick'");
    target.mBtnDelete = Utils.castView(view, R.id.mBtnDelete, "field 'mBtnDelete'", AppCompatButton.class);
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvDeleteClick();
      }
    });
    // The back and edit views only carry click handlers and get no activity field, so this
    // binding's own fields are the only references kept to them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onIvBackClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvEdit, "method 'onIvEditClick'");
    viewIvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvEditClick();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityTimelineDetail target = this.target;
    // A second unbind call fails here instead of dereferencing the already-null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtPatientName = null;
    target.mTxtDiseasesName = null;
    target.mTxtHospitalName = null;
    target.mTxtDoctorName = null;
    target.mTxtDate = null;
    target.mRvPrescriptionList = null;
    target.mRvReportList = null;
    target.mBtnDelete = null;

    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvEdit.setOnClickListener(null);
    viewIvEdit = null;
  }
}
