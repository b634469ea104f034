/*
 * Binds a list of EventItem objects to rows inflated from list_announcement. Each row gets its
 * title and created date as text, and Glide loads the image URL into it. Each ViewHolder sets its
 * row click handler once, when it is created, and reads the position only at tap time. The list is
 * kept by reference, so after changing it the owner has to notify the adapter.
 */
package com.torvozo.myhealthchart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torvozo.myhealthchart.R;

import java.util.List;

import app.events2.EventItem;
import e.n.b.callback.ItemClickListener;
import image.picker.StringUtils;

/**
 * Announcement rows: image, title and creation date. A tap is reported to listener by position.
 */
public class AdapterAnnouncement extends RecyclerView.Adapter {

    public Context context;
    public List<EventItem> items;
    /**
     * Optional, and assigned directly by the owner. While it is null, taps on a row do nothing.
     */
    public ItemClickListener listener;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mLinearItem;
        public ImageView mIvImg;
        public TextView mTxtTitle;
        public TextView mTxtDate;

        public ViewHolder(View view) {
            super(view);
            mLinearItem = view.findViewById(R.id.mLinearItem);
            mIvImg = view.findViewById(R.id.mIvImg);
            mTxtTitle = view.findViewById(R.id.mTxtTitle);
            mTxtDate = view.findViewById(R.id.mTxtDate);
            mLinearItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read at click time rather than captured at bind, so it
                        // stays correct after rows are inserted or moved. During a pending layout
                        // it can be RecyclerView.NO_POSITION (-1), and the listener receives that
                        // value unchanged.
                        listener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }
    }

    public AdapterAnnouncement(Context context, List<EventItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_announcement, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        EventItem item = items.get(position);
        viewHolder.mTxtTitle.setText(item.getTitle());
        viewHolder.mTxtDate.setText(item.getCreatedDate());
        if (StringUtils.isNotEmpty(item.getImage())) {
            Glide.with(context).load(item.getImage()).into(viewHolder.mIvImg);
        } else {
            Glide.with(context).clear(viewHolder.mIvImg);
            viewHolder.mIvImg.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
