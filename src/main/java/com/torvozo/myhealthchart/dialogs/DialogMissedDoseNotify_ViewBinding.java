/*
 * Connects the missed-dose dialog's progress bar and view pager to fields on the target, and
 * routes taps on the skip and taken buttons to its handlers. The constructor does every lookup at
 * once, so a missing or wrongly typed view fails there rather than later, and unbind undoes each
 * assignment and may run only once per binding.
 */
package com.torvozo.myhealthchart.dialogs;

import android.view.View;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class DialogMissedDoseNotify_ViewBinding implements Unbinder {
    public DialogMissedDoseNotify target;

    /**
     * Kept here so unbind can detach the click listener, because the button views are not stored
     * on the target.
     */
    public View skipButton;

    public View takenButton;

    public DialogMissedDoseNotify_ViewBinding(final DialogMissedDoseNotify target, View source) {
        this.target = target;

        View view;
        target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.mViewPager = Utils.castView(Utils.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'"), R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.mBtnSkip, "method 'onBtnSkipClick'");
        skipButton = view;
        // The debouncing listener drops a second tap that arrives before the first has been
        // handled, so the handler runs once per burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBtnSkipClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.mBtnTaken, "method 'onBtnTakenClick'");
        takenButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBtnTakenClick();
            }
        });
    }

    @Override
    public void unbind() {
        DialogMissedDoseNotify target = this.target;
        // A second unbind call throws here, so callers must drop or replace the binding after
        // using it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.mViewPager = null;

        skipButton.setOnClickListener(null);
        skipButton = null;
        takenButton.setOnClickListener(null);
        takenButton = null;
    }
}
