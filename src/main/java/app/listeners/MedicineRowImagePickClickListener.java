/*
 * Lets a medicine row attach one photo. Each click builds a new image picker on the activity. The
 * picker offers the camera or existing images, crops the image, uses the rear camera and allows
 * only a single pick. The listener then checks the file size, shows the picked image in the row
 * and stores its uri and display name on the row's MedicineOrder item.
 */
package app.listeners;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import image.picker.MimeTypes;
import app.pharmacy.order.MedicineOrder;
import app.support.AppUtils;
import com.torvozo.myhealthchart.activities.ActivityOrderMedicine;
import image.picker.ImagePickerActivity;

import java.util.ArrayList;

public class MedicineRowImagePickClickListener implements View.OnClickListener {

    public final ActivityOrderMedicine activity;
    public final ImageView imageView;
    public final MedicineOrder item;

    public MedicineRowImagePickClickListener(ActivityOrderMedicine activity, ImageView imageView, MedicineOrder item) {
        this.activity = activity;
        this.imageView = imageView;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        try {
            // The new picker replaces any earlier one on the activity, so only the latest click's
            // listener receives results.
            activity.imagePicker = new ImagePickerActivity(activity);
            activity.imagePicker.showTakePhoto = true;
            activity.imagePicker.showChooseExisting = true;
            activity.imagePicker.cropImages = true;
            activity.imagePicker.useFrontCamera = false;
            activity.imagePicker.allowMultiple = false;
            activity.imagePicker.mimeTypes = MimeTypes.imageMimeTypes;

        } catch (Exception e) {
            e.printStackTrace();
        }

        activity.imagePicker.listener = new ImagePickerActivity.OnImagesSelectedListener() {
            @Override
            public void onImagesSelected(ArrayList<Uri> arrayList) {
                // Only the first uri is used, which matches allowMultiple being false.
                if (arrayList != null && arrayList.size() > 0) {
                    // getFileSize returns a string of bytes that is divided by 1048576 to give MB;
                    // e.g. 3145728 bytes gives 3.0 and is rejected, while exactly 2.0 passes
                    // because the test is a strict greater-than.
                    double fileSize = Double.parseDouble(AppUtils.getFileSize(activity.context, arrayList.get(0))) / (1024 * 1024);
                    Log.e("fileSize", "fileSize==" + fileSize);
                    if (fileSize > 2.00) {
                        AppUtils.showToast(activity.context, "Max 2 MB Files size allow");
                        return;
                    }
                    // The image view, uri and name are set only after the size check, so a
                    // rejected file leaves the row's earlier image unchanged.
                    imageView.setImageURI(arrayList.get(0));
                    item.imageUri = arrayList.get(0);
                    item.imageName = AppUtils.getDisplayName(activity.context, arrayList.get(0));
                }
            }
        };

        activity.imagePicker.showPickerDialog();
    }


}
