package com.torvozo.myhealthchart.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a day cell's frame (frm_parent_day_cell), which CalendarAdapter$ViewHolder_ViewBinding binds.
 */
public class CalendarAdapter$ViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout mFrmParentDayCell;

        protected CalendarAdapter$ViewHolder(View itemView) {
            super(itemView);
        }
    }
