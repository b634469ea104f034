/*
 * Connects a DialogQuotation's message text and select button to its fields: the constructor looks
 * both up in the inflated view, fails if either is missing, and sends debounced clicks on the
 * button to onBtnOkClick. unbind clears the field and the click listener.
 */
package com.torvozo.myhealthchart.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvozo.myhealthchart.R;

public class DialogQuotation_ViewBinding implements Unbinder {
    public DialogQuotation target;

    public View btnSelect;

    public DialogQuotation_ViewBinding(final DialogQuotation target, View source) {
        this.target = target;

        target.mTxtMsg = Utils.castView(Utils.findRequiredView(source, R.id.mTxtMsg, "field 'mTxtMsg'"), R.id.mTxtMsg, "field 'mTxtMsg'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.mBtnSelect, "method 'onBtnOkClick'");
        btnSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnOkClick();
            }
        });
    }

    @Override
    public void unbind() {
        DialogQuotation target = this.target;
        // Copying target to a local and nulling the field first makes a second unbind throw
        // instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtMsg = null;

        btnSelect.setOnClickListener(null);
        btnSelect = null;
    }
}
