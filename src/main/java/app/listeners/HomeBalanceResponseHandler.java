/*
 * Shows the wallet balance in ActivityHome's titleTwo text from a TransactionResponse reply. The
 * text is first reset to the currency symbol followed by 0. It is replaced by the formatted total
 * only when the status is 200 and a non-empty total is present. A 401 shows the message and logs
 * out, and a network error also leaves the zero balance and toasts the error.
 */
package app.listeners;

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.activities.ActivityHome;
import app.network.api.ResponseListener;
import app.support.AppUtils;
import app.transactions.TransactionResponse;
import util.json.JsonUtils;
import image.picker.StringUtils;

public class HomeBalanceResponseHandler implements ResponseListener {

    public final ActivityHome activity;

    @Override
    public void onSuccess(String result) {
        if (StringUtils.isNotEmpty(result)) {
            TransactionResponse response = (TransactionResponse) JsonUtils.fromJson(result, TransactionResponse.class);
            // Resetting first means every status other than a 200 with a total ends with the zero
            // balance shown.
            activity.binding.titleTwo.setText(activity.activity.getString(R.string.Rs) + " 0");
            if (response.getStatus() == 200) {
                if (response.getData() != null) {
                    if (StringUtils.isNotEmpty(response.getData().getTotalAmount())) {
                        // The total string goes through Double.parseDouble, which throws
                        // NumberFormatException for text that is not a number, and is then
                        // formatted with the pattern "#0.00".
                        String balance = JsonUtils.formatDecimal("#0.00", Double.parseDouble(response.getData().getTotalAmount()));
                        activity.binding.titleTwo.setText(activity.activity.getString(R.string.Rs) + " " + balance);
                    }
                }
            } else if (response.getStatus() == 401) {
                AppUtils.showToast(activity.activity, response.getMessage());
                AppUtils.logoutAndRestart(activity);
            }
        }
    }

    @Override
    public void onError(String result) {
        activity.binding.titleTwo.setText(activity.activity.getString(R.string.Rs) + " 0");
        if (StringUtils.isNotEmpty(result)) {
            AppUtils.showToast(activity.activity, result);
        }
    }

    public HomeBalanceResponseHandler(ActivityHome activity) {
        this.activity = activity;
    }
}
