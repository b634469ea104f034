/*
 * Click listener whose only action is to dismiss the dialog given to its constructor, whatever
 * view was clicked.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

import com.torvozo.myhealthchart.fragments.OrderFragment;

public class OrderDialogCloseListener implements View.OnClickListener {

    public final Dialog dialog;


    public OrderDialogCloseListener(OrderFragment fragment, Dialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
