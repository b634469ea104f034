/*
 * Shows PharmacyLogistic items in a RecyclerView, one row each, with logo, name, address, discount
 * range, rating, distance, a delivery-type label and a status label. onCreateViewHolder inflates
 * the row, and the holder binds its widgets and forwards taps on the container to the listener
 * field when one is set. onBindViewHolder fills every widget from the item at the given position.
 * Because holders are reused across items, each optional label has its visibility set explicitly
 * on every bind.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvozo.myhealthchart.R;

import e.n.b.callback.ItemClickListener;
import pharmacy.PharmacyLogistic;
import app.support.AppUtils;
import image.picker.StringUtils;
import com.bumptech.glide.Glide;
import androidx.core.content.ContextCompat;

import java.util.List;

public class PharmacyListAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<PharmacyLogistic> items;
    /**
     * Assigned from outside; while it is null, taps on rows do nothing.
     */
    public ItemClickListener listener;

    public PharmacyListAdapter(Context context, List<PharmacyLogistic> items) {
        this.context = context;
        this.items = items;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mIvPharmacyImg)
        public ImageView mIvPharmacyImg;
        @BindView(R.id.mTxtPharmacyName)
        public TextView mTxtPharmacyName;
        @BindView(R.id.mTxtAddress)
        public TextView mTxtAddress;
        @BindView(R.id.mTxtDiscount)
        public TextView mTxtDiscount;
        @BindView(R.id.mTxtRating)
        public TextView mTxtRating;
        @BindView(R.id.mTxtDeliveryType)
        public TextView mTxtDeliveryType;
        @BindView(R.id.mTxtDistance)
        public TextView mTxtDistance;
        @BindView(R.id.linearItem)
        public LinearLayout linearItem;
        @BindView(R.id.mTxtPharmacyStatus)
        public TextView mTxtPharmacyStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            linearItem.setOnClickListener(new View.OnClickListener() {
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
        View view = LayoutInflater.from(context).inflate(R.layout.list_select_pharmacy, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder holder1 = (ViewHolder) holder;
        // Glide loads the profile image into the logo view asynchronously, using the shared logo
        // request options from AppUtils.
        Glide.with(context).load(items.get(position).getProfileImage()).apply(AppUtils.getLogoOptions()).into(holder1.mIvPharmacyImg);
        holder1.mTxtAddress.setText(items.get(position).getAddress());


        // Both discount bounds are numeric strings compared as integers. For example, "10" and
        // "10" show "10%", and "5" and "15" show "5 - 15%". A bound that is not an integer makes
        // parseInt throw NumberFormatException.
        if (Integer.parseInt(items.get(position).getDiscountMin()) == Integer.parseInt(items.get(position).getDiscountMax())) {
            holder1.mTxtDiscount.setText(new StringBuilder().append(items.get(position).getDiscountMax()).append("%").toString());
        } else {
            holder1.mTxtDiscount.setText(new StringBuilder().append(items.get(position).getDiscountMin()).append(" - ").append(items.get(position).getDiscountMax()).append("%").toString());
        }
        holder1.mTxtRating.setText(items.get(position).getRating());
        holder1.mTxtPharmacyName.setText(items.get(position).getName());
        // The distance and its unit are joined by one space, so a distance of 2.5 with unit km
        // reads "2.5 km".
        String distance = new StringBuilder().append(items.get(position).getPharmacyDistance()).append(" ").append(items.get(position).getDistanceUnit()).toString();
        holder1.mTxtDistance.setText(distance);

        // An empty paid flag hides the delivery label. "true" gets the paid text and styling, and
        // "false" gets the free text and styling, matched case-sensitively. Any other non-empty
        // value leaves the label visible, keeping the text, colour and background from the row's
        // previous bind.
        if (StringUtils.isNotEmpty(items.get(position).getIsPaid())) {
            holder1.mTxtDeliveryType.setVisibility(View.VISIBLE);
            if (items.get(position).getIsPaid().equals("true")) {
                holder1.mTxtDeliveryType.setText(context.getString(R.string.lbl_paid_delivery));
                holder1.mTxtDeliveryType.setTextColor(ContextCompat.getColor(context, R.color.color_line_4));
                holder1.mTxtDeliveryType.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_bg_paid_delivery_type));
            } else if (items.get(position).getIsPaid().equals("false")) {
                holder1.mTxtDeliveryType.setText(context.getString(R.string.lbl_free_delivery));
                holder1.mTxtDeliveryType.setTextColor(ContextCompat.getColor(context, R.color.color_line_3));
                holder1.mTxtDeliveryType.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_bg_delivery_type));
            }
        } else {
            holder1.mTxtDeliveryType.setVisibility(View.GONE);
        }

        // The status label is hidden when the item's current-status flag is true and shown
        // otherwise. Both branches set it, because a reused row may carry the opposite state.
        if (items.get(position).isPharmacyCurrentStatus()) {
            holder1.mTxtPharmacyStatus.setVisibility(View.GONE);
        } else {
            holder1.mTxtPharmacyStatus.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
