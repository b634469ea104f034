/*
 * Lists prescription or report entries, each held as a string map with "title" and "img" keys.
 * onCreateViewHolder inflates list_prescription_layout. onBindViewHolder shows the title and has
 * Glide load the "img" value into the row's image, using the prescription placeholder options.
 * Tapping the image opens ActivityPhotoView with the same "img" value under the extra "item". Rows
 * whose "img" is empty open nothing.
 */
package com.torvozo.myhealthchart.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.activities.ActivityPhotoView;

import com.bumptech.glide.Glide;
import app.support.AppUtils;
import image.picker.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class TimelinePrescriptionReportListAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Each map supplies "title" for the text and "img" for the image source. These are the only
     * keys read here.
     */
    public ArrayList<HashMap<String, String>> items;

    public TimelinePrescriptionReportListAdapter(Context context, ArrayList<HashMap<String, String>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mTxtTitle)
        public TextView mTxtTitle;
        @BindView(R.id.mIvImg)
        public ImageView mIvImg;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The listener is attached once per holder. It reads the position at tap time, so a
            // recycled holder opens its current item's image.
            mIvImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // -1 means the holder is detached from any item, so the tap is dropped.
                    if (position != -1) {
                        if (StringUtils.isNotEmpty(items.get(position).get("img"))) {
                            Intent intent = new Intent(context, ActivityPhotoView.class);
                            intent.putExtra("item", items.get(position).get("img"));
                            context.startActivity(intent);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.mTxtTitle.setText(items.get(position).get("title"));
        // Glide replaces any earlier request on this ImageView, so a recycled row does not keep
        // showing the previous item's image. The placeholder options come from AppUtils.
        Glide.with(context).load(items.get(position).get("img")).apply(AppUtils.getPrescriptionPlaceholderOptions()).into(viewHolder.mIvImg);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView attaches the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.list_prescription_layout, parent, false);
        return new ViewHolder(v);
    }
}
