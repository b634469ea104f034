/*
 * Click handler that opens ActivityMyOrder from the adapter's context, whichever view was clicked.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.torvozo.myhealthchart.activities.ActivityMyOrder;
import com.torvozo.myhealthchart.adapter.AdapterOrderViewPager;

public class MyOrderClickListener implements View.OnClickListener {
        public final AdapterOrderViewPager adapter;

        public MyOrderClickListener(AdapterOrderViewPager adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v) {
            // The intent carries no extras, so the activity receives nothing about the clicked
            // item.
            Intent intent = new Intent(adapter.context, ActivityMyOrder.class);
            adapter.context.startActivity(intent);
        }
    }
