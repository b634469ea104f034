/*
 * Callback for the get-started request sent when the intro ends; it parses a successful reply into
 * an ApiStatus and shows nothing to the user in either outcome.
 */
package app.listeners;

import com.torvozo.myhealthchart.activities.IntroActivity;

import image.picker.StringUtils;
import app.pharmacy.order.ApiStatus;
import app.network.api.ResponseListener;
import util.json.JsonUtils;

public class IntroGetStartedListener implements ResponseListener {

    public IntroGetStartedListener(IntroActivity introActivity) {
    }

    @Override
    public void onSuccess(String response) {
        // JsonUtils.logAndCheck gates parsing, so replies it rejects are never read.
        if (JsonUtils.logAndCheck("get_started==", response, "get_started", response)) {
            ApiStatus apiStatus = (ApiStatus) JsonUtils.fromJson(response, ApiStatus.class);
            if (apiStatus.getStatus() != 200) {
                apiStatus.getStatus();
            }
        }
    }

    @Override
    public void onError(String response) {
        if (StringUtils.isNotEmpty(response)) {
            String tag = IntroActivity.TAG;
        }
    }
}
