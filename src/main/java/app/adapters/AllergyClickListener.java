/*
 * Click handler tied to one allergy row: it forwards the clicked view and the stored row position
 * to the adapter's listener field.
 */
package app.adapters;

import android.view.View;

import com.torvozo.myhealthchart.adapter.AllergiesListAdapter;

public class AllergyClickListener implements View.OnClickListener {
        public final AllergiesListAdapter adapter;
        /**
         * Fixed when the listener is created, so it is the row's position at bind time, not at
         * click time.
         */
        public final int position;

        public AllergyClickListener(AllergiesListAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            adapter.listener.onItemClick(v, position);
        }
    }
