/*
 * Handles the status reply to a problem report from ActivityReportProblem. The reply's message, if
 * any, is toasted. HTTP 200 closes the screen and HTTP 401 logs out and restarts; any other status
 * leaves the screen open with only the toast.
 */
package app.listeners;

import com.torvozo.myhealthchart.activities.ActivityReportProblem;
import app.network.api.ResponseListener;
import app.pharmacy.order.ApiStatus;
import app.support.AppUtils;
import util.json.JsonUtils;
import image.picker.StringUtils;

import java.net.HttpURLConnection;

public class ReportProblemResultHandler implements ResponseListener {

    public final ActivityReportProblem activity;

    @Override
    public void onSuccess(String result) {
        if (StringUtils.isNotEmpty(result)) {
            ApiStatus status = (ApiStatus) JsonUtils.fromJson(result, ApiStatus.class);
            if (StringUtils.isNotEmpty(status.getMessage())) {
                AppUtils.showToast(activity.context, status.getMessage());
            }
            if (status.getStatus() == HttpURLConnection.HTTP_OK) {
                activity.finish();
            } else if (status.getStatus() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                AppUtils.logoutAndRestart(activity);
            }
        }
    }

    @Override
    public void onError(String result) {
        // A network error only toasts its text and leaves the screen open.
        if (StringUtils.isNotEmpty(result)) {
            AppUtils.showToast(activity.context, result);
        }
    }

    public ReportProblemResultHandler(ActivityReportProblem activity) {
        this.activity = activity;
    }
}
