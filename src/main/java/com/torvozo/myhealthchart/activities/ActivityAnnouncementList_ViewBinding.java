/*
 * Binds ActivityAnnouncementList to its layout. It stores the SuperRecyclerView in the activity
 * and gives the back icon a debounced click that calls onivBackClick. unbind clears the field and
 * the listener and throws if called a second time.
 */
package com.torvozo.myhealthchart.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.superrecyclerview.SuperRecyclerView;

public class ActivityAnnouncementList_ViewBinding implements Unbinder {
    public ActivityAnnouncementList target;

    /**
     * Kept so unbind can detach the back icon's click listener.
     */
    public View backView;

    public ActivityAnnouncementList_ViewBinding(final ActivityAnnouncementList target, View source) {
        this.target = target;

        View view;
        target.mRvAnnouncement = Utils.castView(Utils.findRequiredView(source, R.id.mRvAnnouncement, "field 'mRvAnnouncement'"), R.id.mRvAnnouncement, "field 'mRvAnnouncement'", SuperRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onivBackClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onivBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityAnnouncementList target = this.target;
        // A null target marks the bindings as already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvAnnouncement = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
