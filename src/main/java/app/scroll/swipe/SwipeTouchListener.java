/*
 * Touch listener that lets a RecyclerView row be swiped sideways and dismissed. ACTION_DOWN
 * hit-tests the touched child and asks the callback whether its position may go; ACTION_MOVE turns
 * a mostly horizontal drag into a swipe that slides and fades the row; ACTION_UP dismisses on a
 * long enough drag or a fling, otherwise animates the row back. Dismissed rows slide out through
 * DismissAnimationStarter, collapse in height, and are reported together by DismissFinishListener
 * through the shared pendingDismisses list and pendingCount.
 */
package app.scroll.swipe;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.List;

public class SwipeTouchListener implements View.OnTouchListener {

    final static int INVALID_POSITION = -1;
    /**
     * Adapter position of the touched row, or INVALID_POSITION between gestures;
     * DismissFinishListener also resets it.
     */
    public int downPosition;

    public int viewWidth = 1; // 1 and not 0 to prevent dividing by zero
    public int touchSlop;
    public int minFlingVelocity;
    public int maxFlingVelocity;

    public long animationDuration;

    public float downX;
    public float downY;

    public boolean swiping;
    public VelocityTracker velocityTracker;
    public View downView;

    public boolean scrollingPaused;

    public SwipeCallback callback;
    public RecyclerView recyclerView;

    /** Decides which rows may be swiped away and receives the dismissed positions. */
    public interface SwipeCallback {
        boolean canDismiss(int position);

        void onDismiss(RecyclerView recyclerView, int[] reverseSortedPositions);
    }

    public SwipeTouchListener(RecyclerView recyclerView, SwipeCallback callback) {
        ViewConfiguration vc = ViewConfiguration.get(recyclerView.getContext());
        touchSlop = vc.getScaledTouchSlop();
        // The minimum fling velocity is sixteen times the platform value, so only fast flicks
        // count as flings; the maximum is used as is.
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        // Slide, fade and collapse animations all use the platform's short animation duration in
        // milliseconds.
        animationDuration = recyclerView.getContext().getResources().getInteger(
                android.R.integer.config_shortAnimTime);
        this.recyclerView = recyclerView;
        this.callback = callback;
    }

