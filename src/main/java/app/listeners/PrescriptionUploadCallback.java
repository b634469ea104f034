/*
 * Handles the reply to a lab prescription upload, showing any non-empty message first. On 200 with
 * screenType "upload", it only goes back. For any other screenType, including null, it posts a
 * HealthIssueChangedEvent, stores the returned "data" object as the order model's prescription,
 * and opens lab selection with that order model. A 401 logs the user out.
 */
package app.listeners;

import android.content.Intent;

import com.google.gson.Gson;
import com.torvozo.myhealthchart.activities.ActivityLabSelectForPrescription;
import com.torvozo.myhealthchart.activities.ActivityLabUploadPrescription;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import app.events.HealthIssueChangedEvent;
import app.network.api.ResponseListener;
import app.pharmacy.order.ApiStatus;
import app.pharmacy.order.detail.Prescription;
import app.support.AppUtils;
import image.picker.StringUtils;

public class PrescriptionUploadCallback implements ResponseListener {

    public final ActivityLabUploadPrescription prescription;

    public PrescriptionUploadCallback(ActivityLabUploadPrescription prescription) {
        this.prescription = prescription;
    }

    @Override
    public void onSuccess(String response_str) {
        if (StringUtils.isNotEmpty(response_str)) {
            Gson gson = new Gson();
            // A local Gson instance parses the status here and is reused below to map the
            // prescription.
            ApiStatus apiStatus = gson.fromJson(response_str, ApiStatus.class);

            if (StringUtils.isNotEmpty(apiStatus.getMessage()))
                AppUtils.showToast(prescription.context, apiStatus.getMessage());

            if (apiStatus.getStatus() == 200) {
                // A null screenType takes the same path as any value other than "upload".
                if (prescription.screenType != null) {
                    if (prescription.screenType.equals("upload")) {
                        // In the "upload" flow the screen returns to the previous one instead of
                        // continuing to lab selection.
                        prescription.onBackPressed();
                    } else {
                        EventBus.getDefault().post(new HealthIssueChangedEvent());
                        try {
                            JSONObject jsonObject = new JSONObject(response_str);
                            // The raw response is parsed again, and its "data" object is mapped
                            // onto Prescription; for a reply like {"status":200,"data":{...}},
                            // only the inner object is used.
                            prescription.orderModel.prescription = gson.fromJson(new JSONObject(jsonObject.getJSONObject("data").toString()).toString(), Prescription.class);
                        } catch (Exception e) {
                            // If "data" is missing or not an object, the prescription keeps its
                            // previous value and lab selection still opens.
                            e.printStackTrace();
                        }
                        Intent intent = new Intent(prescription.context, ActivityLabSelectForPrescription.class);
                        // The order model travels as an Intent extra, so its type must be
                        // Serializable or Parcelable.
                        intent.putExtra("orderModel", prescription.orderModel);
                        prescription.startActivity(intent);
                    }
                } else {
                    EventBus.getDefault().post(new HealthIssueChangedEvent());
                    try {
                        JSONObject jsonObject = new JSONObject(response_str);
                        // Same "data" mapping as the screenType branch above.
                        prescription.orderModel.prescription = gson.fromJson(new JSONObject(jsonObject.getJSONObject("data").toString()).toString(), Prescription.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(prescription.context, ActivityLabSelectForPrescription.class);
                    intent.putExtra("orderModel", prescription.orderModel);
                    prescription.startActivity(intent);
                }
            } else if (apiStatus.getStatus() == 401) {
                AppUtils.logoutAndRestart(prescription);
            }

        }
    }

    @Override
    public void onError(String response_str) {
        if (StringUtils.isNotEmpty(response_str)) {
            AppUtils.showToast(prescription.context, response_str);
        }
    }
}
