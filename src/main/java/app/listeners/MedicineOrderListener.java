/*
 * Holds a public reference to the medicine ordering screen as the adapter's load listener and
 * defines no methods of its own.
 */
package app.listeners;

import com.torvozo.myhealthchart.activities.ActivityOrderMedicine;

import app.adapters.MedicineAdapter;

public class MedicineOrderListener implements MedicineAdapter.OnLoadListener {
    public final ActivityOrderMedicine activity;

    public MedicineOrderListener(ActivityOrderMedicine activity) {
        this.activity = activity;
    }
}
