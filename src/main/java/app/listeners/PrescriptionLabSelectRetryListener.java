/*
 * Retry handler for the no-internet dialog on the prescription lab selection screen. On "retry" it
 * closes the dialog, then reloads if the network is up, or shows a new no-internet dialog if not.
 */
package app.listeners;

import android.util.Log;

import app.support.AppUtils;
import com.torvozo.myhealthchart.activities.ActivityLabSelectForPrescription;
import com.torvozo.myhealthchart.dialogs.DialogNoInternet;

public class PrescriptionLabSelectRetryListener implements DialogNoInternet.OnRetryListener {
    public final ActivityLabSelectForPrescription activity;
    public final DialogNoInternet dialog;

    public PrescriptionLabSelectRetryListener(ActivityLabSelectForPrescription activity, DialogNoInternet dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAction(String action, String id) {
        // Other actions do nothing. Both branches go through static helpers that take the activity
        // as an argument.
        if (action.equals("retry")) {
            dialog.dismiss();
            if (AppUtils.isNetworkAvailable(activity.context)) {
                Log.d("TAG", "showNoInternetPopup");
                ActivityLabSelectForPrescription.resetAndReload(activity);
            } else {
                ActivityLabSelectForPrescription.showNoInternetDialog(activity);
            }
        }
    }
}
