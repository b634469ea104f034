/*
 * Reacts to the server's reply after a city is chosen. The JSON is read as a ProfileResponse and
 * only its status code and message are used: 200 leaves the screen, 401 ends the session, and
 * other codes only show the message.
 */
package app.listeners;

import app.model.profile.ProfileResponse;
import app.network.api.ResponseListener;
import app.support.AppUtils;
import com.torvozo.myhealthchart.activities.ActivitySelectCity;
import image.picker.StringUtils;
import util.json.JsonUtils;

public class CitySelectCallback implements ResponseListener {
    public final ActivitySelectCity activity;

    public CitySelectCallback(ActivitySelectCity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        ProfileResponse apiCity = (ProfileResponse) JsonUtils.fromJson(response, ProfileResponse.class);
        if (apiCity.getStatus() == 200) {
            // Success takes the same route as the back button rather than calling finish, so
            // whatever the activity does on back also runs.
            activity.onBackPressed();
        } else if (apiCity.getStatus() == 401) {
            AppUtils.showToast(activity.context, apiCity.getMessage());
            AppUtils.logoutAndRestart(activity);
        } else {
            AppUtils.showToast(activity.context, apiCity.getMessage());
        }
    }

    @Override
    public void onError(String message) {
        if (StringUtils.isNotEmpty(message)) {
            AppUtils.showToast(activity.context, message);
        }
    }
}
