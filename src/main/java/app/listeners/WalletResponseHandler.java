/*
 * Fills ActivityWallet from a TransactionResponse reply. The amount text is reset to the currency
 * symbol and 0. On status 200 the reply's transactions are appended to the activity's list, the
 * adapter is redrawn, and the total is shown as received. A 401 toasts and logs out, and a network
 * error resets the amount to 0 and toasts the error.
 */
package app.listeners;

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.activities.ActivityWallet;
import app.network.api.ResponseListener;
import app.support.AppUtils;
import app.transactions.TransactionResponse;
import util.json.JsonUtils;
import image.picker.StringUtils;

public class WalletResponseHandler implements ResponseListener {

    public final ActivityWallet activity;

    @Override
    public void onSuccess(String result) {
        if (StringUtils.isNotEmpty(result)) {
            TransactionResponse response = (TransactionResponse) JsonUtils.fromJson(result, TransactionResponse.class);
            activity.mTxtWalletAmount.setText(activity.context.getString(R.string.Rs) + " 0");
            if (response.getStatus() == 200) {
                if (response.getData() != null) {
                    // Transactions are appended to what the list already holds; a null content
                    // list adds nothing, but the adapter is still redrawn.
                    if (response.getData().getContent() != null)
                        activity.transactions.addAll(response.getData().getContent());

                    activity.adapter.notifyDataSetChanged();

                    // The total is shown as the raw string from the reply, with no number
                    // formatting, unlike the home balance.
                    if (StringUtils.isNotEmpty(response.getData().getTotalAmount()))
                        activity.mTxtWalletAmount.setText(activity.context.getString(R.string.Rs) + " " + response.getData().getTotalAmount());
                }
            } else if (response.getStatus() == 401) {
                AppUtils.showToast(activity.context, response.getMessage());
                AppUtils.logoutAndRestart(activity);
            }
        }
    }

    @Override
    public void onError(String result) {
        activity.mTxtWalletAmount.setText(activity.context.getString(R.string.Rs) + " 0");
        if (StringUtils.isNotEmpty(result)) {
            AppUtils.showToast(activity.context, result);
        }
    }

    // region Constructor
    public WalletResponseHandler(ActivityWallet activity) {
        this.activity = activity;
    }
    // endregion Constructor
}
