/*
 * Sets up the two-tab prescription screen and the search over it. onCreate reads the pick flag and
 * gives each fragment its own Bundle carrying that flag. It adds the fragments to the adapter in
 * tab order and links the pager with the tabs. search then forwards typed text to both fragments,
 * and back closes an open search before leaving.
 */
package com.torvozo.myhealthchart.activities;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.materialsearchview.MaterialSearchView;

import app.adapters.TabFragmentAdapter;
import app.callbacks.LabPrescriptionFragment;
import app.callbacks.SavedPrescriptionFragment;
import app.listeners.PrescriptionPageListener;
import app.listeners.SearchTextListener;

/**
 * Saved prescriptions in two tabs: medicine prescriptions (SavedPrescriptionFragment) and lab
 * prescriptions (LabPrescriptionFragment). Started with "is_launch_from_upload_screen" = true, both
 * tabs run in pick mode ("param1") and return the chosen prescription to the caller themselves.
 * The search icon opens a search by name over both tabs, as on the health summary.
 */
public class ActivitySavedPrescription extends BaseActivity {
    public static final int REQUEST_CODE = 1003;

    public TabLayout mTab;
    public ViewPager viewpager;
    public MaterialSearchView searchView;
    public SavedPrescriptionFragment medicineFragment;
    public LabPrescriptionFragment labFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_prescription);
        mTab = findViewById(R.id.mTab);
        viewpager = findViewById(R.id.viewpager);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Without the extra the flag is false, so both tabs open in their ordinary mode.
        boolean pickMode = getIntent().getBooleanExtra("is_launch_from_upload_screen", false);

        TabFragmentAdapter fragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager());
        medicineFragment = new SavedPrescriptionFragment();
        Bundle medicineBundle = new Bundle();
        medicineBundle.putBoolean("param1", pickMode);
        medicineFragment.setArguments(medicineBundle);
        // fragments and titles are separate lists filled in step, so index 0 is the medicine tab
        // and index 1 the lab tab. Each add to one list needs the matching add to the other.
        fragmentAdapter.fragments.add(medicineFragment);
        fragmentAdapter.titles.add(getString(R.string.lbl_tab_medicine_prescriptions));

        labFragment = new LabPrescriptionFragment();
        Bundle labBundle = new Bundle();
        labBundle.putBoolean("param1", pickMode);
        labFragment.setArguments(labBundle);
        fragmentAdapter.fragments.add(labFragment);
        fragmentAdapter.titles.add(getString(R.string.lbl_tab_lab_prescriptions));

        viewpager.setAdapter(fragmentAdapter);
        viewpager.addOnPageChangeListener(new PrescriptionPageListener(this));
        mTab.setupWithViewPager(viewpager);

        searchView = findViewById(R.id.mSearchView);
        findViewById(R.id.mIvSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping while the search is already open does nothing.
                if (!searchView.searchOpen) {
                    searchView.showSearch(true);
                }
            }
        });
        // The same SearchTextListener object is registered for query text and for search-view
        // events, and it is given search to call.
        SearchTextListener searchListener = new SearchTextListener(this::search);
        searchView.setOnQueryTextListener(searchListener);
        searchView.setOnSearchViewListener(searchListener);
    }

    /** Sets the search text of both tabs and reloads a tab whose text changed ("" when the search closes). */
    public void search(String text) {
        // A fragment reloads only when its text really changed. Typing "asp" after "as" reloads
        // both tabs once, while the same text sent again reloads neither.
        if (!text.equals(medicineFragment.searchText)) {
            medicineFragment.searchText = text;
            medicineFragment.refreshList();
        }
        if (!text.equals(labFragment.searchText)) {
            labFragment.searchText = text;
            labFragment.refreshList();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search; only a second press leaves the screen.
        if (searchView.searchOpen) {
            searchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }
}
