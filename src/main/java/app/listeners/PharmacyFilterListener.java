/*
 * Applies the choice made in the pharmacy filter dialog to the pharmacy list, and the dialog is
 * always dismissed first. "apply" with a map copies the discount, distance and rating filters onto
 * the activity and reloads, while any other action reloads as is. Without network, the no-internet
 * prompt shows instead.
 */
package app.listeners;

import com.torvozo.myhealthchart.activities.ActivitySelectPharmacy;
import com.torvozo.myhealthchart.dialogs.DialogPharmacyFilter;
import app.support.AppUtils;

import java.util.HashMap;

public class PharmacyFilterListener implements DialogPharmacyFilter.FilterListener {
    public final ActivitySelectPharmacy activity;
    public final DialogPharmacyFilter dialog;

    public PharmacyFilterListener(ActivitySelectPharmacy activity, DialogPharmacyFilter dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAction(String action, HashMap<String, String> filters) {
        dialog.dismiss();
        if (action.equals("apply")) {
            if (filters != null) {
                // Keys missing from the map become null filters, since HashMap.get returns null
                // for them. An "apply" with a null map does nothing beyond closing the dialog.
                activity.discountFilter = filters.get("discount");
                activity.distanceFilter = filters.get("distance");
                activity.ratingFilter = filters.get("rating");
                if (AppUtils.isNetworkAvailable(activity.context)) {
                    activity.resetAndLoad();
                } else {
                    activity.showNoInternet();
                }
            }
        } else if (AppUtils.isNetworkAvailable(activity.context)) {
            // Opening the dialog cleared the filters and sorting, so a cancel reloads the list
            // without them, as the next pages are fetched.
            activity.resetAndLoad();
        } else {
            activity.showNoInternet();
        }
    }
}
