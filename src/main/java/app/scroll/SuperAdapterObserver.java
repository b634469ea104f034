/*
 * Adapter observer that resets the loading indicators of a SuperRecyclerView on every data change
 * and shows or hides its empty view by item count. All five change callbacks funnel into
 * updateVisibility, which also clears isLoadingMore so the scroll listener may request another
 * page.
 */
package app.scroll;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torvozo.myhealthchart.superrecyclerview.SuperRecyclerView;

/**
 * This class listens to changes in the adapter and updates the visibility of the list's views
 */
public class SuperAdapterObserver extends RecyclerView.AdapterDataObserver {

    public final SuperRecyclerView superRecyclerView;

    public SuperAdapterObserver(SuperRecyclerView superRecyclerView) {
        this.superRecyclerView = superRecyclerView;
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        updateVisibility();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        updateVisibility();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        updateVisibility();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        updateVisibility();
    }

    @Override
    public void onChanged() {
        updateVisibility();
    }

    public final void updateVisibility() {
        superRecyclerView.progressView.setVisibility(View.GONE);
        superRecyclerView.moreProgressView.setVisibility(View.GONE);
        // Clearing this flag is what re-arms the load-more check in
        // SuperScrollListener.onScrolled.
        superRecyclerView.isLoadingMore = false;
        superRecyclerView.refreshLayout.setRefreshing(false);
        // The empty view is touched only when emptyId is non-zero; with a count of 0 it shows,
        // otherwise it hides.
        if (superRecyclerView.recycler.getAdapter().getItemCount() == 0 && superRecyclerView.emptyId != 0) {
            superRecyclerView.emptyView.setVisibility(View.VISIBLE);
        } else if (superRecyclerView.emptyId != 0) {
            superRecyclerView.emptyView.setVisibility(View.GONE);
        }
    }
}
