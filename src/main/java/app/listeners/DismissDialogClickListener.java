/*
 * Click handler that only dismisses the dialog it was given; the activity argument is accepted but
 * never kept.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.torvozo.myhealthchart.activities.ActivityOrderDetail1;

public class DismissDialogClickListener implements View.OnClickListener {
    private final Dialog dialog;

    public DismissDialogClickListener(ActivityOrderDetail1 home, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
