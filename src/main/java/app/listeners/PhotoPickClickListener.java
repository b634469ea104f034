/*
 * Lets the add-disease screen attach a report image. Each click installs a new selection listener
 * on the activity's shared image picker and then opens its picker dialog. Only the first selected
 * image is used: it is shown in imageView, appended to activity.reportImageUris, and the hint is
 * hidden.
 */
package app.listeners;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvozo.myhealthchart.activities.ActivityAddDisease;

import java.util.ArrayList;

import image.picker.ImagePickerActivity;

public class PhotoPickClickListener implements View.OnClickListener {

    public final ActivityAddDisease activity;
    public final ImageView imageView;
    public final TextView hintView;

    public PhotoPickClickListener(ActivityAddDisease activity, ImageView imageView, TextView hintView) {
        this.activity = activity;
        this.imageView = imageView;
        this.hintView = hintView;
    }

    @Override
    public void onClick(View v) {
        ImagePickerActivity imagePicker = activity.imagePicker;
        // Replaced on every click, so the picker reports to the image view whose button was tapped
        // last.
        imagePicker.listener = new ImagePickerActivity.OnImagesSelectedListener() {
            @Override
            public void onImagesSelected(ArrayList<Uri> uri) {
                // A null or empty selection leaves the view, the hint and the URI list unchanged.
                if (uri != null && uri.size() > 0) {
                    imageView.setImageURI(uri.get(0));
                    // Appending keeps the list order in step with the report rows;
                    // RemoveReportImageClickListener uses a row's child index as its index in this
                    // list.
                    activity.reportImageUris.add(uri.get(0));
                    hintView.setVisibility(View.GONE);
                }
            }
        };
        imagePicker.showPickerDialog();
    }
}
