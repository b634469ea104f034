package com.torvozo.myhealthchart.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Declares no view fields of its own. The constructor passes null as the item view.
 */
public class AddReminderAdapter$ViewHolder extends RecyclerView.ViewHolder {

    protected AddReminderAdapter$ViewHolder() {
        super(null);
    }

}
