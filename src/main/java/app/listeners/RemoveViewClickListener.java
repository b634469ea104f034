package app.listeners;

import android.view.View;

import com.torvozo.myhealthchart.activities.ActivityOrderMedicine;

public class RemoveViewClickListener implements View.OnClickListener {
    public final ActivityOrderMedicine activity;
    public final View view;

    public RemoveViewClickListener(ActivityOrderMedicine activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // The index comes from the row view, not the clicked button. selectedMedicines and medicinesContainer
        // children must stay in the same order.
        int index = activity.binding.medicinesContainer.indexOfChild(this.view);
        activity.selectedMedicines.remove(index);
        activity.binding.medicinesContainer.removeViewAt(index);
    }
}
