/*
 * Scroll listener that drives endless loading for a SuperRecyclerView and forwards scroll events
 * to two optional listeners. On each scroll it caches the layout manager kind in
 * layoutManagerType, finds the last and first visible adapter positions, and when the visible
 * window reaches the end of the data it raises isLoadingMore, shows the more-progress view and
 * calls onMoreListener. SuperAdapterObserver clears isLoadingMore after the adapter changes, so
 * each page is requested once until new data arrives.
 */
package app.scroll;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.torvozo.myhealthchart.superrecyclerview.SuperRecyclerView;

/**
 * This class listens to {@link RecyclerView} scrolls and updates the View accordingly
 */
public class SuperScrollListener extends RecyclerView.OnScrollListener {

    public final SuperRecyclerView superRecyclerView;

    public SuperScrollListener(SuperRecyclerView superRecyclerView) {
        this.superRecyclerView = superRecyclerView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // State changes are only relayed; the load-more check runs in onScrolled.
        super.onScrollStateChanged(recyclerView, newState);
        if (this.superRecyclerView.externalScrollListener != null)
            this.superRecyclerView.externalScrollListener.onScrollStateChanged(recyclerView, newState);
        if (this.superRecyclerView.additionalScrollListener != null)
            this.superRecyclerView.additionalScrollListener.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        SuperRecyclerView superRecyclerView = this.superRecyclerView;
        int lastVisibleItemPosition;
        int currentFirstVisible = -1;
        int visibleItemCount;
        int totalItemCount;
        int[] into;

        final RecyclerView.LayoutManager layoutManger = superRecyclerView.recycler.getLayoutManager();
        // layoutManagerType codes are 0 unknown, 1 linear, 2 grid and 3 staggered.
        // GridLayoutManager is tested before LinearLayoutManager because it extends it, so the
        // order of the checks decides which code a grid gets; any other manager throws.
        if (superRecyclerView.layoutManagerType == 0) {
            if (layoutManger instanceof GridLayoutManager) {
                superRecyclerView.layoutManagerType = 2;
            } else if (layoutManger instanceof LinearLayoutManager) {
                superRecyclerView.layoutManagerType = 1;
            } else if (layoutManger instanceof StaggeredGridLayoutManager) {
                superRecyclerView.layoutManagerType = 3;
            } else {
                throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }

        // find the last visible item
        switch (superRecyclerView.layoutManagerType - 1) {
            // Cases are the type code minus one: 0 linear, 1 grid, 2 staggered; the default leaves
            // -1.
            case 0:
                lastVisibleItemPosition = ((LinearLayoutManager) layoutManger).findLastVisibleItemPosition();
                break;
            case 1:
                lastVisibleItemPosition = ((GridLayoutManager) layoutManger).findLastVisibleItemPosition();
                break;
            case 2: {
                StaggeredGridLayoutManager staggeredManager = (StaggeredGridLayoutManager) layoutManger;
                // The span array is allocated once from the span count and reused for both the
                // last and the first position queries; each span reports its own position.
                if (superRecyclerView.lastScrollPositions == null)
                    superRecyclerView.lastScrollPositions = new int[staggeredManager.getSpanCount()];
                // last visible position of each span
                staggeredManager.findLastVisibleItemPositions(superRecyclerView.lastScrollPositions);
                // get maximum element within the list
                lastVisibleItemPosition = Integer.MIN_VALUE;
                // The highest span position is taken as the last visible item, e.g. spans
                // reporting 8 and 9 give 9.
                for (int position : superRecyclerView.lastScrollPositions) {
                    if (position > lastVisibleItemPosition) {
                        lastVisibleItemPosition = position;
                    }
                }
                break;
            }
            default:
                lastVisibleItemPosition = -1;
                break;
        }

        // now check if we need to load more
        visibleItemCount = layoutManger.getChildCount();
        // getChildCount counts laid-out child views and getItemCount the items known to the layout
        // manager; with the first visible position they decide whether the end is in view.
        totalItemCount = layoutManger.getItemCount();

        if (superRecyclerView.layoutManagerType == 0) {
            if (layoutManger instanceof GridLayoutManager) {
                superRecyclerView.layoutManagerType = 2;
            } else if (layoutManger instanceof LinearLayoutManager) {
                superRecyclerView.layoutManagerType = 1;
            } else if (layoutManger instanceof StaggeredGridLayoutManager) {
                superRecyclerView.layoutManagerType = 3;
            } else {
                throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }

        switch (superRecyclerView.layoutManagerType - 1) {
            case 0:
                currentFirstVisible = ((LinearLayoutManager) layoutManger).findFirstVisibleItemPosition();
                break;
            case 1:
                currentFirstVisible = ((GridLayoutManager) layoutManger).findFirstVisibleItemPosition();
                break;
            case 2: {
                StaggeredGridLayoutManager staggeredManager = (StaggeredGridLayoutManager) layoutManger;
                if (superRecyclerView.lastScrollPositions == null)
                    superRecyclerView.lastScrollPositions = new int[staggeredManager.getSpanCount()];
                // first visible position of each span
                staggeredManager.findFirstVisibleItemPositions(superRecyclerView.lastScrollPositions);
                // get minimum element within the list
                currentFirstVisible = Integer.MAX_VALUE;
                // The smallest span position becomes the first visible item; with spans at 4 and 6
                // the result is 4.
                for (int position : superRecyclerView.lastScrollPositions) {
                    if (position < currentFirstVisible) {
                        currentFirstVisible = position;
                    }
                }
                break;
            }
        }

        // Loads more once the visible window touches the end, e.g. first visible 15 plus 6 visible
        // children is 21, which meets a total of 21. The flag is set even without a listener,
        // blocking further checks until the adapter observer clears it.
        if ((visibleItemCount + currentFirstVisible >= totalItemCount) && !superRecyclerView.isLoadingMore) {
            superRecyclerView.isLoadingMore = true;
            if (superRecyclerView.onMoreListener != null) {
                superRecyclerView.moreProgressView.setVisibility(View.VISIBLE);
                // Passes the adapter's count, the configured numberBeforeMore and the last visible
                // position worked out above.
                superRecyclerView.onMoreListener.onLoadMore(superRecyclerView.recycler.getAdapter().getItemCount(), superRecyclerView.numberBeforeMore, lastVisibleItemPosition);
            }
        }

        //Dispatch the scroll to any scroll listeners the user has set.
        if (this.superRecyclerView.externalScrollListener != null)
            this.superRecyclerView.externalScrollListener.onScrolled(recyclerView, dx, dy);
        // User listeners get onScrolled after the load-more check, so they already see the updated
        // isLoadingMore.
        if (this.superRecyclerView.additionalScrollListener != null)
            this.superRecyclerView.additionalScrollListener.onScrolled(recyclerView, dx, dy);
    }
}
