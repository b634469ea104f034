/*
 * Removes one attachment row from the contact screen. The row's position among the mLinearContent
 * children picks both the image URI to drop and the view to remove, so imageUris and those
 * children must stay in the same order.
 */
package app.listeners;

import android.view.View;

import com.torvozo.myhealthchart.activities.ActivityContactUs;

public class ContactRemoveClickListener implements View.OnClickListener {
    public final ActivityContactUs activity;
    public final View view;

    public ContactRemoveClickListener(ActivityContactUs activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        try {
            int indexOf = activity.mLinearContent.indexOfChild(view);
            activity.imageUris.remove(indexOf);
            activity.mLinearContent.removeViewAt(indexOf);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
