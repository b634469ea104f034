/*
 * Shows a static under-maintenance screen. onCreate colours the status bar, inflates the layout by
 * hand, wraps its RelativeLayout root in a RootOnlyBinding and sets that root as the content view.
 */
package com.torvozo.myhealthchart.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.torvozo.myhealthchart.R;

import app.binding.RootOnlyBinding;

import java.util.Objects;

public class ActivityUnderMaintenance extends BaseActivity {

    public RootOnlyBinding layoutHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));

        View view = getLayoutInflater().inflate(R.layout.activity_under_maintenance, null, false);
        Objects.requireNonNull(view, "rootView");
        // The cast assumes the layout's root element is a RelativeLayout; a root of any other type
        // throws ClassCastException.
        RelativeLayout root = (RelativeLayout) view;
        layoutHelper = new RootOnlyBinding(root);
        setContentView(root);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }

}
