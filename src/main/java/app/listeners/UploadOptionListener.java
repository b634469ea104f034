/*
 * Acts on the choice made in the upload-prescription bottom sheet. "saved" opens the saved
 * prescriptions list through prescriptionLauncher, marked as launched from this screen. "camera"
 * and "gallery" set the activity's image picker to a single cropped image, then start a capture or
 * a gallery pick. Empty or unknown actions only close the sheet.
 */
package app.listeners;

import android.content.Intent;

import com.torvozo.myhealthchart.activities.ActivitySavedPrescription;
import com.torvozo.myhealthchart.activities.ActivityUploadPrescriptoin;
import com.torvozo.myhealthchart.dialogs.DialogBottomUploadPrescription;

import app.support.AllowedMimeTypes;
import image.picker.MimeTypes;
import image.picker.StringUtils;

public class UploadOptionListener implements DialogBottomUploadPrescription.UploadListener {

    public final ActivityUploadPrescriptoin activity;
    public final DialogBottomUploadPrescription dialog;


    public UploadOptionListener(ActivityUploadPrescriptoin activity,
                                DialogBottomUploadPrescription dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onOptionSelected(String action) {
        // The sheet is closed first, whatever was chosen.
        dialog.dismiss();
        if (StringUtils.isNotEmpty(action)) {
            if (action.equals("saved")) {
                Intent intent = new Intent(activity.context, ActivitySavedPrescription.class);
                intent.putExtra("is_launch_from_upload_screen", true);
                activity.prescriptionLauncher.launch(intent, null);
            } else if (action.equals("camera")) {

                // The picker object is held by the activity, so its settings are set again on each
                // use rather than relying on earlier values.
                activity.imagePicker.allowMultiple = false;
                activity.imagePicker.cropImages = true;
                // The camera path uses MimeTypes.imageMimeTypes while the gallery path uses
                // AllowedMimeTypes.imageMimeTypes; the two lists come from different classes.
                activity.imagePicker.mimeTypes = MimeTypes.imageMimeTypes;
                activity.imagePicker.takePhoto();
            } else if (action.equals("gallery")) {
                activity.imagePicker.allowMultiple = false;
                activity.imagePicker.cropImages = true;
                activity.imagePicker.mimeTypes = AllowedMimeTypes.imageMimeTypes;
                activity.imagePicker.pickFromGallery();
            }
        }
    }
}
