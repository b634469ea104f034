/*
 * Walks the user through mobile sign-in on one screen. get_settings is requested when the screen
 * opens. The mobile number then gets an OTP through mobile_verify, and the entered OTP is checked
 * with verify_otp; createaccount sends the registration form. Every request starts from
 * mobileRequest, is passed through encrypt and is sent with post, which shows the progress bar.
 * The callback classes deal with the replies, and hideProgress is the static way to hide the bar
 * again.
 */
package com.torvozo.myhealthchart.activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;

import com.torvozo.myhealthchart.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;

import app.binding.VerifyMobileBinding;
import app.listeners.VerifyMobileCallback;
import app.listeners.VerifyMobileDateListener;
import app.listeners.VerifyMobileOtpListener;
import app.listeners.VerifyMobileResultCallback;
import app.listeners.VerifyMobileSettingsListener;
import app.listeners.VerifyMobileSuccessCallback;
import app.network.api.ApiCaller;
import app.support.AppPreferences;
import app.support.AppUtils;
import image.picker.StringUtils;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * Sign in or sign up by mobile number: mobile_verify sends the OTP, verify_otp checks it; an
 * existing user (mode "1") goes home, a new one fills the registration form (createaccount).
 */
public class ActivityVerifyMobile extends BaseActivity {

    public static final String TAG = ActivityVerifyMobile.class.getSimpleName();

    public Activity context;
    public AppPreferences session;
    public AppPreferences userSession;
    public VerifyMobileBinding binding;
    /** The OTP of the last mobile_verify reply. */
    public String otp = "";
    /** "1" when the number belongs to a registered user (mobile_verify reply, is_registered). */
    public String mode = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VerifyMobileBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        context = this;
        session = new AppPreferences(this);
        userSession = new AppPreferences(this);

        binding.btnSendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendOtp();
            }
        });
        binding.btnVerifyOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyOtp();
            }
        });
        // Resend skips the ten-digit check that sendOtp applies and posts whatever number is in
        // the field.
        binding.txtResendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                post(StringUtils.getApiService().resendOtp(encrypt(mobileRequest())), new VerifyMobileResultCallback(ActivityVerifyMobile.this));
            }
        });
        binding.editDob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's date when the field is empty, otherwise on the date
                // already entered, parsed as dd-MM-yyyy.
                Calendar cal = Calendar.getInstance();
                if (StringUtils.isNotEmpty(binding.editDob.getText().toString())) {
                    cal = StringUtils.parseDate(binding.editDob.getText().toString(), "dd-MM-yyyy");
                }
                DatePickerDialog datePicker = new DatePickerDialog(context, new VerifyMobileDateListener(ActivityVerifyMobile.this), cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                // The maximum date is now, so a date of birth in the future cannot be picked.
                datePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePicker.show();
            }
        });
        binding.btnCreateAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createAccount();
            }
        });
        // Settings are requested once per creation, before the user has done anything.
        loadSettings();
    }

    public void loadSettings() {
        try {
            JSONObject json = new JSONObject();
            json.put("app_type", "1");
            json.put("device_type", "1");
            json.put("app_version", AppUtils.getAppVersionName(context));
            json.put("calling_from", "verify_mobile");
            json.put("user_id", session.getId());
            Call<ResponseBody> call = StringUtils.getApiService().getSettings(session.getApiToken(), encrypt(json));
            new ApiCaller().execute(context, false, call, new VerifyMobileSettingsListener(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The trimmed number must be exactly ten characters; for example, a 12-character entry with a
     * country prefix is rejected and gets focus. Only the length is checked.
     */
    public void sendOtp() {
        String mobile = binding.edtMobile.getText().toString().trim();
        if (mobile.length() != 10) {
            binding.edtMobile.setError(getString(R.string.sa_err_mobile));
            binding.edtMobile.requestFocus();
            return;
        }
        // The verifyMobile reply is left to VerifyMobileOtpListener.
        post(StringUtils.getApiService().verifyMobile(encrypt(mobileRequest())), new VerifyMobileOtpListener(this));
    }

    /**
     * Checks only that the OTP is not empty; the server decides whether it matches.
     */
    public void verifyOtp() {
        String enteredOtp = binding.edtOtp.getText().toString().trim();
        if (enteredOtp.isEmpty()) {
            binding.edtOtp.setError(getString(R.string.sa_err_otp));
            binding.edtOtp.requestFocus();
            return;
        }
        try {
            JSONObject json = mobileRequest();
            json.put("otp", enteredOtp);
            // The request is the mobileRequest fields plus the typed "otp".
            post(StringUtils.getApiService().verifyOtp(encrypt(json)), new VerifyMobileSuccessCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Name is required and email is optional; an email that is present must match
     * Patterns.EMAIL_ADDRESS, and it is sent in lower case. Date of birth is required. The checks
     * run in that order and stop at the first failure, so only one field shows an error at a time.
     */
    public void createAccount() {
        String name = binding.edtName.getText().toString().trim();
        String email = binding.edtEmail.getText().toString().trim();
        if (name.isEmpty()) {
            binding.edtName.setError(getString(R.string.err_enter_name));
            binding.edtName.requestFocus();
            return;
        }
        // An empty email skips the pattern check and is sent as "".
        if (!email.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.edtEmail.setError(getString(R.string.sa_err_email));
            binding.edtEmail.requestFocus();
            return;
        }
        // Unlike the other checks, this one sets the error without requesting focus.
        if (binding.editDob.getText().toString().isEmpty()) {
            binding.editDob.setError(getString(R.string.err_enter_date_of_birth));
            return;
        }
        try {
            JSONObject json = mobileRequest();
            json.put("name", name);
            json.put("email", email.toLowerCase());
            // The date is converted from the field's dd-MM-yyyy to yyyy-MM-dd, so "05-03-1990" is
            // sent as "1990-03-05".
            json.put("dob", StringUtils.formatDate(StringUtils.parseDate(binding.editDob.getText().toString(), "dd-MM-yyyy"), "yyyy-MM-dd"));
            json.put("referral_code", binding.edtReferral.getText().toString().trim());
            post(StringUtils.getApiService().createAccount(encrypt(json)), new VerifyMobileCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** The mobile number with the device's push token and type, which every step sends. */
    public JSONObject mobileRequest() {
        JSONObject json = new JSONObject();
        // A JSONException is only printed, so the caller may get an object that is missing some
        // keys.
        try {
            json.put("mobile_number", binding.edtMobile.getText().toString().trim());
            json.put("device_type", "1");
            json.put("device_token", session.getFcmToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Applies AppUtils.decryptString to the JSON text; every request on this screen is sent in
     * that form.
     */
    public String encrypt(JSONObject json) {
        return AppUtils.decryptString(context, json.toString());
    }

    /**
     * The progress bar is shown here, before the call starts. post never hides it itself.
     */
    public void post(Call<ResponseBody> call, app.network.api.ResponseListener listener) {
        binding.progressBar.setVisibility(View.VISIBLE);
        new ApiCaller().execute(context, false, call, listener);
    }

    /**
     * Static so that code holding the activity can hide the bar that post showed.
     */
    public static void hideProgress(ActivityVerifyMobile activity) {
        activity.binding.progressBar.setVisibility(View.GONE);
    }

    /**
     * Scales by the screen density and rounds; for example, 10 dp at density 1.5 gives 15 px, and
     * 16 dp at density 2.75 gives 44 px.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
