/*
 * Handles the OTP dialog's actions while adding a family member. "cancel" closes the dialog.
 * "verify" sends verifyFamilyMemberOtp with the session user id, the family member id from the
 * invite step and the entered OTP. The body goes through AppUtils.decryptString and is sent with
 * the session's API token. The reply goes to HealthSummaryOtpListener together with the dialog.
 */
package app.listeners;

import com.torvozo.myhealthchart.activities.ActivityHealthSummary;
import com.torvozo.myhealthchart.dialogs.DialogVerifyOTP;

import org.json.JSONException;
import org.json.JSONObject;

import app.support.AppUtils;
import image.picker.StringUtils;
import okhttp3.ResponseBody;
import retrofit2.Call;

public class OtpVerifyCallback implements DialogVerifyOTP.OtpListener {

    public final ActivityHealthSummary summary;
    public final DialogVerifyOTP dialog;

    /**
     * Id returned by the invite reply in OtpRequestCallback; without it, no verification request
     * is sent.
     */
    public final String familyMemberId;

    public OtpVerifyCallback(ActivityHealthSummary summary, DialogVerifyOTP dialog, String familyMemberId) {
        this.summary = summary;
        this.dialog = dialog;
        this.familyMemberId = familyMemberId;
    }

    @Override
    public void onOtpEntered(String action, String entered) {

        if (action.equals("cancel")) {
            dialog.dismiss();
        } else if (action.equals("verify")) {
            JSONObject requestJSON = null;
            // Only the family member id is checked for emptiness; the entered OTP is sent as
            // typed.
            if (StringUtils.isNotEmpty(familyMemberId)) {
                try {
                    requestJSON = new JSONObject();
                    requestJSON.put("user_id", summary.userSession.getId());
                    requestJSON.put("family_member_id", familyMemberId);
                    requestJSON.put("otp", entered);
                    String postData = AppUtils.decryptString(summary.context, requestJSON.toString());
                    Call<ResponseBody> request = StringUtils.getApiService().verifyFamilyMemberOtp(summary.userSession.getApiToken(), postData);
                    summary.apiHelper.execute(summary.context, true, request, new HealthSummaryOtpListener(summary, dialog));

                } catch (JSONException e) {
                    // If building the JSON fails, nothing is sent and the dialog stays open.
                    e.printStackTrace();
                }
            }
        }
    }
}
