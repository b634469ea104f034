/*
 * Checks the email typed in the report-problem dialog and, when it passes, resends the stored
 * session profile with that email. The body is built as JSON, passed through
 * AppUtils.decryptString, wrapped by AppUtils.createRequestBody and sent with a null third
 * argument. ReportProblemResponseHandler receives the reply.
 */
package app.listeners;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.torvozo.myhealthchart.activities.ActivityReportProblem;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.api.ApiCaller;
import app.support.AppUtils;
import image.picker.StringUtils;
import retrofit2.Call;
import okhttp3.ResponseBody;

/**
 * Submit button of the email dialog on the report-problem screen. It checks the email, then saves
 * it to the profile.
 */
public class ReportProblemSubmitListener implements View.OnClickListener {
    private final Dialog dialog;
    private final EditText emailField;
    private final ActivityReportProblem problem;

    public ReportProblemSubmitListener(ActivityReportProblem problem, EditText emailField, Dialog dialog) {
        this.problem = problem;
        this.emailField = emailField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The empty check reads the untrimmed text, so input of only spaces reaches the pattern
        // check and gets the "valid email" toast.
        if ((this.emailField.getText().toString()).isEmpty()) {
            AppUtils.showToast(this.problem.context, "Please enter email");
        } else if (!this.emailField.getText().toString().trim().matches("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+")) {
            AppUtils.showToast(this.problem.context, "Please enter valid email");
        } else {
            // The dialog closes before the request is built.
            this.dialog.dismiss();
            String email = this.emailField.getText().toString().trim();
            try {
                JSONObject object = new JSONObject();
                object.put("user_id", this.problem.session.getId());
                object.put("name", this.problem.session.getName());
                object.put("email", email);
                object.put("mobile_number", this.problem.session.getMobileNo());
                object.put("dob", this.problem.session.getDob());
                // getGender must not return null because isEmpty is called on it; an empty gender
                // is sent as "".
                if (this.problem.session.getGender().isEmpty()) {
                    object.put("gender", "");
                } else {
                    object.put("gender", this.problem.session.getGender());
                }
                // A missing or empty referral code is sent as "", so the key is always present in
                // the request.
                if (StringUtils.isNotEmpty(this.problem.session.getReferralCode())) {
                    object.put("referral_code", this.problem.session.getReferralCode());
                } else {
                    object.put("referral_code", "");
                }
                Log.e("data", "profile update request prepared");
                String request = AppUtils.decryptString(this.problem.context, object.toString());
                Call<ResponseBody> call = StringUtils.getApiService().editProfile(this.problem.session.getApiToken(), AppUtils.createRequestBody(request), null);
                new ApiCaller().execute(this.problem.context, true, call, new ReportProblemResponseHandler(this.problem));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
