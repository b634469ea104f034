/*
 * Lists files picked for a prescription upload as image rows, each with a remove icon.
 * onBindViewHolder sets the icon's visibility from removeHidden and loads a thumbnail chosen from
 * the UploadFile's subtitle, uri and description. Clicks on the remove icon go to the shared
 * listener with the row's position. The items list is held by reference, so changes to it need a
 * matching notify call before the rows show them.
 */
package com.torvozo.myhealthchart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvozo.myhealthchart.R;

import e.n.b.callback.ItemClickListener;
import app.pharmacy.order.UploadFile;
import app.support.AppUtils;
import image.picker.StringUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class AdapterPrescriptionReportList extends RecyclerView.Adapter {

    /**
     * Receives remove-icon clicks with the row's adapter position. It is read at click time, and
     * when it is null, clicks are ignored.
     */
    public ItemClickListener listener;
    public Context context;
    public List<UploadFile> items;
    /**
     * Applied only during binding, so a change shows on existing rows only after they are rebound.
     */
    public boolean removeHidden = false;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ContentHolder mHolder = (ContentHolder) holder;

        // Both branches set visibility, so a recycled row never keeps the state of the item it
        // showed before.
        if(removeHidden){
            mHolder.mIvRemove.setVisibility(View.GONE);
        }else{
            mHolder.mIvRemove.setVisibility(View.VISIBLE);
        }


        // An empty subtitle skips loading and clears the row, so a recycled row drops the image
        // from its previous item.
        if(StringUtils.isNotEmpty(this.items.get(position).subtitle)) {

            // PDFs show a placeholder; local files load from their uri, remote ones from their path
            (this.items.get(position).subtitle.equalsIgnoreCase("application/pdf")
                    ? Glide.with(context).load(R.drawable.pdf_place_holder)
                    : this.items.get(position).uri != null
                            ? Glide.with(context).load(this.items.get(position).uri)
                            : Glide.with(context).load(this.items.get(position).description))
                    .apply(AppUtils.getPrescriptionPlaceholderOptions()).into(mHolder.mIvImg);

        } else {
            Glide.with(context).clear(mHolder.mIvImg);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false since RecyclerView attaches the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.list_prescription_report, parent, false);
        ContentHolder contentHolder = new ContentHolder(v);
        return contentHolder;
    }

    public AdapterPrescriptionReportList(Context context, List<UploadFile> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class ContentHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mIvImg) public ImageView mIvImg;
        @BindView(R.id.mIvRemove) public ImageView mIvRemove;


        public ContentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mIvRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position can be RecyclerView.NO_POSITION (-1) if the row is not
                    // currently bound to an item.
                    if (listener != null) listener.onItemClick(view, getAdapterPosition());
                }
            });
        }
    }

}
