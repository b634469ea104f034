/*
 * Acts on the option picked in the upload-prescription bottom sheet. "saved" opens the
 * saved-prescriptions screen through the activity's launcher, while "camera" and "gallery" set the
 * activity's image picker to one cropped image and start it.
 */
package app.listeners;

import android.content.Intent;

import com.torvozo.myhealthchart.activities.ActivityOrderMedicine;
import com.torvozo.myhealthchart.activities.ActivitySavedPrescription;
import com.torvozo.myhealthchart.dialogs.DialogBottomUploadPrescription;

import image.picker.MimeTypes;
import app.support.AllowedMimeTypes;
import image.picker.StringUtils;

public class UploadPrescriptionOptionListener implements DialogBottomUploadPrescription.UploadListener {
    public final ActivityOrderMedicine activity;
    public final DialogBottomUploadPrescription dialog;

    public UploadPrescriptionOptionListener(
            ActivityOrderMedicine activityOrderMedicine,
            DialogBottomUploadPrescription dialog
    ) {
        this.activity = activityOrderMedicine;
        this.dialog = dialog;
    }

    @Override
    public void onOptionSelected(String type) {
        // The sheet is dismissed before anything else, so even a blank or unknown option closes it
        // and does nothing more.
        dialog.dismiss();
        if (StringUtils.isNotEmpty(type)) {
            if (type.equals("saved")) {
                Intent launchIntent = new Intent(activity.context, ActivitySavedPrescription.class);
                int requestCode = ActivitySavedPrescription.REQUEST_CODE;
                // Marks the launch as coming from the upload screen.
                launchIntent.putExtra("is_launch_from_upload_screen", true);
                activity.savedPrescriptionLauncher.launch(launchIntent, null);
            } else if (type.equals("camera")) {
                // The picker settings are set on every selection because the camera and gallery
                // paths share one picker but use different mime-type lists.
                activity.imagePicker.allowMultiple = false;
                activity.imagePicker.cropImages = true;
                activity.imagePicker.mimeTypes = MimeTypes.imageMimeTypes;
                activity.imagePicker.takePhoto();
            } else if (type.equals("gallery")) {
                activity.imagePicker.allowMultiple = false;
                activity.imagePicker.cropImages = true;
                activity.imagePicker.mimeTypes = AllowedMimeTypes.imageMimeTypes;
                activity.imagePicker.pickFromGallery();
            }
        }
    }
}
