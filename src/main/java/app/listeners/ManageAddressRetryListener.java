/*
 * Closes the no-internet dialog on a "retry" action, shows the loading state, then reloads the
 * address list; any other action is ignored.
 */
package app.listeners;

import com.torvozo.myhealthchart.activities.ActivityManageAddress;
import com.torvozo.myhealthchart.dialogs.DialogNoInternet;

public class ManageAddressRetryListener implements DialogNoInternet.OnRetryListener {

    public final ActivityManageAddress activity;
    public final DialogNoInternet dialog;

    public ManageAddressRetryListener(ActivityManageAddress activity, DialogNoInternet dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAction(String action, String data) {
        // action must be non-null, because equals is called on it.
        if (action.equals("retry")) {
            dialog.dismiss();
            activity.showLoading();
            activity.loadAddresses();
        }
    }
}
