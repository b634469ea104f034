/*
 * Handles the retry button of the no-internet dialog on the health summary screen. When the
 * network is back, it closes the dialog and rebuilds the view pager.
 */
package app.listeners;

import com.torvozo.myhealthchart.activities.ActivityHealthSummary;
import com.torvozo.myhealthchart.dialogs.DialogNoInternet;

import app.support.AppUtils;

public class HealthSummaryRetryListener implements DialogNoInternet.OnRetryListener {
    public final ActivityHealthSummary healthSummary;
    public final DialogNoInternet noInternetDialog;

    public HealthSummaryRetryListener(ActivityHealthSummary healthSummary, DialogNoInternet noInternetDialog) {
        this.healthSummary = healthSummary;
        this.noInternetDialog = noInternetDialog;
    }

    @Override
    public void onAction(String name, String type) {
        // Only the "retry" action is handled. The type is ignored, and name must be non-null.
        if (name.equals("retry")) {
            // With no network the dialog stays open, so the user can tap retry again.
            if (AppUtils.isNetworkAvailable(healthSummary.context)) {
                noInternetDialog.dismiss();
                healthSummary.setupViewPager();
            }
        }
    }
}
