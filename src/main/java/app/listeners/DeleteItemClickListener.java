package app.listeners;

import android.view.View;

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.activities.ActivityReviewOrder1;
import com.torvozo.myhealthchart.dialogs.DialogDelete;

/**
 * Asks for confirmation before removing a manually added order row. The removal itself happens in
 * DeleteConfirmListener.
 */
public class DeleteItemClickListener implements View.OnClickListener {

    public final ActivityReviewOrder1 activity;
    public final View itemView;

    public DeleteItemClickListener(ActivityReviewOrder1 activity, View itemView) {
        this.activity = activity;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        // The index is taken at click time and later used as the position in orderModel.attachments, so
        // the rows and the items must stay in the same order.
        int position = activity.mLinearManualOrderContent.indexOfChild(itemView);


        DialogDelete dialogDelete = DialogDelete.newInstance(activity.context.getString(R.string.msg_do_you_want_to_delete_item));
        dialogDelete.setCancelable(true);
        dialogDelete.listener = new DeleteConfirmListener(activity, dialogDelete, position, itemView);
        dialogDelete.show(activity.getSupportFragmentManager(), DialogDelete.TAG);


    }
}
