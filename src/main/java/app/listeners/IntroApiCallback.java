/*
 * Response handler for an intro screen request. A non-empty body is logged and parsed as
 * ApiStatus, and its status is compared with 200 and 401, but no branch acts on the result.
 * Logging and parsing are its only effects.
 */
package app.listeners;

import android.util.Log;

import com.google.gson.Gson;
import com.torvozo.myhealthchart.activities.IntroActivity;
import app.pharmacy.order.ApiStatus;
import app.network.api.ResponseListener;
import image.picker.StringUtils;

public class IntroApiCallback implements ResponseListener {
    /**
     * The activity argument is not stored.
     */
    public IntroApiCallback(IntroActivity activity) {
    }

    @Override
    public void onSuccess(String result) {
        Log.e("get_started", "get_started==" + result);
        if (StringUtils.isNotEmpty(result)) {
            ApiStatus mOtpModel = new Gson().fromJson(result, ApiStatus.class);
            if (mOtpModel.getStatus() == 200) {
            } else {
                if (mOtpModel.getStatus() == 401) {

                } else {

                }
            }
        }
    }

    @Override
    public void onError(String error) {
        // An error string is checked for content only; nothing is shown.
        if (StringUtils.isNotEmpty(error)) {

        }
    }
}
