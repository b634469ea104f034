package app.scroll.swipe;

import android.view.View;
import android.view.ViewGroup;

import e.i.a.i_2;
import e.i.a.k_2;

/**
 * Applies each animated value as the row's height.
 */
public class HeightUpdateListener implements k_2.g_2 {
    public final ViewGroup.LayoutParams layoutParams;
    public final View view;

    public HeightUpdateListener(SwipeTouchListener swipeListener, ViewGroup.LayoutParams lp, View view) {
        this.layoutParams = lp;
        this.view = view;
    }

    @Override
    public void e(k_2 valueAnimator) {
        i_2[] holders = valueAnimator.C;
        // The height only changes on screen because the params are set again on the next line.
        layoutParams.height = (Integer) (holders != null && holders.length > 0 ? holders[0].e() : null);
        view.setLayoutParams(layoutParams);
    }
}
