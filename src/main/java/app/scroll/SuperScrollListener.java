package app.scroll;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import c.g.a.g_2;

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
        // The external listener is always told first, then the additional one; each is skipped
        // when null.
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
        // A type of 0 means not yet resolved: it is worked out on the first scroll and cached.
        // GridLayoutManager must be tested before LinearLayoutManager because it extends it. Any
        // other manager throws here.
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
        switch (g_2.i(superRecyclerView.layoutManagerType)) {
            case 0:
                lastVisibleItemPosition = ((LinearLayoutManager) layoutManger).n1();
                break;
            case 1:
                lastVisibleItemPosition = ((GridLayoutManager) layoutManger).n1();
                break;
            case 2: {
                StaggeredGridLayoutManager staggeredManager = (StaggeredGridLayoutManager) layoutManger;
                // The array is sized to the span count once and reused on later scrolls; an array
                // shorter than the span count throws.
                if (superRecyclerView.lastScrollPositions == null)
                    superRecyclerView.lastScrollPositions = new int[staggeredManager.r];
                into = superRecyclerView.lastScrollPositions;
                if (into == null) {
                    into = new int[staggeredManager.r];
                } else if (into.length < staggeredManager.r) {
                    throw new IllegalArgumentException("Provided int[]'s size must be more than or equal to span count. Expected:"
                            + staggeredManager.r + ", array size:" + into.length);
                }
                // last visible position of each span
                for (int i = 0; i < staggeredManager.r; i++) {
                    StaggeredGridLayoutManager.Span span = staggeredManager.s[i];
                    into[i] = staggeredManager.y ? span.i(0, span.a.size(), false) : span.i(span.a.size() - 1, -1, false);
                }
                // get maximum element within the list
                lastVisibleItemPosition = Integer.MIN_VALUE;
                for (int position : superRecyclerView.lastScrollPositions) {
                    if (position > lastVisibleItemPosition) {
                        lastVisibleItemPosition = position;
                    }
                }
                break;
            }
            default:
                // Unmatched cases report -1 as the last visible position.
                lastVisibleItemPosition = -1;
                break;
        }

        // now check if we need to load more
        visibleItemCount = layoutManger.A();
        totalItemCount = layoutManger.L();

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

        // currentFirstVisible keeps its initial -1 when no case matches.
        switch (g_2.i(superRecyclerView.layoutManagerType)) {
            case 0:
                currentFirstVisible = ((LinearLayoutManager) layoutManger).m1();
                break;
            case 1:
                currentFirstVisible = ((GridLayoutManager) layoutManger).m1();
                break;
            case 2: {
                StaggeredGridLayoutManager staggeredManager = (StaggeredGridLayoutManager) layoutManger;
                if (superRecyclerView.lastScrollPositions == null)
                    superRecyclerView.lastScrollPositions = new int[staggeredManager.r];
                into = superRecyclerView.lastScrollPositions;
                if (into == null) {
                    into = new int[staggeredManager.r];
                } else if (into.length < staggeredManager.r) {
                    throw new IllegalArgumentException("Provided int[]'s size must be more than or equal to span count. Expected:"
                            + staggeredManager.r + ", array size:" + into.length);
                }
                // first visible position of each span
                for (int i = 0; i < staggeredManager.r; i++) {
                    StaggeredGridLayoutManager.Span span = staggeredManager.s[i];
                    into[i] = staggeredManager.y ? span.i(span.a.size() - 1, -1, false) : span.i(0, span.a.size(), false);
                }
                // get maximum element within the list
                currentFirstVisible = Integer.MIN_VALUE;
                for (int position : superRecyclerView.lastScrollPositions) {
                    if (position > currentFirstVisible) {
                        currentFirstVisible = position;
                    }
                }
                break;
            }
        }

        // Example: visibleItemCount 5 plus currentFirstVisible 15 against totalItemCount 20 gives
        // 20 >= 20, so a load starts. isLoadingMore is set before the listener runs, and even when
        // none is set. That blocks repeat calls until SuperAdapterObserver clears it on the next
        // adapter change.
        if ((visibleItemCount + currentFirstVisible >= totalItemCount) && !superRecyclerView.isLoadingMore) {
            superRecyclerView.isLoadingMore = true;
            if (superRecyclerView.loadMoreListener != null) {
                superRecyclerView.moreProgressView.setVisibility(View.VISIBLE);
                // The item count comes from the adapter, not the layout manager.
                superRecyclerView.loadMoreListener.onLoadMore(superRecyclerView.recycler.getAdapter().getItemCount(), superRecyclerView.numberBeforeMore, lastVisibleItemPosition);
            }
        }

        //Dispatch the scroll to any scroll listeners the user has set.
        if (this.superRecyclerView.externalScrollListener != null)
            this.superRecyclerView.externalScrollListener.onScrolled(recyclerView, dx, dy);
        // Forwarding happens after the load-more check, on every scroll.
        if (this.superRecyclerView.additionalScrollListener != null)
            this.superRecyclerView.additionalScrollListener.onScrolled(recyclerView, dx, dy);
    }
}
