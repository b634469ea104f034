/*
 * Holds a public reference to the medicine ordering screen for the adapter's selection callback
 * and defines no methods of its own.
 */
package app.listeners;

import com.torvozo.myhealthchart.activities.ActivityOrderMedicine;

import app.adapters.MedicineAdapter;

public class MedicineOrderCallback implements MedicineAdapter.OnSelectionListener {
    public final ActivityOrderMedicine activity;

    public MedicineOrderCallback(ActivityOrderMedicine activity) {
        this.activity = activity;
    }
}
