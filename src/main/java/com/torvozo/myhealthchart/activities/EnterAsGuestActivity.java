/*
 * Offers two ways out of the entry screen. The sign-in button opens mobile verification with this
 * screen's TAG as "screen". The guest button records the guest choice, posts the device's
 * ANDROID_ID to getStarted and opens home.
 */
package com.torvozo.myhealthchart.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.torvozo.myhealthchart.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.listeners.EnterAsGuestResponseListener;
import app.network.api.ApiCaller;
import app.support.AppUtils;
import image.picker.StringUtils;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * Guest entry: sign in with the mobile number, or go on as a guest. The guest choice is kept in
 * the "Guest" preferences file ("Guest" = "Guest"), which the splash reads.
 */
public class EnterAsGuestActivity extends BaseActivity {

    public static final String TAG = EnterAsGuestActivity.class.getSimpleName();

    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_as_guest);
        context = this;

        findViewById(R.id.btnSignIn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, ActivityVerifyMobile.class).putExtra("screen", TAG));
            }
        });
        findViewById(R.id.btnGuest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apply writes to disk in the background, but the new value is visible in memory
                // at once, so the home screen started below already sees it.
                getSharedPreferences("Guest", Context.MODE_PRIVATE).edit().putString("Guest", "Guest").apply();
                try {
                    JSONObject json = new JSONObject();
                    json.put("device_unique_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                    Call<ResponseBody> call = StringUtils.getApiService().getStarted(AppUtils.decryptString(context, json.toString()));
                    // The request is only queued here. Home is started and this screen finished
                    // straight after, without waiting for EnterAsGuestResponseListener, so even a
                    // JSONException still lets the guest in.
                    new ApiCaller().execute(context, false, call, new EnterAsGuestResponseListener(EnterAsGuestActivity.this));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startActivity(new Intent(context, ActivityHome.class));
                finish();
            }
        });
    }
}
