package app.scroll.swipe;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * Collapses a swiped row and records it as a pending dismiss.
 */
public class DismissAnimationStarter extends AnimatorListenerAdapter {

    public final SwipeTouchListener swipeListener;

    public final View view;
    public final int position;

    public DismissAnimationStarter(SwipeTouchListener swipeListener, View view, int position) {
        this.swipeListener = swipeListener;
        this.view = view;
        this.position = position;
    }

    /**
     * The row's height animates from its current height down to 1. The starting height is kept
     * with the row's PendingDismiss so DismissFinishListener can restore each row to its own.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        SwipeTouchListener swipeListener = this.swipeListener;
        View view = this.view;
        int position = this.position;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        final int originalHeight = view.getHeight();

        // animate the height from the original height down to 1
        ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(swipeListener.animationDuration);
        animator.addListener(new DismissFinishListener(swipeListener, originalHeight));
        animator.addUpdateListener(new HeightUpdateListener(swipeListener, lp, view));
        // The dismiss is recorded before the collapse runs, so DismissFinishListener finds it in
        // the list.
        swipeListener.pendingDismisses.add(swipeListener.new PendingDismiss(position, view, originalHeight));
        animator.start();
    }
}
