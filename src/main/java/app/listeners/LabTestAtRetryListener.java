/*
 * On retry from the no-internet dialog, closes the dialog, empties the lab test list and fetches
 * it again. No network check is made first.
 */
package app.listeners;

import com.torvozo.myhealthchart.activities.ActivityLabTestAt;
import com.torvozo.myhealthchart.dialogs.DialogNoInternet;

public class LabTestAtRetryListener implements DialogNoInternet.OnRetryListener {
    public final ActivityLabTestAt labTestActivity;
    public final DialogNoInternet noInternetDialog;

    public LabTestAtRetryListener(ActivityLabTestAt labTestActivity, DialogNoInternet noInternetDialog) {
        this.labTestActivity = labTestActivity;
        this.noInternetDialog = noInternetDialog;
    }

    @Override
    public void onAction(String name, String type) {
        if (name.equals("retry")) {
            noInternetDialog.dismiss();
            // Clearing before fetchLabTests means the list starts empty when the new results come
            // in.
            labTestActivity.clearList();
            labTestActivity.fetchLabTests();
        }
    }
}
