/*
 * Sets up and opens an image picker for one medicine order row. Each click builds a new
 * ImagePickerActivity on the ordering activity and sets it to offer camera or gallery, cropping,
 * the rear camera and a single image. It then attaches a selection listener and shows the dialog.
 * A chosen image is kept only if its size is at most 2 MB; it is then shown in the row's ImageView
 * and stored, with its display name, on the MedicineOrder.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.torvozo.myhealthchart.activities.ActivityOrderMedicine;
import image.picker.MimeTypes;
import app.pharmacy.order.MedicineOrder;
import app.support.AppUtils;
import image.picker.ImagePickerActivity;

import java.util.ArrayList;

public class ImagePickClickListener implements View.OnClickListener {
    public final ActivityOrderMedicine medicine;
    public final ImageView imageView;
    public final MedicineOrder model;

    public ImagePickClickListener(ActivityOrderMedicine medicine, ImageView imageView, MedicineOrder model) {
        this.medicine = medicine;
        this.imageView = imageView;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        try {
            medicine.imagePicker = new ImagePickerActivity(medicine);
            medicine.imagePicker.showTakePhoto = true;
            medicine.imagePicker.showChooseExisting = true;
            medicine.imagePicker.cropImages = true;
            medicine.imagePicker.useFrontCamera = false;
            medicine.imagePicker.allowMultiple = false;
            medicine.imagePicker.mimeTypes = MimeTypes.imageMimeTypes;
        } catch (Exception e) {
            e.printStackTrace();
        }
            // The listener is attached after the configuration and before showPickerDialog, so it
            // is in place before any selection can arrive.
            medicine.imagePicker.listener = new ImagePickerActivity.OnImagesSelectedListener() {
                @Override
                public void onImagesSelected(ArrayList<Uri> imageUris) {
                    if (imageUris != null && imageUris.size() > 0) {
                        @SuppressLint("DefaultLocale") String fileSize = AppUtils.getFileSize(medicine.context, imageUris.get(0));
                        // The size string is parsed and divided by 1024*1024, e.g. 3145728 becomes
                        // 3.0 and is rejected; exactly 2.0 passes because the test is strictly
                        // greater.
                        double mb = (Double.parseDouble(fileSize)) / (1024.0 * 1024);
                        Log.e("fileSize33","fileSize333=="+mb+"");
                        if (mb > 2) {
                            AppUtils.showToast(medicine.context, "Max 2 MB Files size allow");
                        } else {

                            // Only the first URI is used, which matches allowMultiple being false.
                            imageView.setImageURI(imageUris.get(0));
                            model.imageUri = (imageUris.get(0));
                            model.imageName = (AppUtils.getDisplayName(medicine.context, imageUris.get(0)));
                        }
                    }
                }
            };
            medicine.imagePicker.showPickerDialog();
    }
}
