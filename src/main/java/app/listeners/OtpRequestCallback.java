/*
 * Handles the server reply to the add-member request. A 200 status closes the add-member dialog
 * and opens a non-cancelable OTP dialog. That dialog gets the returned otp and the mobile number
 * as arguments, plus an OtpVerifyCallback holding the returned family member id for the verify
 * step. A 401 shows the message and logs the user out, and any other status only shows the
 * message.
 */
package app.listeners;

import android.os.Bundle;

import com.torvozo.myhealthchart.activities.ActivityHealthSummary;
import com.torvozo.myhealthchart.dialogs.DialogAddMember;
import com.torvozo.myhealthchart.dialogs.DialogVerifyOTP;

import app.auth.OtpResponse;
import app.network.api.ResponseListener;
import app.support.AppUtils;
import util.json.JsonUtils;
import image.picker.StringUtils;

public class OtpRequestCallback implements ResponseListener {

    public final ActivityHealthSummary summary;
    public final DialogAddMember dialog;

    //Request data
    public final String mobileNumber;

    public OtpRequestCallback(ActivityHealthSummary summary, DialogAddMember dialog, String mobileNumber) {
        this.summary = summary;
        this.dialog = dialog;
        this.mobileNumber = mobileNumber;
    }

    @Override
    public void onSuccess(String response_Str) {


        // An empty response body is ignored without any feedback to the user.
        if (StringUtils.isNotEmpty(response_Str)) {
            OtpResponse response = (OtpResponse) JsonUtils.fromJson(response_Str, OtpResponse.class);
            if (response.getStatus() == 200) {

                // Null-checked, so this callback also works when no add-member dialog was passed
                // in.
                if (dialog != null)
                    dialog.dismiss();
                String familyMemberId = response.getData().getFamilyMemberId();
                String otp = response.getData().getOtp();

                DialogVerifyOTP verifyDialog = new DialogVerifyOTP();
                Bundle bundle = new Bundle();
                bundle.putString("otp", otp);
                bundle.putString("mob", mobileNumber);
                verifyDialog.setArguments(bundle);
                // Back presses and outside taps cannot close it; the dialog's "cancel" action,
                // handled by OtpVerifyCallback, is the way out.
                verifyDialog.setCancelable(false);
                // The listener is attached before show() so it is in place for the first action.
                verifyDialog.listener = new OtpVerifyCallback(summary, verifyDialog, familyMemberId);
                verifyDialog.show(summary.getSupportFragmentManager(), DialogVerifyOTP.TAG);

            } else if (response.getStatus() == 401) {
                AppUtils.showToast(summary.context, response.getMessage());
                AppUtils.logoutAndRestart(summary);
            } else {
                AppUtils.showToast(summary.context, response.getMessage());
            }

        }
    }

    @Override
    public void onError(String errorJSON) {
        if (StringUtils.isNotEmpty(errorJSON)) {
            // The raw error text is shown to the user as it was received.
            AppUtils.showToast(summary.context, errorJSON);
        }
    }
}
