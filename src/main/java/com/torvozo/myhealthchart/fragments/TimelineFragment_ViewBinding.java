/*
 * Connects TimelineFragment to its inflated layout: it finds the recycler view and the add button,
 * assigns the recycler to the fragment and sends add-button clicks to ivAddClick. unbind undoes
 * this and may run only once.
 */
package com.torvozo.myhealthchart.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.superrecyclerview.SuperRecyclerView;

public class TimelineFragment_ViewBinding implements Unbinder {
    public TimelineFragment target;

    /**
     * Kept so unbind can remove the click listener it installed.
     */
    public View addButton;

    public TimelineFragment_ViewBinding(final TimelineFragment target, View source) {
        this.target = target;

        View view;
        target.mRvTimeline = Utils.castView(Utils.findRequiredView(source, R.id.mRvTimeline, "field 'mRvTimeline'"), R.id.mRvTimeline, "field 'mRvTimeline'", SuperRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.mBtnAdd, "method 'ivAddClick'");
        addButton = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the add
        // screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.ivAddClick();
            }
        });
    }

    @Override
    public void unbind() {
        TimelineFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a second unbind call hits the exception above.
        this.target = null;

        target.mRvTimeline = null;

        addButton.setOnClickListener(null);
        addButton = null;
    }
}
