/*
 * Click handler for one city row. When the adapter has a listener, it stores this row as the
 * adapter's selected position, reports it, then rebinds every row.
 */
package app.adapters;

import android.view.View;

import com.torvozo.myhealthchart.adapter.CityAdapter;

public class CityClickListener implements View.OnClickListener {
    public final CityAdapter adapter;
    public final int position;
    public final CityAdapter.ViewHolder holder;

    public CityClickListener(CityAdapter adapter, int position, CityAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the click changes nothing, not even the selected position.
        if (adapter.listener != null) {
            adapter.selectedPosition = position;
            adapter.listener.onItemClick(holder.itemView, adapter.selectedPosition);
            adapter.notifyDataSetChanged();
        }
    }
}
