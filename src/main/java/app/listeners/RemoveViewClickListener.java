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
        // The index comes from the row view, not the clicked button. orderItems and itemContainer
        // children must stay in the same order.
        int index = activity.binding.itemContainer.indexOfChild(this.view);
        activity.orderItems.remove(index);
        activity.binding.itemContainer.removeViewAt(index);
    }
}
