/*
 * Connects an AllergiesFragment's list view and add button: the constructor finds the
 * SuperRecyclerView and assigns it to rvAllergies, and sends debounced clicks on mBtnAdd to
 * onBtnAddClick, failing if either view is missing. unbind nulls rvAllergies, which makes the
 * fragment's later reloads and load callbacks return early, and removes the button's listener.
 */
package com.torvozo.myhealthchart.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.superrecyclerview.SuperRecyclerView;

public class AllergiesFragment_ViewBinding implements Unbinder {
    public AllergiesFragment target;

    /**
     * The button is kept only so unbind can remove its listener.
     */
    public View btnAdd;

    public AllergiesFragment_ViewBinding(final AllergiesFragment target, View source) {
        this.target = target;

        target.rvAllergies = Utils.castView(Utils.findRequiredView(source, R.id.rvAllergies, "field 'rvAllergies'"), R.id.rvAllergies, "field 'rvAllergies'", SuperRecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.mBtnAdd, "method 'onBtnAddClick'");
        btnAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnAddClick();
            }
        });
    }

    @Override
    public void unbind() {
        AllergiesFragment target = this.target;
        // Nulling the target first makes a second unbind throw instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvAllergies = null;

        btnAdd.setOnClickListener(null);
        btnAdd = null;
    }
}
