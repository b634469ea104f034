/*
 * Shows a list of LabelValue discounts as radio buttons. Each button is labelled with its entry's
 * label and checked from its selected flag. Taps go to listener with the row's adapter position.
 */
package com.torvozo.myhealthchart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvozo.myhealthchart.R;

import e.n.b.callback.ItemClickListener;
import app.pharmacy.order.LabelValue;

import java.util.ArrayList;

public class FilterDiscountAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<LabelValue> discounts;
    public ItemClickListener listener;

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mBtnItem)
        public RadioButton mBtnItem;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

            mBtnItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener set the tap is ignored. The position is passed unchecked
                    // and can be RecyclerView.NO_POSITION (-1) while the holder has no adapter
                    // position.
                    if (FilterDiscountAdapter.this.listener != null) {
                        FilterDiscountAdapter.this.listener.onItemClick(view, getAdapterPosition());
                    }
                }
            });

        }
    }

    public FilterDiscountAdapter(Context context, ArrayList<LabelValue> discounts) {
        this.context = context;
        this.discounts = discounts;
    }

    @Override
    public int getItemCount() {
        return discounts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_filter_dicount, parent, false);
        return new FilterDiscountAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        FilterDiscountAdapter.ViewHolder vHolder = (FilterDiscountAdapter.ViewHolder) holder;
        // Rows are separate RadioButtons, not one group, and each bind resets the checked state
        // from the data. A tap checks the tapped button on screen, but other rows change only
        // after the selected flags are updated and the rows are rebound.
        vHolder.mBtnItem.setChecked(discounts.get(position).selected);
        vHolder.mBtnItem.setText(discounts.get(position).label);
    }

}
