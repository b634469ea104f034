/*
 * Lists pill reminders in a RecyclerView. Each row shows the reminder's name, its day schedule
 * with every word capitalised, and its time rewritten on a 12-hour clock. onCreateViewHolder
 * inflates the row, and the holder binds its widgets and forwards taps on the foreground container
 * to the listener field when one is set. onBindViewHolder reads the item at the position and
 * builds the schedule and time text.
 */
package com.torvozo.myhealthchart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvozo.myhealthchart.R;

import e.n.b.callback.ItemClickListener;
import app.model.reminder.PillReminder;
import image.picker.StringUtils;

import java.util.List;

public class PillReminderListAdapter extends RecyclerView.Adapter  {
    public Context context;
    public List<PillReminder> items;
    /**
     * Assigned from outside; while it is null, taps on rows are ignored.
     */
    public ItemClickListener listener;


    public PillReminderListAdapter(Context context, List<PillReminder> items) {
        this.context = context;
        this.items = items;

    }




    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mLinearForeGround)
        public LinearLayout mLinearForeGround;
        @BindView(R.id.mTxtReminderName)
        public TextView mTxtReminderName;
        @BindView(R.id.mTxtReminderType)
        public TextView mTxtReminderType;
        @BindView(R.id.mTxtTimeSchedule)
        public TextView mTxtTimeSchedule;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            mLinearForeGround.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemClick(v, getAdapterPosition());
                }
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_pill_reminder, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder holder1 = (ViewHolder) holder;
        holder1.mTxtReminderName.setText(items.get(position).getReminderName());
        String reminderType = items.get(position).getDaySchedule();

        // Capitalize the first letter of each word of the schedule
        String formattedString = "";
        // Words are split on single spaces, so a double space yields an empty piece, which is
        // skipped. For example, "every  DAY" builds "Every Day " and the trailing space is trimmed
        // when set. An empty schedule leaves the label empty.
        if (StringUtils.isNotEmpty(reminderType)) {
            String[] split = reminderType.split(" ");
            for (int i = 0; i < split.length; i++) {
                if (split[i].length() > 0) {
                    formattedString = new StringBuilder().append(formattedString).append(split[i].substring(0, 1).toUpperCase()).append(split[i].substring(1).toLowerCase()).append(" ").toString();
                }
            }

        }
        holder1.mTxtReminderType.setText(formattedString.trim());

        holder1.mTxtTimeSchedule.setText("");
        // The stored time is parsed with "HH:mm" and rewritten with "hh:mm a", so "14:30" would
        // read "02:30 PM". Clearing the label first means append leaves only the new time.
        holder1.mTxtTimeSchedule.append(StringUtils.formatDate(StringUtils.parseDate(items.get(position).getTimeSchedule(),"HH:mm"),"hh:mm a"));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
