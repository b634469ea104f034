/*
 * Resolves the day cell's FrameLayout (frm_parent_day_cell) under the given view before checking
 * the holder, then stores both the target and the field. The lookup throws IllegalStateException
 * if that id is missing or the view is not a FrameLayout.
 */
package com.torvozo.myhealthchart.adapter;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;

import butterknife.internal.Utils;

import java.util.Objects;

/**
 * Binds the day cell's frame to the holder; unbind clears it once.
 */
public class CalendarAdapter$ViewHolder_ViewBinding implements Unbinder {
        public CalendarAdapter$ViewHolder target;

        public CalendarAdapter$ViewHolder_ViewBinding(final CalendarAdapter$ViewHolder holder, View findViewById) {

            final FrameLayout mFrame = Utils.castView(Utils.findRequiredView(findViewById, R.id.frm_parent_day_cell, "field 'mFrmParentDayCell'"), R.id.frm_parent_day_cell, "field 'mFrmParentDayCell'", FrameLayout.class);
            // A null holder fails here with NullPointerException.
            Objects.requireNonNull(holder);
            target = holder;
            holder.mFrmParentDayCell = mFrame;
        }

        @Override
        public void unbind() {
            // The null check makes a second unbind throw. The field is cleared while target is
            // still set, so it can still be reached.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.mFrmParentDayCell = null;
            target = null;
        }
    }
