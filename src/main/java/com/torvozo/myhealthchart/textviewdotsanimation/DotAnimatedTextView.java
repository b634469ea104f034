/*
 * Shows an animated row of dots for as long as the view is attached. Steps run on the main thread
 * through one handler: attaching posts the DotsAnimator runnable and detaching removes it. Steps
 * are therefore never queued for a view that is off screen.
 */
package com.torvozo.myhealthchart.textviewdotsanimation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.ralnerel.DotsAnimator;

/**
 * A text view that shows a growing row of dots ("", ".", "..", "...", then again), one step every
 * animationDelay ms while it is attached to a window (see DotsAnimator).
 */
public class DotAnimatedTextView extends AppCompatTextView {

    /**
     * Bound to the main looper, so each posted step may change the text directly.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public long animationDelay = 500;
    public int dotCount;
    public int maxDotCount = 3;
    public final DotsAnimator animator = new DotsAnimator(this);

    public DotAnimatedTextView(Context context) {
        super(context);
    }

    public DotAnimatedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DotAnimatedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** count dots. */
    public CharSequence getDotsText(int count) {
        // A count of zero or less gives an empty text. Each call returns a new builder.
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < count; i++) {
            dots.append('.');
        }
        return dots;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before posting keeps a reattach from queuing a second runnable, which would
        // double the step rate.
        handler.removeCallbacks(animator);
        handler.post(animator);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before super returns, so no step runs on a detached view.
        handler.removeCallbacks(animator);
        super.onDetachedFromWindow();
    }
}
