/*
 * Sets up the reports screen: two fragments are added to the pager adapter in tab order, with a
 * page listener from ReportsPageListener. A second page listener ties the search icon to the first
 * tab. Typed text reaches only the My reports fragment through search, and back closes an open
 * search before leaving.
 */
package com.torvozo.myhealthchart.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.materialsearchview.MaterialSearchView;

import app.adapters.TabFragmentAdapter;
import app.callbacks.LabReportFragment;
import app.callbacks.OrderPrescriptionFragment;
import app.listeners.ReportsPageListener;
import app.listeners.SearchTextListener;

/**
 * Saved reports: the user's own reports (OrderPrescriptionFragment) and the lab reports
 * (LabReportFragment) as two tabs. The user's own reports can be searched by name, as the health
 * summary's timeline: the search icon shows on that tab only, and leaving the tab clears the search.
 */
public class ActivitySavedReports extends BaseActivity {

    public static final String TAG = ActivitySavedReports.class.getSimpleName();

    public Context context;
    public TabLayout mReportsTab;
    public ViewPager viewPager;
    public TabFragmentAdapter pagerAdapter;
    public View searchIcon;
    public MaterialSearchView searchView;
    public OrderPrescriptionFragment myReports;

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
        myReports = new OrderPrescriptionFragment();
        pagerAdapter.fragments.add(myReports);
        pagerAdapter.titles.add(context.getString(R.string.lbl_my_reports));
        pagerAdapter.fragments.add(new LabReportFragment());
        pagerAdapter.titles.add(context.getString(R.string.lbl_lab_reports));

        // With only two pages, a limit of 2 keeps both fragments' views alive while the other tab
        // is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ReportsPageListener(this));
        mReportsTab.setupWithViewPager(viewPager);

        searchIcon = findViewById(R.id.mIvSearch);
        searchView = findViewById(R.id.mSearchView);
        // Both page listeners receive each page change; this one handles only the search icon and
        // the search view.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position 0 is My reports, since it was added first. Selecting position 1 calls
                // clear on the search view and hides the icon, so no search can be opened on the
                // lab tab.
                if (position != 0) {
                    searchView.clear();
                }
                searchIcon.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }
        });
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping while the search is open does nothing.
                if (!searchView.searchOpen) {
                    searchView.showSearch(true);
                }
            }
        });
        SearchTextListener searchListener = new SearchTextListener(this::search);
        searchView.setOnQueryTextListener(searchListener);
        searchView.setOnSearchViewListener(searchListener);
    }

    /** Sets the search text of My reports and reloads it when the text changed ("" when the search closes). */
    public void search(String text) {
        // The same text as before causes no reload. Only My reports is searched, because the lab
        // fragment is never given the text.
        if (!text.equals(myReports.searchText)) {
            myReports.searchText = text;
            myReports.refreshList();
        }
    }

    @Override
    public void onBackPressed() {
        // An open search is closed first; a later press leaves the screen.
        if (searchView.searchOpen) {
            searchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }
}
