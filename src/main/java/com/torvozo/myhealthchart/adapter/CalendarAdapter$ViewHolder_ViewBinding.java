package com.torvozo.myhealthchart.adapter;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;

import butterknife.internal.Utils;

import java.util.Objects;

/**
 * The constructor never completes, and unbind throws regardless of state.
 */
public class CalendarAdapter$ViewHolder_ViewBinding implements Unbinder {

        public CalendarAdapter$ViewHolder_ViewBinding(final CalendarAdapter$ViewHolder holder, View findViewById) {

            final FrameLayout mFrame = Utils.castView(Utils.findRequiredView(findViewById, R.id.frm_parent_day_cell, "field 'mFrmParentDayCell'"), R.id.frm_parent_day_cell, "field 'mFrmParentDayCell'", FrameLayout.class);
            // A null holder fails here with NullPointerException before the throw below is
            // reached.
            Objects.requireNonNull(holder);
            // The holder keeps no bound fields, so binding always fails here
            throw null;
        }

        @Override
        public void unbind() {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
