/*
 * Takes the sort picked in the bottom sorting dialog, stores its id on the pharmacy screen and
 * reloads the list, or shows the no-internet prompt when offline.
 */
package app.listeners;

import app.support.AppUtils;
import com.torvozo.myhealthchart.activities.ActivitySelectPharmacy;
import com.torvozo.myhealthchart.dialogs.DialogBottomSorting;
import image.picker.StringUtils;

public class PharmacySortListener implements DialogBottomSorting.SortingListener {
    public final ActivitySelectPharmacy activity;
    public final DialogBottomSorting dialog;

    public PharmacySortListener(ActivitySelectPharmacy activity, DialogBottomSorting dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAction(String action, String id) {
        // The dialog closes for every action. Only "sort" with a non-empty id changes the sorting,
        // so other actions leave the list as it was.
        dialog.dismiss();
        if (action.equals("sort")) {
            if (StringUtils.isNotEmpty(id)) {
                activity.sortings = id;
                if (AppUtils.isNetworkAvailable(activity.context)) {
                    activity.resetAndLoad();
                } else {
                    activity.showNoInternet();
                }
            }
        }
    }
}
