package app.scroll.swipe;

import android.view.View;
import android.view.ViewGroup;

import e.i.a.i_2;
import e.i.a.j_2;
import e.i.a.k_2;

/**
 * Collapses a swiped row and records it as a pending dismiss.
 */
public class DismissAnimationStarter extends e.i.a.b_2 {

    public final SwipeTouchListener swipeListener;

    public final View view;
    public final int position;

    public DismissAnimationStarter(SwipeTouchListener swipeListener, View view, int position) {
        this.swipeListener = swipeListener;
        this.view = view;
        this.position = position;
    }

    /**
     * The row's height animates from its current height down to 1. The starting height is handed
     * to DismissFinishListener so it can restore the row later.
     */
    @Override
    public void a(e.i.a.a animation) {
        SwipeTouchListener swipeListener = this.swipeListener;
        View view = this.view;
        int position = this.position;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        final int originalHeight = view.getHeight();

        // animate the height from the original height down to 1
        int[] heights = {originalHeight, 1};
        k_2 animator = new k_2();
        i_2[] holders = animator.C;
        // An existing first holder is reused; otherwise a single new one carries the heights.
        if (holders != null && holders.length != 0) {
            holders[0].g(heights);
        } else {
            i_2[] newHolders = new i_2[1];
            j_2 evaluator = i_2.f;
            newHolders[0] = new i_2.c_2("", heights);
            animator.n(newHolders);
        }
        animator.x = false;
        animator.m(swipeListener.animationDuration);
        animator.b(new DismissFinishListener(swipeListener, originalHeight));
        animator.f(new HeightUpdateListener(swipeListener, lp, view));
        // The dismiss is recorded before the collapse runs, so DismissFinishListener finds it in
        // the list.
        swipeListener.pendingDismisses.add(swipeListener.new PendingDismiss(position, view));
        animator.o();
    }
}
