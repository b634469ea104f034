/*
 * Hooks the no-internet dialog's retry button to onBtnRetry with a debouncing click listener and
 * detaches it on unbind. No fields of the target are assigned.
 */
package com.torvozo.myhealthchart.dialogs;

import android.view.View;

import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class DialogNoInternet_ViewBinding implements Unbinder {
    public DialogNoInternet target;

    public View retryButton;

    public DialogNoInternet_ViewBinding(final DialogNoInternet target, View source) {
        this.target = target;

        View view;
        // Construction throws if the layout lacks the retry button.
        view = Utils.findRequiredView(source, R.id.mBtnRetry, "method 'onBtnRetry'");
        retryButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBtnRetry();
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target here marks the binding as spent, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        retryButton.setOnClickListener(null);
        retryButton = null;
    }
}
