/*
 * Turns picked images into upload entries on the lab prescription screen. Each URI becomes an
 * UploadFile whose subtitle is its MIME type; all of them are appended to the activity's
 * uploadFiles, and the adapter is refreshed once after the loop.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.net.Uri;

import com.torvozo.myhealthchart.activities.ActivityLabUploadPrescription;

import java.util.ArrayList;

import image.picker.ImagePickerActivity;
import app.pharmacy.order.UploadFile;
import app.support.AppUtils;

public class PrescriptionImagesPickListener implements ImagePickerActivity.OnImagesSelectedListener {
    public final ActivityLabUploadPrescription prescriptionActivity;

    public PrescriptionImagesPickListener(ActivityLabUploadPrescription prescriptionActivity) {
        this.prescriptionActivity = prescriptionActivity;
    }
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onImagesSelected(ArrayList<Uri> images) {
        // images must be non-null. An empty list adds nothing and skips the refresh.
        if (images.size() > 0) {
            for (int i = 0; i < images.size(); i++) {
                UploadFile uploadFile = new UploadFile();
                uploadFile.uri = images.get(i);
                // The MIME type is looked up per URI through the activity's context and stored as
                // the subtitle.
                String mimeType = AppUtils.getMimeType(prescriptionActivity.context, images.get(i));
                uploadFile.subtitle = mimeType;
                prescriptionActivity.uploadFiles.add(uploadFile);
            }
            // The adapter gets one full refresh after all items are added, rather than one
            // notification per item.
            prescriptionActivity.adapter.notifyDataSetChanged();
        }
    }
}
