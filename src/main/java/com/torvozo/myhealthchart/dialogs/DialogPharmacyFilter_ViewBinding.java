/*
 * Binds the filter sheet's discount grid, distance label, distance seek bar and rating bar into
 * the target's fields, and sends taps on the back text and the apply button to onBtnCancelClick
 * and onBtnApplyClick. Every lookup is required, so the layout must contain all six ids or
 * construction throws. unbind reverses each assignment.
 */
package com.torvozo.myhealthchart.dialogs;

import android.view.View;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class DialogPharmacyFilter_ViewBinding implements Unbinder {
    public DialogPharmacyFilter target;

    public View backText;

    public View applyButton;

    public DialogPharmacyFilter_ViewBinding(final DialogPharmacyFilter target, View source) {
        this.target = target;

        View view;
        // The four fields are assigned before the click handlers are attached, so the target's
        // views exist by the time either handler can run.
        target.mRvDiscount = Utils.castView(Utils.findRequiredView(source, R.id.mRvDiscount, "field 'mRvDiscount'"), R.id.mRvDiscount, "field 'mRvDiscount'", RecyclerView.class);
        target.mTxtDistanceLabel = Utils.castView(Utils.findRequiredView(source, R.id.mTxtDistanceLabel, "field 'mTxtDistanceLabel'"), R.id.mTxtDistanceLabel, "field 'mTxtDistanceLabel'", TextView.class);
        target.mSeekBarDistance = Utils.castView(Utils.findRequiredView(source, R.id.mSeekBarDistance, "field 'mSeekBarDistance'"), R.id.mSeekBarDistance, "field 'mSeekBarDistance'", SeekBar.class);
        target.mRatingBar = Utils.castView(Utils.findRequiredView(source, R.id.mRatingBar, "field 'mRatingBar'"), R.id.mRatingBar, "field 'mRatingBar'", RatingBar.class);
        view = Utils.findRequiredView(source, R.id.mTxtBack, "method 'onBtnCancelClick'");
        backText = view;
        // The listener is debounced, so a quick double tap on Back sends a single cancel to the
        // listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBtnCancelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.mBtnApply, "method 'onBtnApplyClick'");
        applyButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBtnApplyClick();
            }
        });
    }

    @Override
    public void unbind() {
        DialogPharmacyFilter target = this.target;
        // Clearing target first makes a repeated unbind throw instead of touching the nulled views
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvDiscount = null;
        target.mTxtDistanceLabel = null;
        target.mSeekBarDistance = null;
        target.mRatingBar = null;

        backText.setOnClickListener(null);
        backText = null;
        applyButton.setOnClickListener(null);
        applyButton = null;
    }
}
