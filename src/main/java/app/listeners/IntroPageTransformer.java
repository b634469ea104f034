package app.listeners;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.torvozo.myhealthchart.activities.IntroActivity;

/**
 * Fades every page in from 0.3 to full opacity. Scroll position is ignored.
 */
public class IntroPageTransformer implements ViewPager.PageTransformer {
    public IntroPageTransformer(IntroActivity introActivity) {
    }

    @Override
    public void transformPage(View view, float position) {
        // Runs on every transform call, so the fade restarts on each scroll frame.
        view.setAlpha(0.3f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1.0f).setDuration(500L);
    }
}
