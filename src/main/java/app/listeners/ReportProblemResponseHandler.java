/*
 * Handles a profile reply for ActivityReportProblem. The body is logged and parsed with Gson into
 * a ProfileResponse. On status 200 the message is toasted and the returned user's fields are saved
 * to the activity's session. Status 401 toasts and logs out, and any other status only toasts.
 */
package app.listeners;

import android.util.Log;

import app.model.profile.ProfileResponse;
import app.network.api.ResponseListener;
import app.support.AppUtils;
import com.google.gson.Gson;
import com.torvozo.myhealthchart.activities.ActivityReportProblem;
import image.picker.StringUtils;

public class ReportProblemResponseHandler implements ResponseListener {

    public final ActivityReportProblem activity;

    @Override
    public void onSuccess(String result) {
        if (StringUtils.isNotEmpty(result)) {

            Log.e("editProfile","editProfile==" + result);

            ProfileResponse response = new Gson().fromJson(result, ProfileResponse.class);
            if (response.getStatus() == 200) {
                AppUtils.showToast(activity.context, response.getMessage());
                // saveUser takes its nine values in this order. user_code is not in the reply, so
                // the value already in the session's prefs is passed back, or an empty string when
                // none is stored.
                activity.session.saveUser(
                        response.getData().getUserId(),
                        response.getData().getName(),
                        response.getData().getEmail(),
                        response.getData().getMobileNumber(),
                        response.getData().getProfileImage(),
                        response.getData().getDob(),
                        activity.session.prefs.getString("user_code", ""),
                        response.getData().getUserType(),
                        response.getData().getGender()
                );
            } else if (response.getStatus() == 401) {
                AppUtils.showToast(activity.context, response.getMessage());
                AppUtils.logoutAndRestart(activity);
            } else {
                AppUtils.showToast(activity.context, response.getMessage());
            }
        }
    }

    @Override
    public void onError(String result) {
        if (StringUtils.isNotEmpty(result)) {
            AppUtils.showToast(activity.context, result);
        }
    }

    public ReportProblemResponseHandler(ActivityReportProblem activity) {
        this.activity = activity;
    }
}
