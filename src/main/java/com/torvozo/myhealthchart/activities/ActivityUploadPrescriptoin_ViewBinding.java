/*
 * Binds an upload screen's views from a root view onto the fields of an ActivityUploadPrescriptoin
 * and wires two click handlers to its methods. The constructor looks up each view by id, casts it
 * and stores it on the target, and attaches debounced listeners to the next and back controls.
 * unbind reverses this by nulling every target field and detaching both listeners, and it may run
 * only once per binding.
 */
package com.torvozo.myhealthchart.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.torvozo.myhealthchart.R;

public class ActivityUploadPrescriptoin_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here as its marker that the
     * bindings were already cleared.
     */
    public ActivityUploadPrescriptoin target;

    /**
     * The two clickable views are kept here so unbind can detach their listeners; the back view
     * has no field on the target, so this is its only reference.
     */
    public View btnNextView;
    public View ivBackView;

    public ActivityUploadPrescriptoin_ViewBinding(ActivityUploadPrescriptoin target, View source) {
        this.target = target;

        // Every lookup is required. A missing id or a view of another class throws with the quoted
        // field description, so the layout passed as source must contain all of these ids with
        // matching widget types.
        target.mLinearUploadContent = Utils.castView(Utils.findRequiredView(source, R.id.mLinearUploadContent, "field 'mLinearUploadContent'"), R.id.mLinearUploadContent, "field 'mLinearUploadContent'", LinearLayout.class);
        target.mRvPrescriptionList = Utils.castView(Utils.findRequiredView(source, R.id.mRvPrescriptionList, "field 'mRvPrescriptionList'"), R.id.mRvPrescriptionList, "field 'mRvPrescriptionList'", RecyclerView.class);
        target.mTilPrescriptionName = Utils.castView(Utils.findRequiredView(source, R.id.mTilPrescriptionName, "field 'mTilPrescriptionName'"), R.id.mTilPrescriptionName, "field 'mTilPrescriptionName'", TextInputLayout.class);
        target.mEdtPrescriptionName = Utils.castView(Utils.findRequiredView(source, R.id.mEdtPrescriptionName, "field 'mEdtPrescriptionName'"), R.id.mEdtPrescriptionName, "field 'mEdtPrescriptionName'", EditText.class);
        target.mRadioFullOrder = Utils.castView(Utils.findRequiredView(source, R.id.mRadioFullOrder, "field 'mRadioFullOrder'"), R.id.mRadioFullOrder, "field 'mRadioFullOrder'", RadioButton.class);
        target.mEdtFullOrderDays = Utils.castView(Utils.findRequiredView(source, R.id.mEdtFullOrderDays, "field 'mEdtFullOrderDays'"), R.id.mEdtFullOrderDays, "field 'mEdtFullOrderDays'", EditText.class);
        target.mTxtFullOrderError = Utils.castView(Utils.findRequiredView(source, R.id.mTxtFullOrderError, "field 'mTxtFullOrderError'"), R.id.mTxtFullOrderError, "field 'mTxtFullOrderError'", TextView.class);
        target.mRadioPrescription = Utils.castView(Utils.findRequiredView(source, R.id.mRadioPrescription, "field 'mRadioPrescription'"), R.id.mRadioPrescription, "field 'mRadioPrescription'", RadioButton.class);
        target.mRadioSelectedItem = Utils.castView(Utils.findRequiredView(source, R.id.mRadioSelectedItem, "field 'mRadioSelectedItem'"), R.id.mRadioSelectedItem, "field 'mRadioSelectedItem'", RadioButton.class);
        target.linJanAvsadhi = Utils.castView(Utils.findRequiredView(source, R.id.linJanAvsadhi, "field 'linJanAvsadhi'"), R.id.linJanAvsadhi, "field 'linJanAvsadhi'", LinearLayout.class);
        target.mLinearSelectedItems = Utils.castView(Utils.findRequiredView(source, R.id.mLinearSelectedItems, "field 'mLinearSelectedItems'"), R.id.mLinearSelectedItems, "field 'mLinearSelectedItems'", LinearLayout.class);
        target.mTilSelectedItems = Utils.castView(Utils.findRequiredView(source, R.id.mTilSelectedItems, "field 'mTilSelectedItems'"), R.id.mTilSelectedItems, "field 'mTilSelectedItems'", TextInputLayout.class);
        target.mEdtSelectedItems = Utils.castView(Utils.findRequiredView(source, R.id.mEdtSelectedItems, "field 'mEdtSelectedItems'"), R.id.mEdtSelectedItems, "field 'mEdtSelectedItems'", EditText.class);
        target.mTxtToolbarTitle = Utils.castView(Utils.findRequiredView(source, R.id.mTxtToolbarTitle, "field 'mTxtToolbarTitle'"), R.id.mTxtToolbarTitle, "field 'mTxtToolbarTitle'", TextView.class);
        // The description names both the field and the click method, so a missing view reports
        // everything that depends on it.
        View btnNext = Utils.findRequiredView(source, R.id.mBtnNext, "field 'mBtnNext' and method 'onBtnNextClick'");
        target.mBtnNext = Utils.castView(btnNext, R.id.mBtnNext, "field 'mBtnNext'", AppCompatButton.class);
        btnNextView = btnNext;
        // The debouncing listener ignores further clicks until its posted re-enable runs, so a
        // fast double tap calls onBtnNextClick only once.
        btnNext.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The anonymous listener captures the target, so the view keeps the activity
                // reachable until unbind clears this listener.
                target.onBtnNextClick();
            }
        });
        target.mRadioAushadhiNo = Utils.castView(Utils.findRequiredView(source, R.id.mRadioAushadhiNo, "field 'mRadioAushadhiNo'"), R.id.mRadioAushadhiNo, "field 'mRadioAushadhiNo'", RadioButton.class);
        target.mRadioAushadhiYes = Utils.castView(Utils.findRequiredView(source, R.id.mRadioAushadhiYes, "field 'mRadioAushadhiYes'"), R.id.mRadioAushadhiYes, "field 'mRadioAushadhiYes'", RadioButton.class);
        // Bound only for its click handler; no field on the target receives this view.
        View iv_back = Utils.findRequiredView(source, R.id.iv_back, "method 'ivBackClicK'");
        ivBackView = iv_back;
        iv_back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ivBackClicK();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityUploadPrescriptoin target = this.target;
        // A second unbind finds target already null and throws instead of running the cleanup
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets so that this binding no longer references the target
        // even though the rest of the method uses the local copy.
        this.target = null;

        target.mLinearUploadContent = null;
        target.mRvPrescriptionList = null;
        target.mTilPrescriptionName = null;
        target.mEdtPrescriptionName = null;
        target.mRadioFullOrder = null;
        target.mEdtFullOrderDays = null;
        target.mTxtFullOrderError = null;
        target.mRadioPrescription = null;
        target.mRadioSelectedItem = null;
        target.linJanAvsadhi = null;
        target.mLinearSelectedItems = null;
        target.mTilSelectedItems = null;
        target.mEdtSelectedItems = null;
        target.mTxtToolbarTitle = null;
        target.mBtnNext = null;
        target.mRadioAushadhiNo = null;
        target.mRadioAushadhiYes = null;

        // Removing the listeners drops the captured target from the views, which may live longer
        // than the activity.
        btnNextView.setOnClickListener(null);
        // These references are nulled after their listeners are removed, because the view is
        // needed to call setOnClickListener.
        btnNextView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
