package com.torvozo.myhealthchart.activities;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import app.support.AppContextWrapper;
import app.support.AppPreferences;
import app.support.AppUtils;

/**
 * The superclass of the app's screens: an AppCompatActivity shown in the user's chosen language,
 * with the keyboard helper that screens use before opening a picker.
 */
public class BaseActivity extends AppCompatActivity {

    public AppUtils keyboardHelper = new AppUtils(this);

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(AppContextWrapper.wrap(base, new AppPreferences(base).getDefaultLanguage()));
    }
}
