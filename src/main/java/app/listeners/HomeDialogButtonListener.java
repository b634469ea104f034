package app.listeners;

import android.view.View;

import com.torvozo.myhealthchart.activities.ActivityHome;

/**
 * Button handler inside the home rating dialog.
 */
public class HomeDialogButtonListener implements View.OnClickListener {

    public final ActivityHome home;
    public final String title;
    public final String message;
    public final int positionOne;
    public final int positionTwo;

    public HomeDialogButtonListener(
            ActivityHome home,
            String title,
            String message,
            int positionOne,
            int positionTwo
    ) {
        this.home = home;
        this.title = title;
        this.message = message;
        this.positionOne = positionOne;
        this.positionTwo = positionTwo;
    }

    @Override
    public void onClick(View v) {
        // The open rating dialog is closed first so only one is on screen, then the rating step
        // opens for this order (title), with the lab id for a lab order and the pharmacy id
        // otherwise.
        home.ratingDialog.dismiss();
        home.showRatingDialog(message, Integer.parseInt(title), message.equals("lab") ? positionTwo : positionOne);
    }

}
