package app.listeners;

import android.annotation.SuppressLint;
import android.net.Uri;

import com.torvozo.myhealthchart.activities.ActivityOrderMedicine;

import app.pharmacy.order.UploadFile;
import app.support.AppUtils;
import image.picker.ImagePickerActivity;

import java.util.ArrayList;

// location: app/listeners/MedicineImagePickListener.java
/**
 * Listens for image selection results from the image picker in ActivityOrderMedicine.
 * Adds newly selected images to the attachment list up to a maximum of 5.
 */
public class MedicineImagePickListener implements ImagePickerActivity.OnImagesSelectedListener {

    public final ActivityOrderMedicine activity;

    public MedicineImagePickListener(ActivityOrderMedicine activity) {
        this.activity = activity;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onImagesSelected(ArrayList<Uri> itemsArr) {
        if (itemsArr != null && itemsArr.size() > 0) {
            activity.setAddMoreVisible(true);
            // Only turned off again when the attachment limit is reached
            boolean limitReached = true;
            if (activity.uploadFiles.size() < 5) {
                limitReached = false;
                for (int i = 0; i < itemsArr.size(); i++) {
                    UploadFile uploadFile = new UploadFile();
                    uploadFile.uri = itemsArr.get(i);
                    uploadFile.subtitle = AppUtils.getMimeType(activity.context, itemsArr.get(i));
                    activity.uploadFiles.add(uploadFile);
                    if (activity.uploadFiles.size() >= 5) {
                        limitReached = true;
                        break;
                    }
                }
            }
            if (limitReached)
                activity.setAddMoreVisible(false);
            activity.uploadAdapter.notifyDataSetChanged();
        }
    }
}
