/*
 * Shows the id passed as "order_id" and, on Done or back, returns to an existing
 * ActivityLabReportHome. CLEAR_TOP finishes the activities above it, and SINGLE_TOP hands the
 * intent to that instance instead of recreating it; this screen then finishes too.
 */
package com.torvozo.myhealthchart.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torvozo.myhealthchart.R;

/**
 * Confirms a placed lab order or quotation request ("order_id"). Done returns to the lab module,
 * closing the booking screens above it.
 */
public class ActivityLabThankYou extends BaseActivity {

    public static final String TAG = ActivityLabThankYou.class.getSimpleName();

    public String orderId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lab_thank_you);
        // Without the extra, orderId is null and the formatted line reads "null".
        orderId = getIntent().getStringExtra("order_id");
        ((TextView) findViewById(R.id.txtSuccessLine1)).setText(getString(R.string.lab_order_id, orderId));
        findViewById(R.id.btnDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, ActivityLabReportHome.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
