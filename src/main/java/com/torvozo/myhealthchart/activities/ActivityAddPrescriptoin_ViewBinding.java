/*
 * Connects ActivityAddPrescriptoin to its layout through ButterKnife: the constructor finds, casts
 * and stores six views in the activity's fields and attaches debounced click listeners for the
 * date field, the save button and the back button. unbind clears those fields, removes the three
 * listeners and drops the target, and throws if it is called twice.
 */
package com.torvozo.myhealthchart.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.torvozo.myhealthchart.R;

public class ActivityAddPrescriptoin_ViewBinding implements Unbinder {
    public ActivityAddPrescriptoin target;

    public View viewEdtDate;

    public View viewBtnSave;

    public View viewIvBack;

    /**
     * All lookups run here, so every listed id must be present under source when this object is
     * created, or findRequiredView throws with the quoted description.
     */
    public ActivityAddPrescriptoin_ViewBinding(final ActivityAddPrescriptoin target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.mLinearUploadContent, "field 'mLinearUploadContent'");
        target.mLinearUploadContent = Utils.castView(view, R.id.mLinearUploadContent, "field 'mLinearUploadContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.mRvPrescriptionList, "field 'mRvPrescriptionList'");
        target.mRvPrescriptionList = Utils.castView(view, R.id.mRvPrescriptionList, "field 'mRvPrescriptionList'", RecyclerView.class);
        target.mTilDate = Utils.castView(Utils.findRequiredView(source, R.id.mTilDate, "field 'mTilDate'"), R.id.mTilDate, "field 'mTilDate'", TextInputLayout.class);
        // The date field is both a bound field and a click target, so a tap opens the picker
        // through onEdtDateClick.
        view = Utils.findRequiredView(source, R.id.mEdtDate, "field 'mEdtDate' and method 'onEdtDateClick'");
        target.mEdtDate = Utils.castView(view, R.id.mEdtDate, "field 'mEdtDate'", EditText.class);
        viewEdtDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEdtDateClick();
            }
        });
        target.mTilPrescriptionName = Utils.castView(Utils.findRequiredView(source, R.id.mTilPrescriptionName, "field 'mTilPrescriptionName'"), R.id.mTilPrescriptionName, "field 'mTilPrescriptionName'", TextInputLayout.class);
        target.mEdtPrescriptionName = Utils.castView(Utils.findRequiredView(source, R.id.mEdtPrescriptionName, "field 'mEdtPrescriptionName'"), R.id.mEdtPrescriptionName, "field 'mEdtPrescriptionName'", EditText.class);
        // Save and back only get listeners and fill no activity field.
        view = Utils.findRequiredView(source, R.id.mBtnSave, "method 'onBtnSaveClick'");
        viewBtnSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnSaveClick();
            }
        });
        // DebouncingOnClickListener ignores a second tap that arrives before the first is handled,
        // so a quick double tap goes back only once.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'ivBackClicK'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ivBackClicK();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityAddPrescriptoin target = this.target;
        // A null target means the bindings were already cleared; the view* fields below are null
        // by then.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLinearUploadContent = null;
        target.mRvPrescriptionList = null;
        target.mTilDate = null;
        target.mEdtDate = null;
        target.mTilPrescriptionName = null;
        target.mEdtPrescriptionName = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer reach the activity.
        viewEdtDate.setOnClickListener(null);
        viewEdtDate = null;
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
