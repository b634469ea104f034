package app.listeners;

import android.view.View;

import com.google.android.material.chip.Chip;
import com.torvozo.myhealthchart.activities.ActivityHealthSummaryFilter;

/**
 * Makes the chip group single-select: every chip is unchecked, then the clicked one is checked.
 */
public class HealthSummaryChipClickListener implements View.OnClickListener {

    public final Chip chip;
    public final ActivityHealthSummaryFilter filter;

    public HealthSummaryChipClickListener(ActivityHealthSummaryFilter filter, Chip chip) {
        this.filter = filter;
        this.chip = chip;
    }

    @Override
    public void onClick(View v) {
        // Assumes filterOptions follows the child order of mChipGroup. A chip not in the group gives
        // -1, and get(-1) throws.
        int position = filter.mChipGroup.indexOfChild(chip);
        for (int i = 0; i < filter.mChipGroup.getChildCount(); i++) {
            ((Chip) filter.mChipGroup.getChildAt(i)).setChecked(false);
        }
        filter.selectedFilter = filter.filterOptions.get(position).getId();
        chip.setChecked(true);
    }
}
