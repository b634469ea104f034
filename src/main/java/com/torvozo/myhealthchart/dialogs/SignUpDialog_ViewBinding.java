/*
 * Wires a SignUpDialog's two buttons: debounced clicks on btn_ok call onRelDeleteClick and on
 * mRelCancel call onRelCancelClick. The constructor fails if either view is missing, and unbind
 * removes both listeners.
 */
package com.torvozo.myhealthchart.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvozo.myhealthchart.R;

public class SignUpDialog_ViewBinding implements Unbinder {
    public SignUpDialog target;

    /**
     * The views are kept only so unbind can remove their listeners; no dialog fields are bound.
     */
    public View btnOk;

    public View btnCancel;

    public SignUpDialog_ViewBinding(final SignUpDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onRelDeleteClick'");
        btnOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRelDeleteClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.mRelCancel, "method 'onRelCancelClick'");
        btnCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRelCancelClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Checks and nulls the target field directly, so a second unbind throws; there are no
        // dialog fields to clear.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners stops clicks from reaching the dialog after its view is gone.
        btnOk.setOnClickListener(null);
        btnOk = null;
        btnCancel.setOnClickListener(null);
        btnCancel = null;
    }
}
