/*
 * Shows notification items in a RecyclerView, one inflated row per item, with title, subtitle,
 * creation time and a date label. onCreateViewHolder inflates the row, and the holder binds its
 * widgets and installs a click handler that passes the row's current adapter position to the
 * shared listener field. onBindViewHolder then fills the widgets from the item at that position.
 * The listener field must be assigned before any row is tapped, because the handler calls it
 * directly.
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
import e.n.b.m.content.ContentItem;
import image.picker.StringUtils;

import java.util.Calendar;
import java.util.List;

public class NotificationListAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<ContentItem> items;
    public ItemClickListener listener;


    public NotificationListAdapter(Context context, List<ContentItem> items) {
        this.context = context;
        this.items = items;
    }


    public  class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mLinearItem)
        public LinearLayout mLinearItem;
        @BindView(R.id.mTxtTitle)
        public TextView mTxtTitle;
        @BindView(R.id.mTxtSubTitle)
        public TextView mTxtSubTitle;
        @BindView(R.id.mTxtTime)
        public TextView mTxtTime;
        @BindView(R.id.mTxtDate)
        public TextView mTxtDate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            mLinearItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives -1 while the holder is not tied to an item, for
                    // example during a removal, so such taps are dropped.
                    int position = getAdapterPosition();
                    if (position != -1) {
                        listener.onItemClick(v, position);
                    }
                }
            });

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_notification, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        ViewHolder holder = (ViewHolder) holder1;

        holder.mTxtTitle.setText(items.get(position).getTitle());
        holder.mTxtSubTitle.setText(items.get(position).getSubtitle());
        holder.mTxtTime.setText(items.get(position).getCreatedAt());

        // The item's date string is parsed as year-month-day. Only its year and day-of-year are
        // compared below, so the time of day plays no part.
        Calendar cNew = StringUtils.parseDate(items.get(position).getDate(), "yyyy-MM-dd");

        Calendar today = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        // Moving back with Calendar arithmetic also rolls the year. On the first day of a year,
        // yesterday carries the previous year and its last day-of-year, so the check below still
        // matches an item from that day.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);

        boolean isDateEqual = today.get(Calendar.YEAR) == cNew.get(Calendar.YEAR)
                && today.get(Calendar.DAY_OF_YEAR) == cNew.get(Calendar.DAY_OF_YEAR);

        if (isDateEqual) {
            holder.mTxtDate.setText(context.getString(R.string.lbl_today));
        } else {
            boolean isDifferenceOne = yesterday.get(Calendar.YEAR) == cNew.get(Calendar.YEAR)
                    && yesterday.get(Calendar.DAY_OF_YEAR) == cNew.get(Calendar.DAY_OF_YEAR);
            if (isDifferenceOne) {
                holder.mTxtDate.setText(context.getString(R.string.lbl_yesterday));
            } else {
                // Dates that are neither today nor yesterday are shown as day-month-year, the
                // reverse of the order they are parsed in.
                holder.mTxtDate.setText(StringUtils.formatDate(cNew, "dd-MM-yyyy"));
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
