/*
 * Shows a screen whose button opens this app's store listing, first through a market: link and, if
 * no app can handle that, through the Play Store web page. Pressing back closes the whole task
 * rather than returning to an earlier screen.
 */
package com.torvozo.myhealthchart.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.torvozo.myhealthchart.R;

/**
 * Forced update: opened when get_settings flags a newer version. It only offers the store page;
 * back leaves the app.
 */
public class UpdateAppActivity extends BaseActivity {

    public static final String TAG = UpdateAppActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_app);
        findViewById(R.id.btnUpdateApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The package name comes from getPackageName(), so the link matches whatever
                    // id the app is built with. The market: intent throws
                    // ActivityNotFoundException when no store app is installed, and that case
                    // falls through to the web URL.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and every activity below it in the task, so back
        // cannot lead past this screen.
        finishAffinity();
    }
}
