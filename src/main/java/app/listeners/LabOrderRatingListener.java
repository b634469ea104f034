/*
 * Maps the rating bar in the lab order feedback dialog to a message and shows or hides the
 * feedback options. Each change stores the bar's rating as text in the detail screen's rating
 * field, then picks a message by half-star band. Up to 1.5 asks for improvement, 2 to 3.5 is okay
 * and 4 to 4.5 is very happy, each fading the feedback layout in. A rating of 5 is excellent and
 * fades the layout out.
 */
package app.listeners;

import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torvozo.myhealthchart.activities.ActivityLabOrderDetail;

import image.picker.StringUtils;

// location: app/listeners/LabOrderRatingListener.java
/**
 * Listens for rating bar changes in the lab order feedback dialog.
 * Stores the selected rating string, updates the message and feedback layout, and logs the rating.
 */
public class LabOrderRatingListener implements RatingBar.OnRatingBarChangeListener {

    public final ActivityLabOrderDetail detail;
    public final TextView message;
    public final LinearLayout feedbackLayout;

    public LabOrderRatingListener(ActivityLabOrderDetail detail, TextView message, LinearLayout feedbackLayout) {
        this.detail = detail;
        this.message = message;
        this.feedbackLayout = feedbackLayout;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // String.valueOf gives text such as "3.5" for three and a half stars.
        detail.rating = String.valueOf(ratingBar.getRating());

        // Zero and half a star both land here; for example, a bar reading 0 is set to 0.5 and
        // shows the lowest message.
        if (ratingBar.getRating() <= 0.5f) {
            // The lowest allowed rating is half a star
            ratingBar.setRating(0.5f);
            message.setText("Not happy need to improve!");
            feedbackLayout.setAlpha(1.0f / 2);
            StringUtils.fadeIn(feedbackLayout, 1000);
        } else {
            // Half steps such as 1.5 are exact floats, so == matches them. A value off the half
            // steps matches no branch and leaves the message as it was.
            if (ratingBar.getRating() == 1.0f || ratingBar.getRating() == 1.5f || ratingBar.getRating() == 0.5f) {
                message.setText("Not happy need to improve!");
                feedbackLayout.setAlpha(1.0f / 2);
                StringUtils.fadeIn(feedbackLayout, 1000);
            } else if (ratingBar.getRating() == 2.0f || ratingBar.getRating() == 2.5f || ratingBar.getRating() == 3.0f || ratingBar.getRating() == 3.5f) {
                feedbackLayout.setAlpha(1.0f / 2);
                message.setText("Okay but could be better!");
                StringUtils.fadeIn(feedbackLayout, 1000);
            } else if (ratingBar.getRating() == 4.0f || ratingBar.getRating() == 4.5f) {
                feedbackLayout.setAlpha(1.0f / 2);
                message.setText("Very happy but could be better!");
                StringUtils.fadeIn(feedbackLayout, 1000);
            } else if (ratingBar.getRating() == 5.0f) {
                feedbackLayout.setAlpha(1.0f / 2);
                message.setText("Excellent!");
                StringUtils.fadeOut(feedbackLayout, 1000);
            }

            // These log lines run only for ratings above half a star.
            Log.e("ratingBar", "ratingBar==" + detail.rating);
            Log.e("ratingBar", "vvvv==" + rating);
            Log.e("ratingBar", "bbbb==" + fromUser);
        }
    }
}
