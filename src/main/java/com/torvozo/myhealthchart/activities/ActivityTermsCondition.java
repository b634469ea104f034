/*
 * Shows the stored terms text as HTML and reports the user's choice to the screen that started it,
 * through the activity result. Accept sets RESULT_OK and closes. Decline, the toolbar back icon
 * and the system back key all go through the same onBackPressed override, which sets
 * RESULT_CANCELED.
 */
package com.torvozo.myhealthchart.activities;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.torvozo.myhealthchart.R;

import app.support.AppPreferences;

/**
 * Shows the terms and conditions that get_settings stored ("terms_condition") and returns
 * RESULT_OK when they are accepted, RESULT_CANCELED otherwise.
 */
public class ActivityTermsCondition extends BaseActivity {

    public static final String TAG = ActivityTermsCondition.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_condition);
        // A missing key gives an empty string, so the text view is simply blank before settings
        // have been stored.
        String terms = new AppPreferences(this).prefs.getString("terms_condition", "");
        ((TextView) findViewById(R.id.txtTerms)).setText(Html.fromHtml(terms == null ? "" : terms));
        // Only this button produces RESULT_OK, and setResult runs before finish so the result
        // reaches the caller.
        findViewById(R.id.btnAccept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        // Decline is routed through onBackPressed so it yields exactly the same cancelled result
        // as the back key.
        findViewById(R.id.btnDecline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; finish closes the screen after the cancelled result
        // is set.
        setResult(RESULT_CANCELED);
        finish();
    }
}
