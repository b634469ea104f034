/*
 * Asks the lab-selection screen for its next page of labs when the list signals load-more; the
 * three counts are only logged.
 */
package app.listeners;

import android.util.Log;

import app.scroll.OnLoadMoreListener;
import com.torvozo.myhealthchart.activities.ActivityLabSelectLaboratory;

public class LabMoreListener implements OnLoadMoreListener {
    public final ActivityLabSelectLaboratory activity;

    public LabMoreListener(ActivityLabSelectLaboratory activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int itemCount, int recyclerViewItemSize, int maxVisiblePosition) {
        Log.e("onMoreAsked", "onMoreAsked" + "==" + itemCount);
        Log.e("onMoreAsked", "itemsBeforeMore" + "==" + recyclerViewItemSize);
        Log.e("onMoreAsked", "maxLastVisiblePosition" + "==" + maxVisiblePosition);

        // Each load-more signal leads to one fetchLabs call, and this listener keeps no state of
        // its own to stop repeats.
        activity.fetchLabs();
    }
}
