/*
 * Page change listener for the saved prescriptions pager. All its callbacks are empty, so paging
 * events are dropped, and the activity argument is not kept.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.torvozo.myhealthchart.activities.ActivitySavedPrescription;

public class PrescriptionPageListener implements ViewPager.OnPageChangeListener {
    public PrescriptionPageListener(ActivitySavedPrescription activity) {
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
