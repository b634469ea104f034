/*
 * Connects ActivityAddReports to its layout. The constructor finds each required view by id, casts
 * it to the field's type and stores it in the activity. It also attaches debounced click listeners
 * to the date field, the save button and the back icon. unbind reverses this by nulling the
 * activity's view fields and detaching the three listeners, and it can run only once. The activity
 * gets this object through ButterKnife.bind and keeps it as its Unbinder for onDestroy.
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

public class ActivityAddReports_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind, where a null value marks the bindings as already released.
     */
    public ActivityAddReports target;

    /**
     * These three views are kept only so unbind can remove their click listeners.
     */
    public View mEdtDateView;
    public View mBtnSaveView;
    public View ivBackView;

    public ActivityAddReports_ViewBinding(final ActivityAddReports target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is missing from the layout,
        // and castView fails if the view is not of the field's type.
        target.mLinearUploadContent = Utils.castView(Utils.findRequiredView(source, R.id.mLinearUploadContent, "field 'mLinearUploadContent'"), R.id.mLinearUploadContent, "field 'mLinearUploadContent'", LinearLayout.class);
        target.mRvReportList = Utils.castView(Utils.findRequiredView(source, R.id.mRvReportList, "field 'mRvReportList'"), R.id.mRvReportList, "field 'mRvReportList'", RecyclerView.class);
        target.mTilReportName = Utils.castView(Utils.findRequiredView(source, R.id.mTilReportName, "field 'mTilReportName'"), R.id.mTilReportName, "field 'mTilReportName'", TextInputLayout.class);
        target.mEdtReportName = Utils.castView(Utils.findRequiredView(source, R.id.mEdtReportName, "field 'mEdtReportName'"), R.id.mEdtReportName, "field 'mEdtReportName'", EditText.class);
        target.mTilDate = Utils.castView(Utils.findRequiredView(source, R.id.mTilDate, "field 'mTilDate'"), R.id.mTilDate, "field 'mTilDate'", TextInputLayout.class);
        // The date field is both a bound field and a click target, so one lookup serves both. The
        // debounced listener drops taps that follow the first one too quickly.
        view = Utils.findRequiredView(source, R.id.mEdtDate, "field 'mEdtDate' and method 'onEdtDateClick'");
        target.mEdtDate = Utils.castView(view, R.id.mEdtDate, "field 'mEdtDate'", EditText.class);
        mEdtDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onEdtDateClick();
            }
        });
        target.mTilRemarks = Utils.castView(Utils.findRequiredView(source, R.id.mTilRemarks, "field 'mTilRemarks'"), R.id.mTilRemarks, "field 'mTilRemarks'", TextInputLayout.class);
        target.mEdtRemarks = Utils.castView(Utils.findRequiredView(source, R.id.mEdtRemarks, "field 'mEdtRemarks'"), R.id.mEdtRemarks, "field 'mEdtRemarks'", EditText.class);
        // Save and back are click targets only and have no matching field in the activity.
        view = Utils.findRequiredView(source, R.id.mBtnSave, "method 'onBtnSaveClick'");
        mBtnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBtnSaveClick();
            }
        });
        ivBackView = Utils.findRequiredView(source, R.id.iv_back, "method 'ivBackClicK'");
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.ivBackClicK();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityAddReports target = this.target;
        // A second call throws instead of failing on views that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLinearUploadContent = null;
        target.mRvReportList = null;
        target.mTilReportName = null;
        target.mEdtReportName = null;
        target.mTilDate = null;
        target.mEdtDate = null;
        target.mTilRemarks = null;
        target.mEdtRemarks = null;

        mEdtDateView.setOnClickListener(null);
        mEdtDateView = null;
        mBtnSaveView.setOnClickListener(null);
        mBtnSaveView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
