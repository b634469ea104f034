/*
 * Reacts to the retry button of the DialogNoInternet shown on the checkout screen. For the type
 * "retry" it closes the dialog, shows the loading state and asks ActivityCheckout to load
 * addresses again; other types are ignored.
 */
package app.listeners;

import com.torvozo.myhealthchart.activities.ActivityCheckout;
import com.torvozo.myhealthchart.dialogs.DialogNoInternet;

public class CheckoutRetryListener implements DialogNoInternet.OnRetryListener {

    public final ActivityCheckout activity;
    public final DialogNoInternet dialog;

    @Override
    public void onAction(String type, String action) {
        if (type.equals("retry")) {
            dialog.dismiss();
            ActivityCheckout activity = this.activity;
            activity.showLoading();
            this.activity.loadAddresses();
        }
    }

    public CheckoutRetryListener(ActivityCheckout activity, DialogNoInternet dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
