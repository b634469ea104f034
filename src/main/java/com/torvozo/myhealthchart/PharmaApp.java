package com.torvozo.myhealthchart;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import app.pharmacy.location.City;
import app.pharmacy.location.SettingsResponse;
import app.support.AesCipher;

import com.google.firebase.analytics.FirebaseAnalytics;

import e.b.b.a.JsonUtils;

import e.f.g0;
import e.f.z0.b0;

import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Set;

import javax.crypto.NoSuchPaddingException;

public class PharmaApp extends Application {

    public static SettingsResponse store = new SettingsResponse();
    public static AesCipher cipherHelper;
    public static ArrayList<City> items = new ArrayList<>();
    public static int count = 0;
    public static boolean initialized = false;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Set<File> installedApks = c.u.a.a_4;
        Log.i("MultiDex", "Installing application");
        String message;
        // When c.u.a.b is true nothing is installed; only the message is logged.
        if (c.u.a.b) {
            message = "VM has multidex support, MultiDex support library is disabled.";
        } else {
            try {
                ApplicationInfo applicationInfo;
                // A RuntimeException here is treated as a test context rather than a failure.
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                    applicationInfo = null;
                }
                // Returns before the final log, so no "install done" is written in this case.
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    return;
                }
                // Needs the APK path and data directory from ApplicationInfo, which is why the
                // null case returns first.
                c.u.a.c(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir), "secondary-dexes",
                        "", true);
                message = "install done";
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                throw new RuntimeException(JsonUtils.newStringBuilder("MultiDex installation failed (")
                        .append(e.getMessage()).append(").").toString());
            }
        }
        Log.i("MultiDex", message);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The returned instance is not kept; the call is made only for its side effect.
        FirebaseAnalytics.getInstance(this);
        g0.m(getApplicationContext());
        b0.a_4.b(this,null);
        g0.t_2 = true;
        g0.p(true);
        g0.o(true);
        g0.q(true);
    }

    /**
     * Created lazily on first use. If construction throws, the trace is printed, null is returned,
     * and the next call tries again.
     */
    public static AesCipher getCipherHelper() {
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
