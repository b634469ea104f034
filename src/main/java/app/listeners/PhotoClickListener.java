/*
 * Item click handler for the lab order's prescription list. A click on the mIvImg view opens
 * ActivityPhotoView with the adapter item at that position passed as the "item" extra. Clicks on
 * any other view id are ignored.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.activities.ActivityLabOrderDetail;
import com.torvozo.myhealthchart.activities.ActivityPhotoView;
import com.torvozo.myhealthchart.adapter.PrescriptionLabAdapter;
import e.n.b.callback.ItemClickListener;

public class PhotoClickListener implements ItemClickListener {
    public final PrescriptionLabAdapter adapter;
    public final ActivityLabOrderDetail activity;

    public PhotoClickListener(ActivityLabOrderDetail activity, PrescriptionLabAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (view.getId() == R.id.mIvImg) {
            Intent intent = new Intent(activity.context, ActivityPhotoView.class);
            // The item must be a type putExtra accepts, and position must be within adapter.items.
            intent.putExtra("item",  adapter.items.get(position));
            activity.startActivity(intent);
        }
    }
}