    /**
     * Rows whose collapse has started but whose batch is not yet reported; pendingCount counts
     * dismisses still animating, raised on ACTION_UP and lowered as each collapse ends.
     */
    public List<PendingDismiss> pendingDismisses = new ArrayList<>();
    public int pendingCount = 0;
    @Override
    @SuppressLint("AndroidLintClickableViewAccessibility")
    public boolean onTouch(View selectedView, MotionEvent ev) {
        // The width starts at 1 and is re-read on each touch while below 2, since the list may not
        // be measured when the listener is built.
        if (viewWidth < 2) {
            viewWidth = recyclerView.getWidth();
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // While the list is being dragged no swipe starts; returning false leaves the
                // event to the RecyclerView.
                if (scrollingPaused) {
                    return false;
                }

                // Find the child view that was touched (perform a hit test)
                Rect rect = new Rect();
                int childCount = recyclerView.getChildCount();
                int[] listViewCoordinates = new int[2];
                recyclerView.getLocationOnScreen(listViewCoordinates);
                // Raw screen coordinates minus the list's screen origin give list-local
                // coordinates to test against each child's hit rectangle.
                int x = (int) ev.getRawX() - listViewCoordinates[0];
                int y = (int) ev.getRawY() - listViewCoordinates[1];
                for (int i = 0; i < childCount; i++) {
                    View child = recyclerView.getChildAt(i);
                    child.getHitRect(rect);
                    if (rect.contains(x, y)) {
                        this.downView = child;
                        break;
                    }
                }

                if (downView != null) {
                    downX = ev.getRawX();
                    downY = ev.getRawY();
                    RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(downView);
                    // A row without a holder gets NO_POSITION; the callback decides, and a refusal
                    // clears downView so the later events find no velocity tracker and do nothing.
                    downPosition = (vh != null) ? vh.getAbsoluteAdapterPosition() : RecyclerView.NO_POSITION;
                    if (callback.canDismiss(downPosition)) {
                        velocityTracker = VelocityTracker.obtain();
                        velocityTracker.addMovement(ev);
                    } else {
                        // Cancel
                        downView = null;
                    }
                }
                // Down is never consumed, so clicks and scrolling still work unless a swipe
                // begins.
                return false;
            }

            case MotionEvent.ACTION_CANCEL: {
                if (velocityTracker == null) {
                    break;
                }

                if (downView != null && swiping) {
                    // Cancel
                    ViewPropertyAnimator.animate(downView)
                            .translationX(0)
                            .alpha(1)
                            .setDuration(animationDuration)
                            .setListener(null);
                }
                velocityTracker.recycle();
                velocityTracker = null;
                downX = 0;
                downY = 0;
                downView = null;
                downPosition = INVALID_POSITION;
                swiping = false;
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (velocityTracker == null) {
                    break;
                }

                float deltaX = ev.getRawX() - downX;
                velocityTracker.addMovement(ev);
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                float absVelocityX = Math.abs(velocityX);
                float absVelocityY = Math.abs(velocityTracker.getYVelocity());
                boolean dismiss = false;
                boolean dismissRight = false;
                // A drag past half the width dismisses in the drag direction, e.g. on a 1080-pixel
                // list a 600-pixel drag to the right dismisses rightward. Otherwise a mainly
                // horizontal fling within the velocity bounds dismisses only if it matches the
                // drag direction.
                if (Math.abs(deltaX) > viewWidth / 2 && swiping) {
                    dismiss = true;
                    dismissRight = deltaX > 0;
                } else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity
                        && absVelocityY < absVelocityX && swiping) {
                    // dismiss only if flinging in the same direction as dragging
                    dismiss = (velocityX < 0) == (deltaX < 0);
                    dismissRight = velocityTracker.getXVelocity() > 0;
                }
                // Both paths animate over the same duration; the dismiss path slides a full width
                // out and fades, and its listener starts the height collapse when the slide ends.
                if (dismiss && downPosition != INVALID_POSITION) {
                    // dismiss
                    final View downView = SwipeTouchListener.this.downView; // downView gets null'd before animation ends
                    final int downPosition = this.downPosition;
                    // pendingCount rises before the slide-out starts, so DismissFinishListener
                    // waits for this row before reporting the batch.
                    ++pendingCount;
                    ViewPropertyAnimator.animate(downView)
                            .translationX(dismissRight ? viewWidth : -viewWidth)
                            .alpha(0)
                            .setDuration(animationDuration)
                            .setListener(new DismissAnimationStarter(this, downView, downPosition));
                } else {
                    // cancel
                    ViewPropertyAnimator.animate(downView)
                            .translationX(0)
                            .alpha(1)
                            .setDuration(animationDuration)
                            .setListener(null);
                }
                velocityTracker.recycle();
                velocityTracker = null;
                downX = 0;
                downY = 0;
                downView = null;
                downPosition = INVALID_POSITION;
                swiping = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (velocityTracker == null || scrollingPaused) {
                    break;
                }

                velocityTracker.addMovement(ev);
                float deltaX = ev.getRawX() - downX;
                float deltaY = ev.getRawY() - downY;
                // A swipe begins once the horizontal distance exceeds the touch slop and the
                // vertical distance is under half of it; e.g. 40 right and 15 down qualifies with
                // a slop of 24.
                if (Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                    swiping = true;
                    int cancelEventAction;
                    // A cancel carrying the pointer index is sent to the RecyclerView and
                    // interception is disallowed, so the list stops treating the gesture as its
                    // own scroll.
                    cancelEventAction = MotionEvent.ACTION_CANCEL | ev.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    int dragDirection = deltaX > 0 ? touchSlop : -touchSlop;
                    recyclerView.requestDisallowInterceptTouchEvent(true);
                    MotionEvent cancelEvent = MotionEvent.obtain(ev);
                    cancelEvent.setAction(cancelEventAction);
                    recyclerView.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();

                    if (swiping) {
                        // The row trails the finger minus one slop so it does not jump when the
                        // swipe begins; alpha falls linearly to 0 at half the width, e.g. 270
                        // pixels on a 1080 width gives 0.5.
                        ViewHelper.setTranslationX(downView, deltaX - dragDirection);
                        float alpha = Math.max(0, Math.min(1, 1 - 2 * Math.abs(deltaX) / viewWidth));
                        ViewHelper.setAlpha(downView, alpha);
                    }
                }

                // Moves are consumed only once swiping, so vertical scrolls pass through.
                if (swiping) {
                    return true;
                }
                break;
            }
        }
        return false;
    }

    /**
     * Represents a dismissal that's happening.
     */
    public class PendingDismiss implements Comparable {
        public int position;
        public View view;
        public int originalHeight;

        public PendingDismiss(int position, View view, int originalHeight) {
            this.position = position;
            this.view = view;
            this.originalHeight = originalHeight;
        }

        /**
         * Subtracting this position from the other's sorts larger positions first, e.g. 3 and 7
         * sort as 7 then 3.
         */
        @Override
        public int compareTo(Object other) {
            // Sort by descending position
            return ((PendingDismiss) other).position - position;
        }
    }
}
