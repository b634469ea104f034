/*
 * Application class run once per process. It installs MultiDex, records itself as a static
 * instance, and starts Firebase Analytics and the Facebook SDK with debug logging, auto-init,
 * automatic event logging and advertiser ID collection enabled. It also holds process-wide static
 * state: a settings response, a city list, a counter, a flag and a lazily created AesCipher used
 * by decrypt. getInstance returns null until onCreate has run.
 */
package com.torvozo.myhealthchart;

import android.app.Application;
import android.content.Context;

import app.pharmacy.location.City;
import app.pharmacy.location.SettingsResponse;
import app.support.AesCipher;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.multidex.MultiDex;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.NoSuchPaddingException;

public class PharmaApp extends Application {

    public static SettingsResponse store = new SettingsResponse();
    public static AesCipher cipherHelper;
    public static ArrayList<City> items = new ArrayList<>();
    public static int count = 0;
    public static boolean initialized = false;
    private static PharmaApp instance;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load
        // when onCreate and the SDK calls run.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any SDK starts, so code that those calls reach can already use getInstance.
        instance = this;
        // Firebase's init provider does this on a device before onCreate; where providers don't
        // run (Robolectric) it sets the default FirebaseApp up from the google_app_id values.
        FirebaseApp.initializeApp(this);
        FirebaseAnalytics.getInstance(this);
        // The SDK is initialised before activateApp, which logs the activation through it.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this, null);
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.setAutoLogAppEventsEnabled(true);
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);
    }

    public static PharmaApp getInstance() {
        return instance;
    }

    /** Decrypts a reply of the API with the app key (see AesCipher). */
    public String decrypt(String text, String key) throws Exception {
        // Uses the shared cipher from getCipherHelper, which is null if creating it failed.
        return getCipherHelper().decrypt(text, key);
    }

    public static AesCipher getCipherHelper() {
        // Created on first use and then reused. If the constructor throws either exception, the
        // trace is printed and the field stays null. Null is then returned, and the next call
        // tries again.
        if (cipherHelper == null) {
            try {
                cipherHelper = new AesCipher();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            }
        }
        return cipherHelper;
    }
}
