/*
 * Click handler that toggles the holder's delete image between shown and hidden each time it is
 * tapped; only the holder is kept.
 */
package app.adapters;

import android.view.View;

import com.torvozo.myhealthchart.adapter.AllergiesListAdapter;

public class AllergyDeleteToggleListener implements View.OnClickListener {
        public final AllergiesListAdapter.ViewHolder holder;

        public AllergyDeleteToggleListener(AllergiesListAdapter adapter, AllergiesListAdapter.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // VISIBLE becomes GONE; any other state, INVISIBLE included, becomes VISIBLE.
            holder.imgDelete.setVisibility(holder.imgDelete.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

        }
    }
