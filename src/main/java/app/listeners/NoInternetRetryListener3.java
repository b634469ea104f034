package app.listeners;

import com.torvozo.myhealthchart.activities.ActivityMyOrder;
import com.torvozo.myhealthchart.dialogs.DialogNoInternet;

import app.support.AppUtils;

// location: app/listeners/NoInternetRetryListener3.java
/**
 * No-internet retry handler for ActivityMyOrder.
 * On "retry", checks network connectivity, dismisses the dialog and sets up the tabs again.
 */
public class NoInternetRetryListener3 implements DialogNoInternet.OnRetryListener {

    public final ActivityMyOrder activity;
    public final DialogNoInternet dialog;

    public NoInternetRetryListener3(ActivityMyOrder activity, DialogNoInternet dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAction(String action, String parma) {
        if (action.equals("retry") && AppUtils.isNetworkAvailable(activity.context)) {
            dialog.dismiss();
            activity.setupTabs();
        }
    }
}
