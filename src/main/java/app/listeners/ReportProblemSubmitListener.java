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

/**
 * Submit button of the email dialog on the report-problem screen. It checks the email, then sends
 * the report.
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
        // This check uses the untrimmed text, so input of only spaces passes here and then fails
        // the pattern below.
        if ((this.emailField.getText().toString()).isEmpty()) {
            AppUtils.showToast(this.problem.context, "Please enter email");
        } else if (!this.emailField.getText().toString().trim().matches("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+")) {
            AppUtils.showToast(this.problem.context, "Please enter valid email");
        } else {
            // The dialog closes before the request is built, so a JSON error drops the entered
            // email.
            this.dialog.dismiss();
            String email = this.emailField.getText().toString();
            try {
                JSONObject object = new JSONObject();
                object.put("user_id", this.problem.userSession.getUserId());
                object.put("name", this.problem.userSession.getName());
                object.put("email", email);
                object.put("mobile_number", this.problem.userSession.getMobile());
                object.put("dob", this.problem.userSession.getDob());
                // Gender is sent as an empty string when none is stored. Otherwise its id is sent,
                // not its text.
                if (this.problem.userSession.getGender().isEmpty()) {
                    object.put("gender", "");
                } else {
                    object.put("gender", this.problem.userSession.getGenderId());
                }
                // referral_code is always present in the payload, as an empty string when none is
                // saved.
                if (StringUtils.isNotEmpty(this.problem.userSession.getReferralCode())) {
                    object.put("referral_code", this.problem.userSession.getReferralCode());
                } else {
                    object.put("referral_code", "");
                }
                Log.e("data", "data==" + object.toString());
                String request = AppUtils.encryptRequest(this.problem.context, object.toString());
                p.d_2<l.k0> call = StringUtils.getApiService().reportProblem(this.problem.userSession.getApiToken(), AppUtils.toRequestBody(request), null);
                new ApiCaller().callApi(this.problem.context, true, call, new ReportProblemCallback(this.problem));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
