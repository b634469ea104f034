/*
 * Handles taps in the prescription image list on a lab order's detail page. Only a tap on the
 * mIvImg view opens ActivityPhotoView, with that adapter item as the "item" extra.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import e.n.b.callback.ItemClickListener;
import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.activities.ActivityLabOrderDetail;
import com.torvozo.myhealthchart.activities.ActivityPhotoView;
import com.torvozo.myhealthchart.adapter.PrescriptionLabAdapter;

public class PrescriptionLabItemClickListener implements ItemClickListener {
    public final ActivityLabOrderDetail activity;
    public final PrescriptionLabAdapter adapter;

    public PrescriptionLabItemClickListener(ActivityLabOrderDetail activity, PrescriptionLabAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Clicks on any other view id in the row are ignored, and position indexes the adapter's
        // items list directly.
        if (view.getId() == R.id.mIvImg) {
            Intent in = new Intent(activity.context, ActivityPhotoView.class);
            in.putExtra("item", adapter.items.get(position));
            activity.startActivity(in);
        }
    }
}
