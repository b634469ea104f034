/*
 * Lists DeliveryCharge entries, one row each. Each row has a title made of the charge's unit,
 * price and type, and a selected state taken from its selected flag. A tap on a row's content
 * layout goes to listener with the row's current adapter position. The adapter changes no
 * selection flags itself, so a tap shows as selected only after the data is changed and the row is
 * rebound.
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
import app.pharmacy.delivery.DeliveryCharge;

import java.util.List;

public class DeliveryChargeAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<DeliveryCharge> charges;
    public ItemClickListener listener;

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mLinearContent)
        public LinearLayout mLinearContent;
        @BindView(R.id.mTxtTitle)
        public TextView mTxtTitle;

        public ViewHolder(View contentView) {
            super(contentView);
            ButterKnife.bind(this, contentView);
            mLinearContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is optional; with none set, taps do nothing. The position is
                    // passed unchecked as getAdapterPosition(), which is RecyclerView.NO_POSITION
                    // (-1) while the holder has no adapter position.
                    if (DeliveryChargeAdapter.this.listener != null) {
                        DeliveryChargeAdapter.this.listener.onItemClick(view, getAdapterPosition());
                    }
                }
            });
        }
    }

    public DeliveryChargeAdapter(Context context, List<DeliveryCharge> charges) {
        this.context = context;
        this.charges = charges;
    }

    @Override
    public int getItemCount() {
        return charges.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.list_delivery_charge, parent, false);
        return new  ViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder vHolder = (ViewHolder) holder;
        // Values are joined with single spaces: unit "A", price 5 and type "B" give "A 5 B".
        vHolder.mTxtTitle.setText(charges.get(position).getUnit() +
                " " + charges.get(position).getDeliveryPrice() +
                " " + charges.get(position).getDeliveryType());
        vHolder.mLinearContent.setSelected(charges.get(position).selected);
    }

}
