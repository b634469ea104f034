/*
 * Handles retry on the laboratory list's no-internet dialog. The dialog is always closed; then the
 * labs are reloaded if the network is up, or the no-internet dialog is shown again through the
 * activity's static showNoInternet.
 */
package app.listeners;

import android.util.Log;

import com.torvozo.myhealthchart.activities.ActivityLabSelectLaboratory;
import com.torvozo.myhealthchart.dialogs.DialogNoInternet;

import app.support.AppUtils;

public class LabSelectRetryListener implements DialogNoInternet.OnRetryListener {
    public final ActivityLabSelectLaboratory laboratory;
    public final DialogNoInternet noInternetDialog;

    public LabSelectRetryListener(ActivityLabSelectLaboratory laboratory, DialogNoInternet noInternetDialog) {
        this.laboratory = laboratory;
        this.noInternetDialog = noInternetDialog;
    }

    @Override
    public void onAction(String name, String type) {
        if (name.equals("retry")) {
            // The dialog is dismissed before the network check, so it is closed on both branches.
            noInternetDialog.dismiss();
            // Both follow-up actions are static methods on ActivityLabSelectLaboratory that take
            // the activity explicitly.
            if (AppUtils.isNetworkAvailable(laboratory.context)) {
                Log.d("TAG", "showNoInternetPopup");
                ActivityLabSelectLaboratory.reloadLabs(laboratory);
            } else {
                ActivityLabSelectLaboratory.showNoInternet(laboratory);
            }
        }
    }
}
