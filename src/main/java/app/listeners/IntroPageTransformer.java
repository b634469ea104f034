package app.listeners;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.torvozo.myhealthchart.activities.IntroActivity;

/**
 * Fades every page in from 0.3 to full opacity once it starts to come on screen.
 */
public class IntroPageTransformer implements ViewPager.PageTransformer {
    public IntroPageTransformer(IntroActivity introActivity) {
    }

    @Override
    public void transformPage(View view, float position) {
        // Off-screen pages are reset; a page starts its fade only once per appearance.
        if (Math.abs(position) >= 1f) {
            view.animate().cancel();
            view.setAlpha(0.3f);
        } else if (view.getAlpha() == 0.3f) {
            view.animate().alpha(1.0f).setDuration(500L);
        }
        view.setVisibility(View.VISIBLE);
    }
}
