/*
 * Parses a guest-entry configuration reply into AppConfigResponse when logAndCheck passes, and
 * reads its status. The constructor takes the activity but keeps no reference to it, so this
 * listener changes no screen state.
 */
package app.listeners;

import com.torvozo.myhealthchart.activities.EnterAsGuestActivity;

import util.json.JsonUtils;
import app.network.api.ResponseListener;
import app.pharmacy.order.AppConfigResponse;
import image.picker.StringUtils;

public class EnterAsGuestResponseListener implements ResponseListener {
    public EnterAsGuestResponseListener(EnterAsGuestActivity enterAsGuestActivity) {
    }

    @Override
    public void onSuccess(String response) {
        if (JsonUtils.logAndCheck("get_started==", response, "get_started", response)) {
            AppConfigResponse appConfigResponse = (AppConfigResponse) JsonUtils.fromJson(response, AppConfigResponse.class);
            if (appConfigResponse.getStatus() != 200) {
                appConfigResponse.getStatus();
            }
        }

    }

    @Override
    public void onError(String error) {
        if (StringUtils.isNotEmpty(error)) {
            String tag = EnterAsGuestActivity.TAG;
        }
    }
}
