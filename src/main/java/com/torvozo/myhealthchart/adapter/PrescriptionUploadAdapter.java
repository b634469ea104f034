/*
 * Shows a list of PrescriptionFile entries as image thumbnails in a RecyclerView. Each row is
 * inflated from list_prescription_report and bound by ButterKnife in ContentHolder.
 * onBindViewHolder hides the remove icon, then loads the file name through Glide with the shared
 * prescription placeholder options. Taps on the image go to the adapter's itemClickListener along
 * with the holder's adapter position.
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

import com.bumptech.glide.Glide;
import com.torvozo.myhealthchart.R;

import e.n.b.callback.ItemClickListener;
import app.pharmacy.order.detail.PrescriptionFile;
import app.support.AppUtils;

import java.util.List;

public class PrescriptionUploadAdapter extends RecyclerView.Adapter {

    public Context context;
    public ItemClickListener itemClickListener;
    public List<PrescriptionFile> prescriptionFiles;

    public PrescriptionUploadAdapter(Context context, List<PrescriptionFile> mOrderReports) {
        this.context = context;
        // The caller's list is kept by reference, so later changes to it show after the adapter is
        // notified; a null list makes getItemCount throw.
        this.prescriptionFiles = mOrderReports;
    }

    @Override
    public int getItemCount() {
        return prescriptionFiles.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_prescription_report, parent, false);
        return new ContentHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((ContentHolder) holder).mIvRemove.setVisibility(View.GONE);
        // Any exception thrown while starting the Glide load is only logged, so one bad entry does
        // not stop the rest of the list from binding.
        try {
            Glide.with(context)
                    .load(prescriptionFiles.get(position).getFileName())
                    .apply(AppUtils.getPrescriptionPlaceholderOptions())
                    .into(((ContentHolder) holder).mIvImg);
        } catch (Exception e) {
            Log.e("Exception", "Exception==" + e.getMessage());
        }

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
                public void onClick(View view) {
                    // itemClickListener is assigned after construction and may be null, so it is
                    // checked on every click; getAdapterPosition returns -1 when the holder no
                    // longer maps to an item.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, getAdapterPosition());
                    }
                }
            });
        }
    }

}
