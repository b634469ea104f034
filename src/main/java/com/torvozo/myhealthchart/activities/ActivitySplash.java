/*
 * Shows the splash layout and sends the app_launch request as soon as the screen is created. A
 * push-token refresh is started just before the request. The request carries this device's Android
 * ID, the literal device type "1" and the installed version name. SplashLaunchCallback gets the
 * reply and decides where the app goes next; this class makes no navigation decision itself.
 */
package com.torvozo.myhealthchart.activities;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import com.torvozo.myhealthchart.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.listeners.SplashLaunchCallback;
import app.messaging.TokenUpdater;
import app.network.api.ApiCaller;
import app.pharmacy.order.SessionPreferences;
import app.support.AppPreferences;
import app.support.AppUtils;
import image.picker.StringUtils;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * The launcher. Posts app_launch; SplashLaunchCallback routes to the intro, guest entry or home
 * after the splash delay.
 */
public class ActivitySplash extends BaseActivity {

    public static final String TAG = ActivitySplash.class.getSimpleName();

    public Context context;
    public AppPreferences session;
    public SessionPreferences introPrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        context = this;
        session = new AppPreferences(this);
        introPrefs = new SessionPreferences(this);

        // The token refresh is started before the launch request and both are set off from
        // onCreate, so neither waits for the user.
        new TokenUpdater(this).refreshToken();
        launchApp();
    }

    public void launchApp() {
        try {
            JSONObject json = new JSONObject();
            // ANDROID_ID comes from Settings.Secure and is the device's identifier in the launch
            // request.
            json.put("device_unique_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            json.put("device_type", "1");
            json.put("app_version", AppUtils.getAppVersionName(context));
            // The JSON text goes through AppUtils.decryptString before it is handed to launchApp,
            // as in the app's other requests.
            Call<ResponseBody> call = StringUtils.getApiService().launchApp(AppUtils.decryptString(context, json.toString()));
            new ApiCaller().execute(context, false, call, new SplashLaunchCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
