/*
 * Click handler that dismisses the given dialog and then sends the contact activity a back press,
 * in that order; the clicked view itself is ignored.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.torvozo.myhealthchart.activities.ActivityContactUs;

public class ContactDialogClickListener implements View.OnClickListener {
    public final ActivityContactUs activity;
    public final Dialog dialog;

    public ContactDialogClickListener(ActivityContactUs activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.onBackPressed();
    }
}
