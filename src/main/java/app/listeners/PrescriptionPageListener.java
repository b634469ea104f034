package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.torvozo.myhealthchart.activities.ActivitySavedPrescription;

/**
 * All three callbacks are empty and the activity argument is not kept.
 */
public class PrescriptionPageListener implements ViewPager.i_2 {
    public PrescriptionPageListener(ActivitySavedPrescription activity) {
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
