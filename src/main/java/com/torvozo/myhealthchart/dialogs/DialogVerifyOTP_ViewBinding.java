/*
 * Connects a DialogVerifyOTP's four code boxes, mobile number text and error text to its fields,
 * and routes debounced clicks on the back text to onBtnCancelClick and on the verify button to
 * onBtnVerifyClick. The constructor fails if any of these views is missing or has the wrong type.
 * unbind nulls every bound field and removes both listeners.
 */
package com.torvozo.myhealthchart.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvozo.myhealthchart.R;

public class DialogVerifyOTP_ViewBinding implements Unbinder {
    public DialogVerifyOTP target;

    /**
     * Both clickable views are kept in fields only so unbind can detach their listeners later.
     */
    public View btnBack;

    public View btnVerify;

    public DialogVerifyOTP_ViewBinding(final DialogVerifyOTP target, View source) {
        this.target = target;

        // Each lookup passes a description naming the field, so a missing or wrongly typed view
        // fails with a message that says which one.
        target.edt1 = Utils.castView(Utils.findRequiredView(source, R.id.edt1, "field 'edt1'"), R.id.edt1, "field 'edt1'", EditText.class);
        target.edt2 = Utils.castView(Utils.findRequiredView(source, R.id.edt2, "field 'edt2'"), R.id.edt2, "field 'edt2'", EditText.class);
        target.edt3 = Utils.castView(Utils.findRequiredView(source, R.id.edt3, "field 'edt3'"), R.id.edt3, "field 'edt3'", EditText.class);
        target.edt4 = Utils.castView(Utils.findRequiredView(source, R.id.edt4, "field 'edt4'"), R.id.edt4, "field 'edt4'", EditText.class);
        target.mTxtMobileNo = Utils.castView(Utils.findRequiredView(source, R.id.mTxtMobileNo, "field 'mTxtMobileNo'"), R.id.mTxtMobileNo, "field 'mTxtMobileNo'", TextView.class);
        target.mTxtOTPError = Utils.castView(Utils.findRequiredView(source, R.id.mTxtOTPError, "field 'mTxtOTPError'"), R.id.mTxtOTPError, "field 'mTxtOTPError'", TextView.class);
        View view;
        // The same local is reused for both clickable views; each is stored in its field before it
        // is reassigned.
        view = Utils.findRequiredView(source, R.id.mTxtBack, "method 'onBtnCancelClick'");
        btnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnCancelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.mBtnVerify, "method 'onBtnVerifyClick'");
        btnVerify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnVerifyClick();
            }
        });
    }

    @Override
    public void unbind() {
        DialogVerifyOTP target = this.target;
        // Nulling the target first makes a repeated unbind throw instead of running on already
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edt1 = null;
        target.edt2 = null;
        target.edt3 = null;
        target.edt4 = null;
        target.mTxtMobileNo = null;
        target.mTxtOTPError = null;

        // Listeners are removed before the references are dropped so the views no longer call back
        // into the unbound dialog.
        btnBack.setOnClickListener(null);
        btnBack = null;
        btnVerify.setOnClickListener(null);
        btnVerify = null;
    }
}
