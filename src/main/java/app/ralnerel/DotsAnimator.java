/*
 * Loops a text view through rows of dots: each run reposts itself on the view's handler after the
 * view's delay, then adds a dot or, at the maximum, clears the text.
 */
package app.ralnerel;

import com.torvozo.myhealthchart.textviewdotsanimation.DotAnimatedTextView;

public class DotsAnimator implements Runnable {

    public final DotAnimatedTextView view;

    public DotsAnimator(DotAnimatedTextView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.handler.postDelayed(this, view.animationDelay);

        // With maxDotCount 3 the text goes one, two, then three dots, then empty, then one dot
        // again.
        if (view.dotCount == view.maxDotCount) {
            view.dotCount = 0;
            view.setText("");
        } else {
            ++view.dotCount;
            view.setText(view.getDotsText(view.dotCount));
        }

        view.invalidate();
    }
}
