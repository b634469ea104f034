/*
 * Scroll listener that sets the swipe listener's scrollingPaused flag while the user drags the
 * list, so no new swipe starts; any other scroll state clears it.
 */
package app.scroll.swipe;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollStateListener extends RecyclerView.OnScrollListener {

    public final SwipeTouchListener touchListener;

    public ScrollStateListener(SwipeTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        touchListener.scrollingPaused = (newState == RecyclerView.SCROLL_STATE_DRAGGING);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
}
