/*
 * Shows City names in a RecyclerView, one row per entry of cities, and highlights the row whose
 * index equals selectedPosition. cities and allCities start as the same list. CityFilter, returned
 * by getFilter, searches allCities and swaps cities for the matching subset, after which the rows
 * rebind. Row clicks go to a CityClickListener built from the adapter, the position and the
 * holder.
 */
package com.torvozo.myhealthchart.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvozo.myhealthchart.R;

import e.n.b.callback.ItemClickListener;
import app.adapters.CityClickListener;
import app.pharmacy.location.City;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter implements Filterable {

    public Context context;
    public List<City> cities;
    /**
     * Index into cities of the highlighted row; -1 matches no row, so nothing is highlighted until
     * it is set.
     */
    public int selectedPosition = -1;
    /**
     * Full list that filtering always searches; only cities is replaced, never this one.
     */
    public List<City> allCities;
    public ItemClickListener listener;

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mFrmItemLayout)
        public FrameLayout mFrmItemLayout;
        @BindView(R.id.mTxtReason)
        public TextView mTxtReason;

        public ViewHolder(View contentView) {
            super(contentView);
            ButterKnife.bind(this, contentView);
        }
    }

    public CityAdapter(Context context, List<City> cities) {
        this.context = context;
        this.cities = cities;
        this.allCities = cities;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.list_city_list, parent, false);
        return new  ViewHolder(contentView);
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder vHolder = (ViewHolder) holder;
        vHolder.mTxtReason.setText(cities.get(position).getName());
        vHolder.itemView.setOnClickListener(new CityClickListener(this, position, vHolder));
        // Both branches set the background and the text colour because holders are recycled: a row
        // reused from the selected position would otherwise keep the white-on-primary look.
        if (selectedPosition == position) {
            vHolder.mFrmItemLayout.setBackgroundResource(R.drawable.shape_primary_radius);
            vHolder.mTxtReason.setTextColor(Color.WHITE);
        } else {
            vHolder.mTxtReason.setTextColor(ContextCompat.getColor(context, R.color.color_3E3F68));
            vHolder.mFrmItemLayout.setBackgroundResource(R.drawable.bg_gray_border);
        }
    }

    @Override
    public Filter getFilter() {
        return new CityFilter(this);
    }
}
