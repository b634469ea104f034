package com.torvozo.myhealthchart.adapter;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a row's radio button (rb_item), which AddReminderAdapter$ViewHolder_ViewBinding binds.
 */
public class AddReminderAdapter$ViewHolder extends RecyclerView.ViewHolder {
    public RadioButton rb_item;

    protected AddReminderAdapter$ViewHolder(View itemView) {
        super(itemView);
    }

}
