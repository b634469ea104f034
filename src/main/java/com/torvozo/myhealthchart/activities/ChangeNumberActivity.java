/*
 * Takes a new mobile number, validates it and asks profile_otp to send an OTP to it, using the
 * user's id and API token. ChangeNumberOtpHandler handles the reply. The view holder is filled by
 * hand with findViewById in onCreate, and sendOtp depends on it.
 */
package com.torvozo.myhealthchart.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.torvozo.myhealthchart.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.listeners.ChangeNumberOtpHandler;
import app.network.api.ApiCaller;
import app.support.AppPreferences;
import app.support.AppUtils;
import image.picker.StringUtils;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * Change of mobile number, from edit profile: profile_otp sends an OTP to the new number and
 * ChangeNumberOtpHandler opens ActivityVerifyOtp.
 */
public class ChangeNumberActivity extends BaseActivity {

    public static final String TAG = ChangeNumberActivity.class.getSimpleName();

    public Context context;
    public AppPreferences prefs;
    /**
     * Filled in onCreate, so sendOtp can only be used after that point.
     */
    public Binding binding;

    /** The views of activity_change_number. */
    public static final class Binding {
        public TextInputLayout mobileNumberLayout;
        public EditText mobileNumberInput;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_number);
        context = this;
        prefs = new AppPreferences(this);
        binding = new Binding();
        binding.mobileNumberLayout = findViewById(R.id.mobileNumberLayout);
        binding.mobileNumberInput = findViewById(R.id.mobileNumberInput);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.btnSendOtp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendOtp();
            }
        });
    }

    public void sendOtp() {
        // StringUtils.validateLength gets the input, its layout, the error texts and the length
        // 10. When it returns false, sendOtp stops and no request is made.
        if (!StringUtils.validateLength(context, binding.mobileNumberInput, binding.mobileNumberLayout, getString(R.string.sa_err_mobile), 10, getString(R.string.sa_err_mobile))) {
            return;
        }
        try {
            // The body holds the user_id and the trimmed new number. It goes through
            // AppUtils.decryptString and is sent with the stored API token.
            JSONObject json = new JSONObject();
            json.put("user_id", prefs.getId());
            json.put("mobile_number", binding.mobileNumberInput.getText().toString().trim());
            Call<ResponseBody> call = StringUtils.getApiService().profileOtp(prefs.getApiToken(), AppUtils.decryptString(context, json.toString()));
            new ApiCaller().execute(context, true, call, new ChangeNumberOtpHandler(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
