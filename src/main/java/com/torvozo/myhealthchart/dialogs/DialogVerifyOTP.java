/*
 * Once the view exists, ButterKnife binds four entry fields and two text views, and the mobile
 * number from the arguments is shown. Verify joins the four fields into one code. A joined code
 * that is not exactly four characters shows the error text and reports nothing; a valid one hides
 * the error and goes to the listener. Bindings are released in onDestroyView, so the click
 * handlers and bound fields work only between onViewCreated and then.
 */
package com.torvozo.myhealthchart.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.torvozo.myhealthchart.R;

/**
 * Dialog that collects the 4-digit OTP sent for a new family member ("mob" argument) and reports
 * "verify" with the OTP, or "cancel", to the listener.
 */
public class DialogVerifyOTP extends BottomSheetDialogFragment {

    public static final String TAG = DialogVerifyOTP.class.getSimpleName();

    @BindView(R.id.edt1)
    public EditText edt1;
    @BindView(R.id.edt2)
    public EditText edt2;
    @BindView(R.id.edt3)
    public EditText edt3;
    @BindView(R.id.edt4)
    public EditText edt4;
    @BindView(R.id.mTxtMobileNo)
    public TextView mTxtMobileNo;
    @BindView(R.id.mTxtOTPError)
    public TextView mTxtOTPError;

    public Unbinder unbinder;
    public OtpListener listener;
    /**
     * Context saved in onAttach and used to look up the error string in the verify handler.
     */
    public Context ctx;
    /**
     * otp and mobileNumber are filled from the "otp" and "mob" arguments. Each stays empty when
     * the arguments or the key are missing.
     */
    public String otp = "";
    public String mobileNumber = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ctx = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_verify_otp, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Binding has to follow inflation: this fills the @BindView fields and attaches the
        // @OnClick methods.
        unbinder = ButterKnife.bind(this, v);
        if (getArguments() != null) {
            otp = getArguments().getString("otp", "");
            mobileNumber = getArguments().getString("mob", "");
        }
        mTxtMobileNo.setText(mobileNumber);
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @OnClick(R.id.mTxtBack)
    public void onBtnCancelClick() {
        if (listener != null) {
            listener.onOtpEntered("cancel", "");
        }
    }

    @OnClick(R.id.mBtnVerify)
    public void onBtnVerifyClick() {
        // Each field is trimmed before joining, so a field holding only a space counts as empty.
        // For example, "1", "2", " ", "4" gives "124", length 3, and the error is shown. Only the
        // total length is checked, so "12", "", "3", "4" also passes as a 4-character code.
        String entered = edt1.getText().toString().trim() + edt2.getText().toString().trim()
                + edt3.getText().toString().trim() + edt4.getText().toString().trim();
        if (entered.length() != 4) {
            mTxtOTPError.setText(ctx.getString(R.string.err_enter_otp));
            mTxtOTPError.setVisibility(View.VISIBLE);
            return;
        }
        // Hides any error left over from an earlier failed attempt.
        mTxtOTPError.setVisibility(View.GONE);
        if (listener != null) {
            listener.onOtpEntered("verify", entered);
        }
    }

    public interface OtpListener {
        void onOtpEntered(String action, String otp);
    }
}
