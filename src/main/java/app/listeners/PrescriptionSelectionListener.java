/*
 * Load-more handler for the lab list. It ignores the page, count and total arguments it is given
 * and only calls loadLabs on the activity.
 */
package app.listeners;

import com.torvozo.myhealthchart.activities.ActivityLabSelectForPrescription;
import app.scroll.OnLoadMoreListener;

public class PrescriptionSelectionListener implements OnLoadMoreListener {
    public final ActivityLabSelectForPrescription activity;

    public PrescriptionSelectionListener(ActivityLabSelectForPrescription activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int page, int totalCount, int totalPages) {
        activity.loadLabs();
    }
}
