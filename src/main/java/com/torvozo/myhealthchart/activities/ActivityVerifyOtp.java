/*
 * Builds its view holder by hand from the inflated activity_verify_otp layout and shows the target
 * number in the subtitle. The timer text sends profile_otp again, with its reply going to
 * VerifyOtpCallback. The button sends the typed code to verifyProfileOtp, with its reply going to
 * ProfileOtpVerifyCallback. Both calls use the stored API token and a body built by request, which
 * differ only in whether an otp key is present.
 */
package com.torvozo.myhealthchart.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.torvozo.myhealthchart.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.binding.OtpVerifyBinding;
import app.listeners.ProfileOtpVerifyCallback;
import app.listeners.VerifyOtpCallback;
import app.network.api.ApiCaller;
import app.support.AppPreferences;
import app.support.AppUtils;
import image.picker.StringUtils;
import in.aabhasjindal.otptextview.OtpTextView;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * Checks the OTP sent to a new mobile number (extras "mobile_number", "otp", "otp_model"):
 * profile_verify_otp, then ProfileOtpVerifyCallback stores the number. Resend posts profile_otp again.
 */
public class ActivityVerifyOtp extends BaseActivity {

    public static final String TAG = ActivityVerifyOtp.class.getSimpleName();

    public Context context;
    public AppPreferences prefs;
    public String mobileNo;
    public OtpVerifyBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, then set as the content view after the holder has been built
        // from its child views.
        RelativeLayout root = (RelativeLayout) getLayoutInflater().inflate(R.layout.activity_verify_otp, null, false);
        binding = new OtpVerifyBinding(root, (AppCompatImageView) root.findViewById(R.id.icon),
                (AppCompatButton) root.findViewById(R.id.button), (LinearLayout) root.findViewById(R.id.container),
                (TextView) root.findViewById(R.id.titleText), (TextView) root.findViewById(R.id.subtitleText),
                (TextView) root.findViewById(R.id.timerText), (OtpTextView) root.findViewById(R.id.otpView),
                (Toolbar) root.findViewById(R.id.toolbar));
        setContentView(root);
        context = this;
        prefs = new AppPreferences(this);
        // If the extra is missing, mobileNo is null; org.json's put then leaves mobile_number out
        // of the request.
        mobileNo = getIntent().getStringExtra("mobile_number");
        binding.subtitleText.setText(mobileNo);

        binding.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Passing null to request leaves out the otp key, which is how a resend differs from a
        // verify.
        binding.timerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Call<ResponseBody> call = StringUtils.getApiService().profileOtp(prefs.getApiToken(), request(null));
                new ApiCaller().execute(context, true, call, new VerifyOtpCallback(ActivityVerifyOtp.this));
            }
        });
        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty code only shows a toast, and no request is sent.
                String otp = binding.otpView.getOTP().trim();
                if (otp.isEmpty()) {
                    AppUtils.showToast(context, getString(R.string.sa_err_otp));
                    return;
                }
                Call<ResponseBody> call = StringUtils.getApiService().verifyProfileOtp(prefs.getApiToken(), request(otp));
                new ApiCaller().execute(context, true, call, new ProfileOtpVerifyCallback(ActivityVerifyOtp.this));
            }
        });
    }

    /** {user_id, mobile_number} and, when given, the entered otp; encrypted. */
    public String request(String otp) {
        JSONObject json = new JSONObject();
        try {
            json.put("user_id", prefs.getId());
            json.put("mobile_number", mobileNo);
            if (otp != null)
                json.put("otp", otp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text is passed through AppUtils.decryptString, like the app's other request
        // bodies.
        return AppUtils.decryptString(context, json.toString());
    }
}
