/*
 * Turns the add-member dialog's result into a server request. On "add" with a non-empty mobile
 * number, it builds a JSON body holding the session user id and that number, runs its text through
 * AppUtils.decryptString, and sends it as the invitedUser call with the session's API token
 * through the activity's apiHelper. The reply goes to OtpRequestCallback, which carries the dialog
 * and the entered number into the OTP step.
 */
package app.listeners;

import com.torvozo.myhealthchart.activities.ActivityHealthSummary;
import com.torvozo.myhealthchart.dialogs.DialogAddMember;

import org.json.JSONException;
import org.json.JSONObject;

import app.support.AppUtils;
import image.picker.StringUtils;
import okhttp3.ResponseBody;
import retrofit2.Call;

public class AddMemberDialogListener implements DialogAddMember.AddMemberListener {

    /**
     * Source of the context, user session and apiHelper used to send the request.
     */
    public final ActivityHealthSummary summary;
    public final DialogAddMember dialog;


    public AddMemberDialogListener(ActivityHealthSummary summary, DialogAddMember dialog) {
        this.summary = summary;
        this.dialog = dialog;
    }

    @Override
    public void onDialogAction(String action, String entered) {
        // Any action other than "cancel" or "add" is ignored, and "add" leaves the dialog open
        // until the reply arrives.
        if(action.equals("cancel")) {
            dialog.dismiss();
        } else if(action.equals("add")) {
            JSONObject requestJSON = null;
            // Empty input sends nothing and leaves the dialog open, so the user can correct it and
            // try again.
            if(StringUtils.isNotEmpty(entered)) {
                try {
                    requestJSON = new JSONObject();
                    requestJSON.put("user_id", summary.userSession.getId());
                    requestJSON.put("mobile_number", entered);
                    String postData = AppUtils.decryptString(summary.context, requestJSON.toString());
                    Call<ResponseBody> request = StringUtils.getApiService().invitedUser(summary.userSession.getApiToken(), postData);
                    // The entered number is handed to the callback so it can be passed on to the
                    // OTP dialog opened on success.
                    summary.apiHelper.execute(summary.context, true, request, new OtpRequestCallback(summary, dialog, entered));

                } catch (JSONException e) {
                    // If building the JSON fails, no request is sent and only a stack trace is
                    // printed.
                    e.printStackTrace();
                }
            }
        }
    }
}
