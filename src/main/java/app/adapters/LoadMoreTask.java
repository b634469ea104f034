/*
 * Starts loading the next page of medicine search results for a MedicineAdapter. It appends a null
 * row that the adapter shows as a spinner. It then advances the activity's page counter and reruns
 * the search with the current search text.
 */
package app.adapters;

import com.torvozo.myhealthchart.activities.ActivityOrderMedicine;

import app.listeners.MedicineOrderListener;

public class LoadMoreTask implements Runnable {

    public final MedicineAdapter adapter;

    public LoadMoreTask(MedicineAdapter medicineAdapter) {
        this.adapter = medicineAdapter;
    }

    @Override
    public void run() {
        // A null entry makes getItemViewType return 0, so this row is drawn as the progress
        // placeholder.
        this.adapter.filteredMedicines.add( null );
        this.adapter.notifyItemInserted( this.adapter.filteredMedicines.size() - 1 );
        // The adapter's loadListener has to be a MedicineOrderListener, or this cast throws.
        MedicineOrderListener medicineOrderListener = (MedicineOrderListener) this.adapter.loadListener;
        ActivityOrderMedicine activityOrderMedicine = medicineOrderListener.activity;
        // The counter is stored before the search call, so a page of 2 becomes 3 and page 3 is
        // requested.
        int nextPage = activityOrderMedicine.page + 1;
        activityOrderMedicine.page = nextPage;
        ActivityOrderMedicine.searchMedicines( activityOrderMedicine, activityOrderMedicine.binding.edtSearch.getText().toString(),
                nextPage, true );
    }
}
