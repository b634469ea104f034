/*
 * Connects ActivityPillReminderList to its inflated layout by id. It assigns mRvPillReminderList
 * and mFabAddReminder and sends clicks on fab_add_reminder and iv_back to btnAddReminderClicK and
 * ivBackClicK through debouncing listeners. unbind undoes this once, clearing the activity's view
 * fields and both listeners.
 */
package com.torvozo.myhealthchart.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.superrecyclerview.SuperRecyclerView;

public class ActivityPillReminderList_ViewBinding implements Unbinder {
    public ActivityPillReminderList target;

    /**
     * The two clickable views are stored only so unbind can remove their listeners.
     */
    public View fabAddReminderView;
    public View ivBackView;

    public ActivityPillReminderList_ViewBinding(ActivityPillReminderList target, View source) {
        this.target = target;

        // findRequiredView fails when the id is absent from the layout, and castView fails when
        // the view is not a SuperRecyclerView, so a layout mismatch shows up at bind time.
        target.mRvPillReminderList = Utils.castView(Utils.findRequiredView(source, R.id.mRvPillReminderList, "field 'mRvPillReminderList'"),
                R.id.mRvPillReminderList, "field 'mRvPillReminderList'", SuperRecyclerView.class);
        View view;
        // The same view provides both the FAB field and the add-reminder click handler.
        view = Utils.findRequiredView(source, R.id.fab_add_reminder, "field 'mFabAddReminder' and method 'btnAddReminderClicK'");
        target.mFabAddReminder = Utils.castView(view, R.id.fab_add_reminder, "field 'mFabAddReminder'", FloatingActionButton.class);
        fabAddReminderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnAddReminderClicK();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'ivBackClicK'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ivBackClicK();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityPillReminderList target = this.target;
        // A second unbind throws. The target reference is cleared before the fields, so the
        // instance cannot be reused.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvPillReminderList = null;
        target.mFabAddReminder = null;

        // Removing the listeners drops the anonymous classes' hold on the activity.
        fabAddReminderView.setOnClickListener(null);
        fabAddReminderView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
