/*
 * Reacts to the order rating bar. It records the rating on the order detail activity as a string,
 * sets a feedback message, sets the layout to half opacity and fades it in. A rating at or below
 * 0.5, including 0, is set back to 0.5 and the method returns early.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torvozo.myhealthchart.activities.ActivityOrderDetail1;
import image.picker.StringUtils;

public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final ActivityOrderDetail1 detail;
    public final TextView amountText;
    public final LinearLayout layout;

    public RatingChangeListener(ActivityOrderDetail1 detail, TextView amountText, LinearLayout layout) {
        this.detail = detail;
        this.amountText = amountText;
        this.layout = layout;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The rating is stored before any clamping, so a 0 rating is first stored as "0.0";
        // String.valueOf on a float gives forms like "3.5".
        detail.rating = String.valueOf(ratingBar.getRating());

        // Ratings are compared with exact half-star values, e.g. 3.5 gives "Okay but could be
        // better!"; a value that matches no branch leaves the text and alpha as they were.
        if (ratingBar.getRating() <= 0.5) {
            ratingBar.setRating(0.5f);
            amountText.setText("Not happy need to improve!");
            layout.setAlpha(0.5f);
            // fadeIn is given the layout at alpha 0.5 and a duration of 1000.
            StringUtils.fadeIn(layout, 1000);
            // The early return skips the log lines at the end.
            return;

        } else if (ratingBar.getRating() == 1 || ratingBar.getRating() == 1.5 || ratingBar.getRating() == 0.5) {
            amountText.setText("Not happy need to improve!");
            layout.setAlpha(0.5f);
            StringUtils.fadeIn(layout, 1000);
        } else if (ratingBar.getRating() == 2 || ratingBar.getRating() == 2.5 || ratingBar.getRating() == 3 || ratingBar.getRating() == 3.5) {
            layout.setAlpha(0.5f);
            amountText.setText("Okay but could be better!");
            StringUtils.fadeIn(layout, 1000);
        } else if (ratingBar.getRating() == 4 || ratingBar.getRating() == 4.5) {
            layout.setAlpha(0.5f);
            amountText.setText("Very happy but could be better!");
            StringUtils.fadeIn(layout, 1000);
        } else if (ratingBar.getRating() == 5) {
            layout.setAlpha(0.5f);
            amountText.setText("Excellent!");
            StringUtils.fadeIn(layout, 1000);
        }

        // Logs the stored rating, the callback's rating argument and whether the user made the
        // change.
        Log.e("ratingBar","ratingBar=="+detail.rating);
        Log.e("ratingBar","vvvv=="+rating);
        Log.e("ratingBar","bbbb=="+fromUser);
    }
}
