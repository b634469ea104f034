package com.torvozo.myhealthchart.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Declares no view fields. The constructor passes null as its item view.
 */
public class CalendarAdapter$ViewHolder extends RecyclerView.ViewHolder {

        protected CalendarAdapter$ViewHolder() {
            super(null);
        }
    }
