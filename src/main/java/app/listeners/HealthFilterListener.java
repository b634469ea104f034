/*
 * Turns health summary filter options from an API reply into chips on the filter screen. On a
 * status-200 reply, the options are appended to the activity's filterOptions. For each held
 * option, a chip is inflated, labelled with the option's name, given a
 * HealthSummaryChipClickListener and added to mChipGroup. An error that has a message is shown as
 * a toast.
 */
package app.listeners;

import com.google.android.material.chip.Chip;
import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.activities.ActivityHealthSummaryFilter;

import app.network.api.ResponseListener;
import app.pharmacy.option.Option;
import app.pharmacy.option.OptionResponse;
import app.support.AppUtils;
import util.json.JsonUtils;
import image.picker.StringUtils;

// location: app/listeners/HealthFilterListener.java
/**
 * Listens for responses from the health summary filter options API call.
 */
public class HealthFilterListener implements ResponseListener {

    /** Reference to the health summary filter activity. */
    public final ActivityHealthSummaryFilter activity;

    public HealthFilterListener(ActivityHealthSummaryFilter activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        if (StringUtils.isNotEmpty(response)) {
            OptionResponse optionResponse = (OptionResponse) JsonUtils.fromJson(response, OptionResponse.class);
            if (optionResponse.getStatus() == 200) {
                activity.filterOptions.addAll(optionResponse.getData());
                if (activity.filterOptions.size() > 0) {
                    // Chips are made for every option in filterOptions, including any from an
                    // earlier reply, not only the new ones.
                    for (Option option : activity.filterOptions) {
                        // attachToRoot is false, so the chip takes mChipGroup's layout params
                        // without being attached yet; addView below attaches it once.
                        Chip chip = (Chip) activity.getLayoutInflater().inflate(
                                R.layout.list_health_filter_timeline, activity.mChipGroup, false);
                        chip.setText(option.getName());
                        chip.setOnClickListener(new HealthSummaryChipClickListener(activity, chip));
                        activity.mChipGroup.addView(chip);
                    }
                }
            }
        }
    }

    @Override
    public void onError(String errorMessage) {
        if (StringUtils.isNotEmpty(errorMessage)) {
            AppUtils.showToast(activity.context, errorMessage);
        }
    }
}
