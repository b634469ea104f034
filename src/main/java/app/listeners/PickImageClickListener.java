/*
 * Opens the image picker for one prescription row and sends the chosen image back to that row.
 * Each click installs a new selection listener bound to the row's ImageView and placeholder, then
 * shows the picker dialog.
 */
package app.listeners;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvozo.myhealthchart.activities.ActivityAddDisease;

import java.util.ArrayList;

import image.picker.ImagePickerActivity;

public class PickImageClickListener implements View.OnClickListener {
    public final ActivityAddDisease disease;
    public final ImageView imageView;
    public final TextView placeholderText;

    public PickImageClickListener(ActivityAddDisease disease, ImageView imageView, TextView placeholderText) {
        this.disease = disease;
        this.imageView = imageView;
        this.placeholderText = placeholderText;
    }

    @Override
    public void onClick(View view) {

        // The picker holds a single listener, which is replaced on every click, so the next
        // selection goes to the last row clicked.
        disease.imagePicker.listener = new ImagePickerActivity.OnImagesSelectedListener() {
            @Override
            public void onImagesSelected(ArrayList<Uri> uris) {
                // Only the first URI is used. A null or empty selection changes nothing.
                if (uris != null && uris.size() > 0) {
                    imageView.setImageURI(uris.get(0));
                    // The URI is appended to the end of prescriptionImageUris.
                    // RemovePrescriptionClickListener later removes entries from this list by row
                    // index.
                    disease.prescriptionImageUris.add(uris.get(0));
                    placeholderText.setVisibility(View.GONE);

                }
            }
        };
        disease.imagePicker.showPickerDialog();
    }
}
