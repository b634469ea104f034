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
        // The open rating dialog is closed first so only one is on screen, then it is shown again
        // with the stored message and positions.
        home.ratingDialog.dismiss();
        home.showRatingDialog(message, positionOne, positionTwo);
    }

}
