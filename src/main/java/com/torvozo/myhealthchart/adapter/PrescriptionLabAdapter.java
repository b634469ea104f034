/*
 * Shows a list of strings as image thumbnails in a RecyclerView, each string handed to Glide as
 * the source to load. The holder binds an image and a remove icon, and only taps on the image
 * reach the listener, which can be set through setListener or the public field. onBindViewHolder
 * hides the remove icon on every row and loads the thumbnail with the prescription placeholder
 * options.
 */
package com.torvozo.myhealthchart.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvozo.myhealthchart.R;

import e.n.b.callback.ItemClickListener;
import app.support.AppUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class PrescriptionLabAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<String> items;
    public ItemClickListener listener;

    public PrescriptionLabAdapter(Context mContext, List<String> items) {
        this.context = mContext;
        this.items = items;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }


    public class ContentHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.mIvImg)
        public ImageView mIvImg;

        @BindView(R.id.mIvRemove)
        public ImageView mIvRemove;

        public ContentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            mIvImg.setOnClickListener(new View.OnClickListener() {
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
        View view = LayoutInflater.from(context).inflate(R.layout.list_prescription_report, parent, false);
        return new ContentHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContentHolder holder1 = (ContentHolder) holder;
        // Hidden on each bind because this adapter attaches no handler to the icon and rows are
        // reused.
        holder1.mIvRemove.setVisibility(View.GONE);
        // Exceptions thrown while starting the Glide request are caught and logged, so one bad
        // entry does not stop binding of the row.
        try {
            Glide.with(context).load(items.get(position)).apply(AppUtils.getPrescriptionPlaceholderOptions()).into(holder1.mIvImg);
        } catch (Exception e) {
            Log.e("Exception", new StringBuilder().append("Exception==").append(e.getMessage()).toString());
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


}
