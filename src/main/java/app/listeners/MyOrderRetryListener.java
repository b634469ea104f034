package app.listeners;

import com.torvozo.myhealthchart.activities.ActivityMyOrder;
import com.torvozo.myhealthchart.dialogs.DialogNoInternet;

import app.support.AppUtils;

// location: app/listeners/MyOrderRetryListener.java
/**
 * No-internet retry handler for ActivityMyOrder.
 * On "retry", checks network connectivity, dismisses the dialog and sets up the tabs again.
 */
public class MyOrderRetryListener implements DialogNoInternet.OnRetryListener {

    public final ActivityMyOrder activity;
    public final DialogNoInternet dialog;

    public MyOrderRetryListener(ActivityMyOrder activity, DialogNoInternet dialog) {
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
