package app.listeners;

import android.view.View;

import com.torvozo.myhealthchart.activities.ActivityOrderMedicine;

public class MedicineRemoveClickListener implements View.OnClickListener{

    public final ActivityOrderMedicine activity;
    public final View view;

    public MedicineRemoveClickListener(ActivityOrderMedicine activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The same index is used for the list and the container, so selectedMedicines and the child views
        // must stay aligned one to one.
        final int index = activity.binding.medicinesContainer.indexOfChild(view);
        activity.selectedMedicines.remove(index);
        activity.binding.medicinesContainer.removeViewAt(index);
    }
}
