package app.pager;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Page transformer of the home ongoing-orders carousel: the page in the centre is shown at full
 * height and its neighbours slightly smaller.
 */
public class PagerCallback implements ViewPager2.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        float r = 1 - Math.abs(position);
        page.setScaleY(0.85f + r * 0.15f);
    }
}
