/*
 * Applies each animated integer from a ValueAnimator as the row's layout height and re-sets the
 * layout params so the view lays out again every frame, shrinking the row during a dismiss.
 */
package app.scroll.swipe;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.ValueAnimator;

public class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ViewGroup.LayoutParams layoutParams;
    public final View view;

    public HeightUpdateListener(SwipeTouchListener swipeListener, ViewGroup.LayoutParams lp, View view) {
        this.layoutParams = lp;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        layoutParams.height = (Integer) valueAnimator.getAnimatedValue();
        view.setLayoutParams(layoutParams);
    }
}
