/*
 * Shows a numbered list of prescription documents, each given by one string that is either the
 * MIME type "application/pdf" or an image source for Glide. onCreateViewHolder inflates a row, and
 * its ViewHolder binds the views and wires the tap. onBindViewHolder fills in the number and both
 * images. The owner sets itemClickListener to receive taps.
 */
package com.torvozo.myhealthchart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvozo.myhealthchart.R;

import app.support.AppUtils;

import com.bumptech.glide.Glide;

import e.n.b.callback.ItemClickListener;

import java.util.ArrayList;

public class LabAdapterPrescriptionItems extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<String> items;
    /**
     * Set by the owner after construction; it is null until then.
     */
    public ItemClickListener itemClickListener;

    public LabAdapterPrescriptionItems(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_prescription_items, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder2, final int position) {
        final ViewHolder holder = (ViewHolder) holder2;
        // Rows are numbered from one, so position 0 shows "1".
        holder.mTxtDocumentCount.setText(String.valueOf(position + 1));

        // A null entry leaves both image views showing whatever this reused holder last displayed.
        if (items.get(position) != null) {
            // The comparison ignores case, so "APPLICATION/PDF" also gets the PDF placeholder and
            // icon. Any other string is handed to Glide as the image to load.
            if (items.get(position).equalsIgnoreCase("application/pdf")) {
                Glide.with(context)
                        .load(R.drawable.pdf_place_holder)
                        .apply(AppUtils.getPrescriptionPlaceholderOptions())
                        .into(holder.mIvImg);

                holder.mIvMimeType.setImageResource(R.drawable.ic_pdf);
            } else {
                Glide.with(context)
                        .load(items.get(position))
                        .apply(AppUtils.getPrescriptionPlaceholderOptions())
                        .into(holder.mIvImg);

                holder.mIvMimeType.setImageResource(R.drawable.ic_image);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mTxtDocumentCount)
        public TextView mTxtDocumentCount;

        @BindView(R.id.mFrmItemLayout)
        public FrameLayout mFrmItemLayout;

        @BindView(R.id.mIvImg)
        public ImageView mIvImg;

        @BindView(R.id.mIvMimeType)
        public ImageView mIvMimeType;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Taps on the row frame report the view and the current adapter position to
            // itemClickListener; while it is null, taps do nothing.
            mFrmItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }
    }
}
