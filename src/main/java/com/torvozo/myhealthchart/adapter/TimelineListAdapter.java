/*
 * Shows a list of TreatmentRecord objects as timeline rows. onCreateViewHolder inflates
 * list_timeline, and ViewHolder binds its fields through ButterKnife. onBindViewHolder then fills
 * the day, month, year, treatment name and border colour from the record at that position. Taps on
 * the row's linearItem go to itemClickListener with the adapter position. That listener must be
 * assigned before the first tap, because the click handler calls it without checking for null.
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

import health.treatment.TreatmentRecord;

import image.picker.StringUtils;

import java.util.List;

public class TimelineListAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<TreatmentRecord> items;
    /**
     * Not passed to the constructor; the owner assigns it after creating the adapter.
     */
    public ItemClickListener itemClickListener;

    public TimelineListAdapter(Context context, List<TreatmentRecord> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so the owner must call a notify method
        // after changing it.
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linearItem)
        public LinearLayout linearItem;
        @BindView(R.id.mTxtDay)
        public TextView mTxtDay;
        @BindView(R.id.mTxtMonth)
        public TextView mTxtMonth;
        @BindView(R.id.mTxtYear)
        public TextView mTxtYear;
        @BindView(R.id.mTxtTreatmentName)
        public TextView mTxtTreatmentName;
        @BindView(R.id.mViewBorderColor)
        public View mViewBorderColor;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through TimelineListAdapter$ViewHolder_ViewBinding, so
            // every bound id must exist in list_timeline.
            ButterKnife.bind(this, view);
            // Only linearItem responds to taps, not the whole item view. The position is looked up
            // at tap time, so a recycled holder reports its current item.
            view.findViewById(R.id.linearItem).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // getAdapterPosition returns -1 when the holder is no longer tied to an item,
                    // for example during a removal. Such taps are ignored.
                    if (position != -1) {
                        // Rebinds every visible row before the listener runs.
                        notifyDataSetChanged();
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.mTxtDay.setText(items.get(position).getDay());
        viewHolder.mTxtMonth.setText(items.get(position).getMonth());
        viewHolder.mTxtTreatmentName.setText(items.get(position).getTreatmentName());
        // The record's date must follow the pattern "yyyy-MM-dd HH:mm:ss". Only the four-digit
        // year is kept for mTxtYear.
        String year = StringUtils.formatDate(StringUtils.parseDate(items.get(position)
                .getDate(), "yyyy-MM-dd HH:mm:ss"), "yyyy");
        viewHolder.mTxtYear.setText(year);

        // The record's field named position is used as the ARGB colour int for the border, not as
        // a list index.
        viewHolder.mViewBorderColor.setBackgroundColor(items.get(position).position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent supplies layout params while RecyclerView does the
        // attaching itself.
        View v = LayoutInflater.from(context).inflate(R.layout.list_timeline, parent, false);
        return new ViewHolder(v);
    }
}
