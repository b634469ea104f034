package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.torvozo.myhealthchart.activities.ActivitySavedReports;

/**
 * All three callbacks are empty and the activity argument is not kept.
 */
public class ReportsPageListener implements ViewPager.i_2 {
    public ReportsPageListener(ActivitySavedReports home) {
    }

    @Override
    public void a(int i, float v, int i1) {

    }

    @Override
    public void b(int i) {


    }

    @Override
    public void c(int i) {

    }
}
