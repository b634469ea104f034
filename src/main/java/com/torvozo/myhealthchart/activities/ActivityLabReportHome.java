/*
 * Entry screen of the lab module with two cards, one leading to lab selection for booking a health
 * package and one to prescription upload. Each tap starts its flow with a new FormState under the
 * "orderModel" extra.
 */
package com.torvozo.myhealthchart.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torvozo.myhealthchart.R;

import app.pharmacy.order.FormState;

/**
 * The lab module's hub: book a health package (choose a lab first) or order tests from a
 * prescription (upload it first). Both paths carry a fresh FormState as "orderModel".
 */
public class ActivityLabReportHome extends BaseActivity {

    public static final String TAG = ActivityLabReportHome.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lab_report_home);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.mCVHealthPackage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityLabReportHome.this, ActivityLabSelectLaboratory.class);
                // A new FormState on each tap means no choices from an earlier, unfinished booking
                // carry into the new one.
                intent.putExtra("orderModel", new FormState());
                startActivity(intent);
            }
        });

        findViewById(R.id.mCVUploadPrescription).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityLabReportHome.this, ActivityLabUploadPrescription.class);
                // The prescription path also starts empty; the upload screen is the first to write
                // into this state.
                intent.putExtra("orderModel", new FormState());
                startActivity(intent);
            }
        });
    }
}
