/*
 * Clears the medicine search on ActivityOrderMedicine. It empties the search box, hides the
 * results, list and no-data views, and clears the adapter. It then reloads the screen when
 * medicinesContainer has no children or when ActivityOrderMedicine.shouldReload returns true.
 */
package app.listeners;

import android.view.View;

import com.torvozo.myhealthchart.activities.ActivityOrderMedicine;

public class OrderMedicineClearListener implements View.OnClickListener {

    public final ActivityOrderMedicine activity;

    @Override
    public void onClick(View v) {

        activity.binding.edtSearch.setText("");
        activity.binding.layoutResults.setVisibility(View.GONE);
        activity.binding.rvMedicines.setVisibility(View.GONE);
        activity.binding.txtNoData.setVisibility(View.GONE);

        activity.adapter.clearItems();

        if (activity.binding.medicinesContainer.getChildCount() <= 0 || ActivityOrderMedicine.shouldReload(activity)) {
            ActivityOrderMedicine.reload(activity);
        }
    }

    public OrderMedicineClearListener(ActivityOrderMedicine activity) {
        this.activity = activity;
    }
}
