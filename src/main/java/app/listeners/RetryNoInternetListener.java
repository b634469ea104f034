/*
 * Reacts to the no-internet dialog on the lab checkout address screen: only the "retry" action
 * closes the dialog, re-runs the screen's initViews and then requests the address list again, in
 * that order; other actions and the extra text are ignored.
 */
package app.listeners;

import com.torvozo.myhealthchart.activities.ActivityLabCheckoutAddress;
import com.torvozo.myhealthchart.dialogs.DialogNoInternet;

public class RetryNoInternetListener implements DialogNoInternet.OnRetryListener {

    public final DialogNoInternet internet;
    public final ActivityLabCheckoutAddress address;

    public RetryNoInternetListener(ActivityLabCheckoutAddress activityLabCheckoutAddress, DialogNoInternet dialogNoInternet) {
        this.address = activityLabCheckoutAddress;
        this.internet = dialogNoInternet;
    }

    @Override
    public void onAction(String action, String extra) {
        if (action.equals("retry")) {
            this.internet.dismiss();

            ActivityLabCheckoutAddress activityLabCheckoutAddress = this.address;
            activityLabCheckoutAddress.initViews();
            this.address.getAddressList();
        }
    }
}
