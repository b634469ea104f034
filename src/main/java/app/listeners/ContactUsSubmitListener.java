/*
 * Checks an email typed into a contact dialog and, when it passes, sends a profile-update request
 * built from the stored user session plus that email. Only a pattern match dismisses the dialog
 * and builds the JSON body, whose text goes through AppUtils.decryptString into the editProfile
 * call queued by ApiCaller; ProfileResponseCallback gets the reply.
 */
package app.listeners;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.torvozo.myhealthchart.activities.ActivityContactUs;

import image.picker.StringUtils;
import app.network.api.ApiCaller;
import app.support.AppUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import okhttp3.ResponseBody;

public class ContactUsSubmitListener implements View.OnClickListener {
    public final ActivityContactUs activity;
    public final EditText emailField;
    public final Dialog dialog;

    public ContactUsSubmitListener(ActivityContactUs activityContactUs, EditText editText, Dialog dialog) {
        this.activity = activityContactUs;
        this.emailField = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The empty check uses untrimmed text, so input of only spaces passes here, then fails the
        // pattern below and gets the "valid email" toast.
        if (this.emailField.getText().toString().isEmpty()) {
            AppUtils.showToast(this.activity.context, "Please enter email");
        } else if (this.emailField.getText().toString().trim().matches("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+")) {
            // The dialog is dismissed before the body is built, so a JSONException below leaves it
            // closed with no request sent.
            this.dialog.dismiss();
            ActivityContactUs contactUs = this.activity;
            String email = this.emailField.getText().toString().trim();
            try {
                JSONObject json = new JSONObject();
                json.put("user_id", contactUs.userSession.getId());
                json.put("name", contactUs.userSession.getName());
                json.put("email", email);
                json.put("mobile_number", contactUs.userSession.getMobileNo());
                json.put("dob", contactUs.userSession.getDob());
                if (contactUs.userSession.getGender().isEmpty()) {
                    json.put("gender", "");
                } else {
                    json.put("gender", contactUs.userSession.getGender());
                }
                if (StringUtils.isNotEmpty(contactUs.userSession.getReferralCode())) {
                    json.put("referral_code", "");
                } else {
                    json.put("referral_code", contactUs.userSession.getReferralCode());
                }
                Log.e("data", "profile update request prepared");
                String encrypted = AppUtils.decryptString(contactUs.context, json.toString());
                Call<ResponseBody> call = StringUtils.getApi().editProfile(contactUs.userSession.getApiToken(), AppUtils.createRequestBody(encrypted), null);
                new ApiCaller().execute(contactUs.context, true, call, new ProfileResponseCallback(contactUs));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(this.activity.context, "Please enter valid email");
        }
    }
}
