/*
 * Applies app settings from the get-settings reply on the mobile verification screen. When
 * logAndCheck passes and the status is 200, it saves the map key, privacy policy and terms to the
 * session preferences. It then opens the update screen if versionUpdate is 1, or otherwise the
 * maintenance screen if maintenanceMode is 1. Status 401 shows the message and logs out with a
 * restart; other statuses only show the message.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;

import com.torvozo.myhealthchart.activities.ActivityUnderMaintenance;
import com.torvozo.myhealthchart.activities.ActivityVerifyMobile;
import com.torvozo.myhealthchart.activities.UpdateAppActivity;

import app.network.api.ResponseListener;
import app.pharmacy.order.AppConfigResponse;
import app.support.AppUtils;
import util.json.JsonUtils;
import image.picker.StringUtils;

// location: app/listeners/VerifyMobileSettingsListener.java
/**
 * Listens for responses from the get settings API on the mobile verification screen.
 */
public class VerifyMobileSettingsListener implements ResponseListener {

    /** Reference to the mobile verification activity. */
    public final ActivityVerifyMobile activity;

    public VerifyMobileSettingsListener(ActivityVerifyMobile activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        // Parsing happens only when JsonUtils.logAndCheck accepts the response; otherwise the
        // reply is dropped with no message.
        if (JsonUtils.logAndCheck("get_settings==", response, "get_settings", response)) {
            AppConfigResponse appConfigResponse = (AppConfigResponse) JsonUtils.fromJson(response, AppConfigResponse.class);

            if (appConfigResponse.getStatus() == 200) {
                JsonUtils.putString(activity.session.prefs, "map_key", appConfigResponse.getData().getMapKey());
                JsonUtils.putString(activity.session.prefs, "privacy_policy", appConfigResponse.getData().getPrivacyPolicy());
                // The terms are written through an editor with apply, which saves asynchronously.
                SharedPreferences.Editor editor = activity.session.prefs.edit();
                editor.putString("terms_condition", appConfigResponse.getData().getTermsCondition());
                editor.apply();

                // The version update flag is checked first, so with both flags at 1 the update
                // screen opens and the maintenance screen is never shown.
                if (appConfigResponse.getData().getVersionUpdate() == 1) {
                    activity.startActivity(new Intent(activity.context, UpdateAppActivity.class));
                    // finish removes this screen, so pressing back does not return to it.
                    activity.finish();
                } else if (appConfigResponse.getData().getMaintenanceMode() == 1) {
                    activity.startActivity(new Intent(activity.context, ActivityUnderMaintenance.class));
                    activity.finish();
                }
            } else if (appConfigResponse.getStatus() == 404) {
                AppUtils.showToast(activity.context, appConfigResponse.getMessage());
            } else if (appConfigResponse.getStatus() == 401) {
                AppUtils.showToast(activity.context, appConfigResponse.getMessage());
                AppUtils.logoutAndRestart(activity.context);
            } else {
                AppUtils.showToast(activity.context, appConfigResponse.getMessage());
            }
        }
    }

    @Override
    public void onError(String errorMessage) {
        if (StringUtils.isNotEmpty(errorMessage)) {
            String tag = ActivityVerifyMobile.TAG;
        }
    }
}
