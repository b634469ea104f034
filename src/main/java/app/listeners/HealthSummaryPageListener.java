/*
 * Shows or hides the health summary toolbar icons as the user moves between pages. It works
 * through static views held on ActivityHealthSummary, and only onPageSelected does anything.
 */
package app.listeners;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.torvozo.myhealthchart.activities.ActivityHealthSummary;

public class HealthSummaryPageListener implements ViewPager.OnPageChangeListener {
    /**
     * The activity argument is not kept; every view is reached through the activity's static
     * fields.
     */
    public HealthSummaryPageListener(ActivityHealthSummary activityHealthSummary) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Page 1 is the only page that shows the search icon. The filter icon is hidden on every
        // page.
        if (position == 1) {
            ActivityHealthSummary.filterIcon.setVisibility(View.GONE);
            ActivityHealthSummary.searchIcon.setVisibility(View.VISIBLE);
        } else {
            // Selecting any page other than 1 clears the search view first, so text typed on page
            // 1 is gone when the user comes back.
            ActivityHealthSummary.searchView.clear();
            ActivityHealthSummary.filterIcon.setVisibility(View.GONE);
            ActivityHealthSummary.searchIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
