package app.callbacks;

import android.content.Intent;

import com.google.android.libraries.places.widget.Autocomplete;
import com.torvozo.myhealthchart.fragments.TimelineFragment;

/**
 * On an OK result, copies the disease and date filters into the fragment and then reloads.
 */
public final class TimelineResultListener implements c.a.j.b_2 {
    public final TimelineFragment fragment;

    @Override
    public final void a(Object runIt) {
        c.a.j.a result = (c.a.j.a) runIt;
        int resultCode = result.f;
        // -1 is the OK result code
        if (resultCode == -1) {
            Intent data = result.g;
            if (data != null) {
                // A missing extra sets its field to null.
                fragment.diseaseId = data.getStringExtra("disease_id");
                fragment.fromDate = result.g.getStringExtra("from_date");
                fragment.toDate = result.g.getStringExtra("to_date");
                // The extras are copied before reloading so the reload sees the new filters.
                fragment.reloadTimeline();
            }
        } else if (resultCode == 2) {
            Intent data = result.g;
            if (data != null) {
                String statusMessage = Autocomplete.getStatusFromIntent(data).l;
            }
        }
    }

    public TimelineResultListener(TimelineFragment fragment) {
        this.fragment = fragment;
    }
}
