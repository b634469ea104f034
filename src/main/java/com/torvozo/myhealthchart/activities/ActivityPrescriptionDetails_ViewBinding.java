/*
 * Connects ActivityPrescriptionDetails to its inflated layout by id. It assigns the activity's
 * seven view fields and sends clicks on iv_back, mIvEdit and mBtnSave to onIvBackClick,
 * onmIvEditClick and onmBtnSaveClick through debouncing listeners. The three clickable views are
 * kept only so unbind can detach their listeners. unbind may run once; it clears the activity's
 * view fields and all three listeners.
 */
package com.torvozo.myhealthchart.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvozo.myhealthchart.R;

public class ActivityPrescriptionDetails_ViewBinding implements Unbinder {
    public ActivityPrescriptionDetails target;

    public View ivBackView;
    public View ivEditView;
    public View saveView;

    public ActivityPrescriptionDetails_ViewBinding(ActivityPrescriptionDetails target, View source) {
        this.target = target;

        // findRequiredView fails when an id is missing from the layout, and castView fails when
        // the view has the wrong type. Any mismatch surfaces as soon as the activity binds.
        target.mLinearReadableContent = Utils.castView(Utils.findRequiredView(source, R.id.mLinearReadableContent, "field 'mLinearReadableContent'"),
                R.id.mLinearReadableContent, "field 'mLinearReadableContent'", LinearLayout.class);
        target.mTxtTitle = Utils.castView(Utils.findRequiredView(source, R.id.mTxtTitle, "field 'mTxtTitle'"),
                R.id.mTxtTitle, "field 'mTxtTitle'", TextView.class);
        target.mLinearEditableContent = Utils.castView(Utils.findRequiredView(source, R.id.mLinearEditableContent, "field 'mLinearEditableContent'"),
                R.id.mLinearEditableContent, "field 'mLinearEditableContent'", LinearLayout.class);
        target.mEdtTitle = Utils.castView(Utils.findRequiredView(source, R.id.mEdtTitle, "field 'mEdtTitle'"),
                R.id.mEdtTitle, "field 'mEdtTitle'", EditText.class);
        target.mRvPrescriptionItemList = Utils.castView(Utils.findRequiredView(source, R.id.mRvPrescriptionItemList, "field 'mRvPrescriptionItemList'"),
                R.id.mRvPrescriptionItemList, "field 'mRvPrescriptionItemList'", RecyclerView.class);
        target.mLinearRemarksContent = Utils.castView(Utils.findRequiredView(source, R.id.mLinearRemarksContent, "field 'mLinearRemarksContent'"),
                R.id.mLinearRemarksContent, "field 'mLinearRemarksContent'", LinearLayout.class);
        target.mTxtRemarks = Utils.castView(Utils.findRequiredView(source, R.id.mTxtRemarks, "field 'mTxtRemarks'"),
                R.id.mTxtRemarks, "field 'mTxtRemarks'", TextView.class);
        // The three click targets below are bound only to methods. None of them is stored as a
        // field on the activity.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onIvBackClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIvBackClick();
            }
        });
        // mIvEdit switches the activity from read-only to editable title mode.
        view = Utils.findRequiredView(source, R.id.mIvEdit, "method 'onmIvEditClick'");
        ivEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onmIvEditClick();
            }
        });
        // mBtnSave runs validation and, if it passes, the rename request.
        view = Utils.findRequiredView(source, R.id.mBtnSave, "method 'onmBtnSaveClick'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onmBtnSaveClick();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityPrescriptionDetails target = this.target;
        // A second unbind throws. The target is cleared first, so a repeated call cannot reach the
        // activity's fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLinearReadableContent = null;
        target.mTxtTitle = null;
        target.mLinearEditableContent = null;
        target.mEdtTitle = null;
        target.mRvPrescriptionItemList = null;
        target.mLinearRemarksContent = null;
        target.mTxtRemarks = null;

        // Detaching the listeners drops the anonymous classes' references to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivEditView.setOnClickListener(null);
        ivEditView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
