/*
 * Receives the picker's chosen images for one product row and uses only the first, rejecting files
 * over 2 MB with a toast. An accepted image is shown in the row's ImageView, and its Uri and
 * display name are stored on the row's MedicineOrder.
 */
package com.torvozo.myhealthchart.activities;

import android.net.Uri;
import android.util.Log;

import image.picker.ImagePickerActivity;
import app.support.AppUtils;

import java.util.ArrayList;

public class PhotoPickCallback implements ImagePickerActivity.OnImagesSelectedListener {

    private final PhotoPickClickListener clickListener;

    public PhotoPickCallback(PhotoPickClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onImagesSelected(ArrayList<Uri> uriList) {
        // A null or empty list leaves the row unchanged.
        if (uriList != null && uriList.size() > 0) {
            double fileSize=Double.parseDouble(AppUtils.getFileSize(clickListener.activity.context,uriList.get(0)));

            // bytes to megabytes
            fileSize=(fileSize/1048576);
            Log.e("fileSize","fileSize1111=="+fileSize);

            // Example: 3,145,728 bytes gives 3.0 and is rejected, while 1,048,576 bytes gives 1.0
            // and is accepted, as is exactly 2.0.
            if (fileSize>2.0) {
                AppUtils.showToast(clickListener.activity.context, "Max 2 MB Files size allow");
            } else {
                clickListener.imageView.setImageURI(uriList.get(0));
                clickListener.orderItem.imageUri = uriList.get(0);
                clickListener.orderItem.imageName = AppUtils.getDisplayName(clickListener.activity.context, uriList.get(0));
            }
        }
    }
}
