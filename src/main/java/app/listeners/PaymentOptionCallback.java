/*
 * Reads the user's wallet balance for the payment screen. A 200 reply stores the first entry's
 * total wallet amount, as a string, on the activity. Any other status shows the message, and a 401
 * also signs the user out. The progress indicator is hidden after every non-empty reply and on
 * error.
 */
package app.listeners;

import com.torvozo.myhealthchart.activities.PaymentOptionActivity;

import app.network.api.ResponseListener;
import app.pharmacy.wallet.WalletAmount;
import app.pharmacy.wallet.WalletResponse;
import app.support.AppUtils;
import util.json.JsonUtils;
import image.picker.StringUtils;

public class PaymentOptionCallback implements ResponseListener {
    public final PaymentOptionActivity paymentActivity;

    public PaymentOptionCallback(PaymentOptionActivity paymentActivity) {
        this.paymentActivity = paymentActivity;
    }



    @Override
    public void onSuccess(String response) {
        if (StringUtils.isNotEmpty(response)) {
            WalletResponse paymentResponse = JsonUtils.fromJson(response, WalletResponse.class);
            if (paymentResponse.getStatus() == 200) {
                // The three checks cover null data, an empty list and a blank total. In each of
                // those cases totalWalletAmount keeps its earlier value.
                if (paymentResponse.getData() != null && paymentResponse.getData().size() > 0 && StringUtils.isNotEmpty(((WalletAmount) paymentResponse.getData().get(0)).getTotalWalletAmount())) {
                    paymentActivity.totalWalletAmount = ((WalletAmount) paymentResponse.getData().get(0)).getTotalWalletAmount();
                }
            } else {
                // logoutAndRestart runs before the toast, and the toast is shown for every status
                // other than 200.
                if (paymentResponse.getStatus() == 401) {
                    AppUtils.logoutAndRestart(paymentActivity);
                }
                AppUtils.showToast(paymentActivity.context, paymentResponse.getMessage());
            }
            // An empty response skips this call, so the progress indicator stays visible.
            paymentActivity.hideProgress();
        }
    }

    @Override
    public void onError(String error) {
        paymentActivity.hideProgress();
        if (StringUtils.isNotEmpty(error)) {
            AppUtils.showToast(paymentActivity.context, error);
        }
    }
}
