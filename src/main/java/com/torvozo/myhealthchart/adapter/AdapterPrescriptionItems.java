/*
 * Shows prescription attachments as numbered thumbnail rows in a RecyclerView. onCreateViewHolder
 * inflates each row, and its ViewHolder binds the views and routes the frame's click to the
 * adapter's listener. onBindViewHolder fills a row from the ArticleImage at its position and picks
 * a PDF placeholder or the item's image by MIME type. The items list is held by reference and read
 * on every bind and count, so it must be non-null and the adapter must be notified after it
 * changes.
 */
package com.torvozo.myhealthchart.adapter;

import android.content.Context;
import android.util.Log;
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

import e.n.b.callback.ItemClickListener;
import health.article.ArticleImage;
import app.support.AppUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AdapterPrescriptionItems extends RecyclerView.Adapter {

    /**
     * Read at click time, so it may be assigned after rows exist. When it is null, clicks do
     * nothing.
     */
    public ItemClickListener listener;
    public Context context;
    public ArrayList<ArticleImage> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder mHolder = (ViewHolder) holder;
        // Numbering is 1-based: the item at position 0 shows "1", and the item at position 4 shows
        // "5".
        mHolder.mTxtDocumentCount.setText(String.valueOf(position + 1));

        if(this.items.get(position).getMimetype() != null){
            // The match ignores case, so "APPLICATION/PDF" also gets the PDF placeholder and icon.
            // Any other type loads getImage() with the image icon, as a null type does.
            if(this.items.get(position).getMimetype().equalsIgnoreCase("application/pdf")){
                Glide.with(context).load(R.drawable.pdf_place_holder)
                        .apply(AppUtils.getPrescriptionPlaceholderOptions())
                        .into(mHolder.mIvImg);
                mHolder.mIvMimeType.setImageResource(R.drawable.ic_pdf);
            }else{
                Log.e("getImage","getImage=="+this.items.get(position).getImage());

                Glide.with(context).load(this.items.get(position).getImage()).apply(AppUtils.getPrescriptionPlaceholderOptions())
                        .into(mHolder.mIvImg);
                mHolder.mIvMimeType.setImageResource(R.drawable.ic_image);
            }
        }
        else{
            Log.e("getImage","getImage=="+this.items.get(position).getImage());

            Glide.with(context).load(this.items.get(position).getImage())
                    .apply(AppUtils.getPrescriptionPlaceholderOptions())
                    .into(mHolder.mIvImg);
            mHolder.mIvMimeType.setImageResource(R.drawable.ic_image);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout params.
        View v = LayoutInflater.from(context).inflate(R.layout.list_prescription_items, parent, false);
        AdapterPrescriptionItems.ViewHolder viewHolder = new AdapterPrescriptionItems.ViewHolder(v);
        return viewHolder;
    }

    public AdapterPrescriptionItems(Context context, ArrayList<ArticleImage> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mTxtDocumentCount) public TextView mTxtDocumentCount;
        @BindView(R.id.mFrmItemLayout) public FrameLayout mFrmItemLayout;
        @BindView(R.id.mIvImg) public ImageView mIvImg;
        @BindView(R.id.mIvMimeType) public ImageView mIvMimeType;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            mFrmItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition() is RecyclerView.NO_POSITION (-1) while the row has no
                    // current position, and the listener receives that value unchanged.
                    if (listener != null) listener.onItemClick(view, getAdapterPosition());
                }
            });
        }
    }
}
