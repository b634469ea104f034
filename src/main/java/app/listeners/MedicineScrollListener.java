/*
 * Pages the medicine list while the user scrolls down. When the last fully visible row sits at the
 * second-to-last adapter position and loadMoreEnabled is true, it clears that flag and posts a
 * LoadMoreTask on a Handler. The flag, the filtered list and the load listener all live on the
 * activity's adapter. Nothing here sets the flag back to true.
 */
package app.listeners;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvozo.myhealthchart.activities.ActivityOrderMedicine;

import app.adapters.LoadMoreTask;

public class MedicineScrollListener extends RecyclerView.OnScrollListener {
    private final ActivityOrderMedicine activity;

    public MedicineScrollListener(ActivityOrderMedicine activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The RecyclerView must use a LinearLayoutManager or this cast throws.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (dy > 0) {
            // Scrolling Down
            int pos = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            // With 20 items this fires only when position 18 is the last fully visible row; the
            // match must be exact, so a scroll step that passes over 18 does not trigger.
            if (pos == this.activity.adapter.getItemCount() - 2 && this.activity.adapter.loadMoreEnabled) {

                if (this.activity.adapter.filteredMedicines != null && this.activity.adapter.loadListener != null) {
                    // The flag is cleared before posting so that later scroll events cannot queue
                    // the same load again.
                    this.activity.adapter.loadMoreEnabled = false;
                    new Handler().post(new LoadMoreTask(this.activity.adapter));
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
