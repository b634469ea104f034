/*
 * Connects a DialogThankYou's message text and OK button: the constructor finds both in the
 * inflated view, failing if either is missing, and routes debounced OK clicks to onBtnOkClick.
 * unbind nulls the message field and removes the click listener.
 */
package com.torvozo.myhealthchart.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvozo.myhealthchart.R;

public class DialogThankYou_ViewBinding implements Unbinder {
    public DialogThankYou target;

    public View btnOk;

    public DialogThankYou_ViewBinding(final DialogThankYou target, View source) {
        this.target = target;

        target.mTxtMsg = Utils.castView(Utils.findRequiredView(source, R.id.mTxtMsg, "field 'mTxtMsg'"), R.id.mTxtMsg, "field 'mTxtMsg'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.mBtnOk, "method 'onBtnOkClick'");
        btnOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnOkClick();
            }
        });
    }

    @Override
    public void unbind() {
        DialogThankYou target = this.target;
        // The target is nulled before clearing views, so calling unbind twice throws rather than
        // repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtMsg = null;

        btnOk.setOnClickListener(null);
        btnOk = null;
    }
}
