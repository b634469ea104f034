/*
 * Receives the result of an activity launched for a TimelineFragment. On RESULT_OK the returned
 * disease id and date range are copied into the fragment and the timeline reloaded. On result code
 * 2 the Places Autocomplete status message is read from the returned data.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.libraries.places.widget.Autocomplete;
import com.torvozo.myhealthchart.fragments.TimelineFragment;

public final class TimelineResultListener implements ActivityResultCallback<ActivityResult> {
    public final TimelineFragment fragment;

    @Override
    public final void onActivityResult(ActivityResult result) {
        int resultCode = result.getResultCode();
        if (resultCode == Activity.RESULT_OK) {
            Intent data = result.getData();
            // Without data the fragment is left unchanged. A missing extra makes getStringExtra
            // return null, which is then stored in the fragment.
            if (data != null) {
                fragment.diseaseId = data.getStringExtra("disease_id");
                fragment.startDate = result.getData().getStringExtra("from_date");
                fragment.endDate = result.getData().getStringExtra("to_date");
                // The three fields are set before reloadTimeline so that the reload uses the new
                // disease and dates.
                fragment.reloadTimeline();
            }
        } else if (resultCode == 2) {
            Intent data = result.getData();
            if (data != null) {
                String statusMessage = Autocomplete.getStatusFromIntent(data).getStatusMessage();
            }
        }
    }

    public TimelineResultListener(TimelineFragment fragment) {
        this.fragment = fragment;
    }
}
