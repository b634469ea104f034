/*
 * Keeps the views of the mobile sign-in screen in final fields, found by id once when the layout
 * is inflated. inflate creates the tree with no parent, casts its top view to RelativeLayout and
 * passes it to the private constructor, which looks up each child. The screen then reaches its
 * mobile step, OTP step and registration views through these fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torvozo.myhealthchart.R;

/**
 * Holds the views of the mobile sign-in screen (activity_verify_mobile): the mobile step, the OTP
 * step and the registration form.
 */
public final class VerifyMobileBinding {
    @NonNull public final RelativeLayout rootView;
    @NonNull public final View layoutBackground;
    @NonNull public final View logoImage;
    @NonNull public final View layoutMobile;
    @NonNull public final EditText edtMobile;
    @NonNull public final View layoutMobileButton;
    @NonNull public final Button btnSendOtp;
    @NonNull public final View otpLayout;
    @NonNull public final View layoutOtp;
    @NonNull public final TextView txtMobile;
    @NonNull public final EditText edtOtp;
    @NonNull public final Button btnVerifyOtp;
    @NonNull public final TextView txtResendOtp;
    @NonNull public final View titleText;
    @NonNull public final View subtitleText;
    @NonNull public final EditText edtName;
    @NonNull public final EditText edtEmail;
    @NonNull public final EditText editDob;
    @NonNull public final EditText edtReferral;
    @NonNull public final Button btnCreateAccount;
    @NonNull public final ProgressBar progressBar;

    /**
     * Each child is looked up once. Fields typed as View accept any widget, while the typed ones,
     * such as EditText or Button, throw ClassCastException if the id names a different kind of
     * view.
     */
    private VerifyMobileBinding(RelativeLayout root) {
        rootView = root;
        layoutBackground = root.findViewById(R.id.layoutBackground);
        logoImage = root.findViewById(R.id.logoImage);
        layoutMobile = root.findViewById(R.id.layoutMobile);
        edtMobile = root.findViewById(R.id.edtMobile);
        layoutMobileButton = root.findViewById(R.id.layoutMobileButton);
        btnSendOtp = root.findViewById(R.id.btnSendOtp);
        otpLayout = root.findViewById(R.id.otpLayout);
        layoutOtp = root.findViewById(R.id.layoutOtp);
        txtMobile = root.findViewById(R.id.txtMobile);
        edtOtp = root.findViewById(R.id.edtOtp);
        btnVerifyOtp = root.findViewById(R.id.btnVerifyOtp);
        txtResendOtp = root.findViewById(R.id.txtResendOtp);
        titleText = root.findViewById(R.id.titleText);
        subtitleText = root.findViewById(R.id.subtitleText);
        edtName = root.findViewById(R.id.edtName);
        edtEmail = root.findViewById(R.id.edtEmail);
        editDob = root.findViewById(R.id.editDob);
        edtReferral = root.findViewById(R.id.edtReferral);
        btnCreateAccount = root.findViewById(R.id.btnCreateAccount);
        progressBar = root.findViewById(R.id.progressBar);
    }

    @NonNull
    public static VerifyMobileBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout's top view must be a RelativeLayout, or the cast throws ClassCastException
        // before any lookup runs.
        return new VerifyMobileBinding((RelativeLayout) inflater.inflate(R.layout.activity_verify_mobile, null, false));
    }
}
