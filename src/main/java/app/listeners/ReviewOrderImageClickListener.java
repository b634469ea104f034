/*
 * Opens ActivityPhotoView for one image of a medicine order on the review screen, passing the
 * image as the "item" extra.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.torvozo.myhealthchart.activities.ActivityPhotoView;
import com.torvozo.myhealthchart.activities.ActivityReviewOrder1;
import app.pharmacy.order.MedicineOrder;
import image.picker.StringUtils;

public class ReviewOrderImageClickListener implements View.OnClickListener {

    public final ActivityReviewOrder1 activity;
    public final MedicineOrder image;

    @Override
    public void onClick(View view) {
        // A non-empty image string takes priority over imageUri. The URI is used only when the
        // string is empty, and when both are missing the click does nothing.
        if (StringUtils.isNotEmpty(image.image)) {
            Intent intent = new Intent(activity.context, ActivityPhotoView.class);
            intent.putExtra("item", image.image);
            activity.startActivity(intent);
        } else if (image.imageUri != null) {
            Intent photoIntent = new Intent(activity.context, ActivityPhotoView.class);
            // The URI is passed as its string form, the same extra key and type as the image
            // string above.
            photoIntent.putExtra("item", image.imageUri.toString());
            activity.startActivity(photoIntent);
        }
    }

    public ReviewOrderImageClickListener(ActivityReviewOrder1 activity, MedicineOrder image) {
        this.activity = activity;
        this.image = image;
    }
}
