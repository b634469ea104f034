/*
 * Listener on each row's height-collapse animation that, once every running dismiss has finished,
 * hands all dismissed positions to the callback in one batch and then restores the collapsed
 * views. pendingCount is shared with SwipeTouchListener, which raises it when a swipe starts its
 * slide-out, so overlapping swipes wait for the last one to end.
 */
package app.scroll.swipe;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;

import java.util.Collections;

public class DismissFinishListener extends AnimatorListenerAdapter {

    public final SwipeTouchListener swipeListener;
    public final int targetHeight;

    public DismissFinishListener(SwipeTouchListener swipeListener, int originalHeight) {
        this.swipeListener = swipeListener;
        this.targetHeight = originalHeight;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        SwipeTouchListener swipeListener = this.swipeListener;
        --swipeListener.pendingCount;
        if (swipeListener.pendingCount == 0) {
            // No active animations, process all pending dismisses.
            // Sort by descending position
            Collections.sort(swipeListener.pendingDismisses);

            // Positions come out in descending order, e.g. dismisses at 2 and 5 give [5, 2], so
            // removing the higher index first keeps the lower one valid.
            int[] dismissPositions = new int[swipeListener.pendingDismisses.size()];
            for (int i = swipeListener.pendingDismisses.size() - 1; i >= 0; i--) {
                dismissPositions[i] = swipeListener.pendingDismisses.get(i).position;
            }
            swipeListener.callback.onDismiss(swipeListener.recyclerView, dismissPositions);

            // Reset downPosition to avoid MotionEvent.ACTION_UP trying to start a dismiss
            swipeListener.downPosition = SwipeTouchListener.INVALID_POSITION;

            // Restore the dismissed views
            for (SwipeTouchListener.PendingDismiss pendingDismiss : swipeListener.pendingDismisses) {
                // Each view gets back the height recorded when its collapse began, along with full
                // alpha and no horizontal offset.
                View view = pendingDismiss.view;
                ViewHelper.setAlpha(view, 1.0F);
                ViewHelper.setTranslationX(pendingDismiss.view, 0.0F);
                ViewGroup.LayoutParams lp = pendingDismiss.view.getLayoutParams();
                lp.height = pendingDismiss.originalHeight;
                pendingDismiss.view.setLayoutParams(lp);
            }
            // Send a cancel event
            long time = SystemClock.uptimeMillis();
            // A synthetic ACTION_CANCEL at the current time makes the RecyclerView drop any touch
            // sequence left over from the swipe.
            MotionEvent cancelEvent = MotionEvent.obtain(time, time, MotionEvent.ACTION_CANCEL, 0, 0, 0);
            swipeListener.recyclerView.dispatchTouchEvent(cancelEvent);

            // Cleared last so the next batch starts empty.
            swipeListener.pendingDismisses.clear();
        }
    }
}
