/*
 * Shows allergy records as rows with day, month, year, name and a colour strip, each with a delete
 * button. onBindViewHolder fills the row from the AllergyRecord at its position and attaches new
 * listeners that receive this adapter: one on the delete button with the position, and one on the
 * row container with the holder. The items list is held by reference and must be non-null.
 */
package com.torvozo.myhealthchart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvozo.myhealthchart.R;

import app.adapters.AllergyClickListener;
import app.adapters.AllergyDeleteToggleListener;
import e.n.b.callback.ItemClickListener;
import health.allergy.AllergyRecord;
import image.picker.StringUtils;

import java.util.List;

public class AllergiesListAdapter extends RecyclerView.Adapter {

    public ItemClickListener listener;
    public Context context;
    public List<AllergyRecord> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder mHolder = (ViewHolder) holder;

        // Day, month and name come straight from the record's getters. Only the year is derived,
        // by parsing getDate() as yyyy-MM-dd HH:mm:ss and keeping the four-digit year.
        mHolder.mTxtDay.setText(items.get(position).getDay());
        mHolder.mTxtMonth.setText(items.get(position).getMonth());
        mHolder.mTxtAllergieName.setText(items.get(position).getAllergyName());
        mHolder.mTxtYear.setText(StringUtils.formatDate(StringUtils.parseDate(items.get(position).getDate(), "yyyy-MM-dd HH:mm:ss"),"yyyy"));
        // position holds the colour as a packed ARGB int, not a resource id (set by AllergiesFragment).
        mHolder.mViewBorderColor.setBackgroundColor(items.get(position).position);

        // The position is captured at bind time, so after items shift the rows must be rebound for
        // it to match the record shown.
        mHolder.imgDelete.setOnClickListener(new AllergyClickListener(this,position));

        // Each bind installs new listener objects, replacing those set when this holder showed
        // another item.
        mHolder.linearItem.setOnClickListener(new AllergyDeleteToggleListener(this,mHolder));


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.list_allergies, parent, false);
        AllergiesListAdapter.ViewHolder viewHolder = new AllergiesListAdapter.ViewHolder(v);
        return viewHolder;
    }

    public AllergiesListAdapter(Context context, List<AllergyRecord> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linearItem) public LinearLayout linearItem;
        @BindView(R.id.mViewBorderColor) public View mViewBorderColor;
        @BindView(R.id.mTxtDay) public TextView mTxtDay;
        @BindView(R.id.mTxtMonth) public TextView mTxtMonth;
        @BindView(R.id.mTxtYear) public TextView mTxtYear;
        @BindView(R.id.mTxtAllergieName) public TextView mTxtAllergieName;
        @BindView(R.id.imgDelete) public ImageButton imgDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
