/*
 * Shows today's PillReminder entries, one row each. onBindViewHolder joins the names and amounts
 * of every ReminderMedicine in a reminder into two comma-separated strings. It also turns the
 * 24-hour schedule time into a 12-hour time with a day-half marker. Taps anywhere on a row go to
 * itemClickListener, and only if one has been set.
 */
package com.torvozo.myhealthchart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvozo.myhealthchart.R;

import app.model.medicine.ReminderMedicine;
import app.model.reminder.PillReminder;
import image.picker.StringUtils;
import e.n.b.callback.ItemClickListener;

import java.util.ArrayList;

public class TodayPillReminderListAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<PillReminder> items;
    /**
     * Optional. While it is null, taps on rows do nothing.
     */
    public ItemClickListener itemClickListener;

    public TodayPillReminderListAdapter(Context context, ArrayList<PillReminder> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mTxtMedicineName)
        public TextView mTxtMedicineName;
        @BindView(R.id.mTxtTime)
        public TextView mTxtTime;
        @BindView(R.id.mTxtTaken)
        public TextView mTxtTaken;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The position is passed unchecked, so the listener can receive -1 when
                        // the holder has been detached from its item.
                        itemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        PillReminder reminder = items.get(position);
        StringBuilder names = new StringBuilder();
        StringBuilder taken = new StringBuilder();
        // A separator is added only once a builder already holds text, so there is no leading
        // comma. For medicines A with amount 1 and B with amount 2, the names read "A, B" and the
        // amounts "1, 2". An empty medicine list leaves both fields blank.
        for (ReminderMedicine medicine : reminder.getMedicines()) {
            names.append(names.length() > 0 ? ", " : "").append(medicine.getMedicineName());
            taken.append(taken.length() > 0 ? ", " : "").append(medicine.getToBeTaken());
        }
        viewHolder.mTxtMedicineName.setText(names);
        // The schedule is parsed as "HH:mm" and shown as "hh:mm a". Under the usual pattern
        // meaning, "14:30" shows as 02:30 PM.
        viewHolder.mTxtTime.setText(StringUtils.formatDate(StringUtils.parseDate(reminder.getTimeSchedule(), "HH:mm"), "hh:mm a"));
        viewHolder.mTxtTaken.setText(taken);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row comes from list_today_pill_reminder, which must contain all three bound ids.
        View v = LayoutInflater.from(context).inflate(R.layout.list_today_pill_reminder, parent, false);
        return new ViewHolder(v);
    }
}
