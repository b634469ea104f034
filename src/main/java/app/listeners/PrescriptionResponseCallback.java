/*
 * Handles the response to a lab prescription submission, and both outcomes first dismiss the
 * progress dialog. A non-empty success body is parsed as PaymentResponse; status 200 opens the
 * quotation dialog for the returned order id, and 401 logs the user out.
 */
package app.listeners;

import com.google.gson.Gson;
import com.torvozo.myhealthchart.activities.ActivityLabSelectForPrescription;
import app.pharmacy.payment.PaymentResponse;
import app.network.api.ResponseListener;
import app.support.AppUtils;
import image.picker.StringUtils;

public class PrescriptionResponseCallback implements ResponseListener {
    public final ActivityLabSelectForPrescription activity;

    public PrescriptionResponseCallback(ActivityLabSelectForPrescription activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.progressHelper.dismissDialog(activity);
        // Failures such as malformed JSON or missing data on 200 are printed and swallowed; by
        // then the progress dialog is already gone.
        try {
            if (StringUtils.isNotEmpty(result)) {
                PaymentResponse sendOtpModel = new Gson().fromJson(result, PaymentResponse.class);
                // The server message is toasted for every status. Only 200 shows the quotation dialog, and
                // only 401 logs out.
                AppUtils.showToast(activity.context, sendOtpModel.getMessage());
                if (sendOtpModel.getStatus() == 200) {
                    // showQuotationDialog is static, so the activity is passed to it explicitly.
                    ActivityLabSelectForPrescription.showQuotationDialog(activity, sendOtpModel.getData().getOrderId());
                } else if (sendOtpModel.getStatus() == 401) {
                    AppUtils.logoutAndRestart(activity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
        activity.progressHelper.dismissDialog(activity);
        // An empty error closes the progress dialog but shows no message.
        if (StringUtils.isNotEmpty(error)) {
            AppUtils.showToast(activity.context, error);
        }
    }
}
