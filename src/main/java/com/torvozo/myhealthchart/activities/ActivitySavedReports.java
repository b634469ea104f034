package com.torvozo.myhealthchart.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torvozo.myhealthchart.R;

import app.adapters.TabFragmentAdapter;
import app.callbacks.LabReportFragment;
import app.callbacks.OrderPrescriptionFragment;
import app.listeners.ReportsPageListener;

/**
 * Saved reports: the user's own reports (OrderPrescriptionFragment) and the lab reports
 * (LabReportFragment) as two tabs.
 */
public class ActivitySavedReports extends BaseActivity {

    public static final String TAG = ActivitySavedReports.class.getSimpleName();

    public Context context;
    public TabLayout mReportsTab;
    public ViewPager viewPager;
    public TabFragmentAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_reports);
        context = this;

        mReportsTab = findViewById(R.id.mReportsTab);
        viewPager = findViewById(R.id.viewPager);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager());
        pagerAdapter.fragments.add(new OrderPrescriptionFragment());
        pagerAdapter.titles.add(context.getString(R.string.lbl_my_reports));
        pagerAdapter.fragments.add(new LabReportFragment());
        pagerAdapter.titles.add(context.getString(R.string.lbl_lab_reports));

        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ReportsPageListener(this));
        mReportsTab.setupWithViewPager(viewPager);
    }
}
