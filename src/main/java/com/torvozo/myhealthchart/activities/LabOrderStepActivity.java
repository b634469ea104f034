package com.torvozo.myhealthchart.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torvozo.myhealthchart.R;

import app.pharmacy.order.FormState;
import app.support.AppPreferences;

/**
 * A step of booking a lab test (packages, test at, address, review, payment): the order so far
 * comes in the intent as "orderModel" and is handed on to the next step; the toolbar's back arrow
 * goes back.
 */
public abstract class LabOrderStepActivity extends BaseActivity {

    public Context context;
    public AppPreferences prefs;
    public FormState orderModel;

    /** Shows the step's layout, reads the order from the intent and wires the back arrow. */
    public void showStep(int layoutId) {
        setContentView(layoutId);
        context = this;
        prefs = new AppPreferences(this);
        orderModel = (FormState) getIntent().getSerializableExtra("orderModel");

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /** Opens the next step with the order so far. */
    public void openStep(Class<? extends Activity> step) {
        Intent intent = new Intent(context, step);
        intent.putExtra("orderModel", orderModel);
        startActivity(intent);
    }
}
