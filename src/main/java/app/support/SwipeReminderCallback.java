/*
 * Drives swipe gestures on the pill reminder list: a swipe opens a delete confirmation dialog for
 * that row. While the row is dragged, only its foreground view is translated and lifted above its
 * siblings. onChildDraw saves the foreground's original elevation in a view tag the first time it
 * is active, and clearView restores it and resets the translation, so the tag is state shared
 * between the two. Each callback ignores holders that are not PillReminderListAdapter view
 * holders.
 */
package app.support;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.activities.ActivityPillReminderList;
import com.torvozo.myhealthchart.adapter.PillReminderListAdapter;
import com.torvozo.myhealthchart.dialogs.DialogDelete;

import app.listeners.PillReminderDeleteListener;

public class SwipeReminderCallback extends ItemTouchHelper.SimpleCallback {


    public SwipeListener listener;

    public interface SwipeListener {

    }

    public SwipeReminderCallback(int dragDirs, int swipeDirs, SwipeListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return true;
    }

    // Asks for confirmation before deleting the reminder at the holder's position
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        if (viewHolder == null || !(viewHolder instanceof PillReminderListAdapter.ViewHolder)) {
            return;
        }

        // -1 is RecyclerView.NO_POSITION, e.g. for a row already removed from the adapter; then no
        // dialog is shown.
        int adapterPosition = viewHolder.getAdapterPosition();
        // The listener must be an ActivityPillReminderList, since it is cast without a check; the
        // delete listener is given that activity, the dialog and the swiped position.
        ActivityPillReminderList activity = (ActivityPillReminderList) listener;
        if (adapterPosition != -1) {
            DialogDelete dialog = DialogDelete.newInstance(activity.context.getString(R.string.msg_do_you_want_to_delete_reminder));
            dialog.setCancelable(true);
            dialog.listener = new PillReminderDeleteListener(activity, dialog, adapterPosition);
            dialog.show(activity.getSupportFragmentManager(), DialogDelete.TAG);
        }

    }

    // Restores the foreground's previous elevation and resets its translation
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder == null || !(viewHolder instanceof PillReminderListAdapter.ViewHolder)) {
            return;
        }

        final View mLinearForeGround = ((PillReminderListAdapter.ViewHolder) viewHolder).mLinearForeGround;
        // The tag holds the elevation saved by onChildDraw; it is cleared so the next drag records
        // a fresh original.
        final Object tag = mLinearForeGround.getTag(R.id.item_touch_helper_previous_elevation);
        if (tag instanceof Float) {
            ViewCompat.setElevation(mLinearForeGround, (Float) tag);
        }
        mLinearForeGround.setTag(R.id.item_touch_helper_previous_elevation, null);

        // Translation is reset here because onChildDraw moved the foreground directly rather than
        // the whole item view.
        mLinearForeGround.setTranslationX(0.0f);
        mLinearForeGround.setTranslationY(0.0f);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (viewHolder == null || !(viewHolder instanceof PillReminderListAdapter.ViewHolder)) {
            return;
        }

        PillReminderListAdapter.ViewHolder holder = (PillReminderListAdapter.ViewHolder) viewHolder;
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        if (viewHolder == null || !(viewHolder instanceof PillReminderListAdapter.ViewHolder)) {
            return;
        }

        PillReminderListAdapter.ViewHolder holder = (PillReminderListAdapter.ViewHolder) viewHolder;
    }


    // Moves only the foreground view; while active it is raised above the other children
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (viewHolder == null || !(viewHolder instanceof PillReminderListAdapter.ViewHolder)) {
            return;
        }


        final View mLinearForeGround = ((PillReminderListAdapter.ViewHolder) viewHolder).mLinearForeGround;



        // The tag doubles as a marker: once it is set, later active frames skip the elevation
        // search.
        if (isCurrentlyActive) {
            Object originalElevation = mLinearForeGround.getTag(R.id.item_touch_helper_previous_elevation);
            if (originalElevation == null) {
                originalElevation = ViewCompat.getElevation(mLinearForeGround);
                // Starts at 0, so the raised elevation is at least 1 even when every sibling is
                // flat or negative; e.g. siblings at 0, 4 and 2 give 5.
                float maxElevation = 0;
                int childCount = recyclerView.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    final View child = recyclerView.getChildAt(i);
                    if (child != mLinearForeGround) {
                        final float elevation = ViewCompat.getElevation(child);
                        if (elevation > maxElevation) {
                            maxElevation = elevation;
                        }
                    }
                }
                float newElevation = 1f + maxElevation;

                ViewCompat.setElevation(mLinearForeGround, newElevation);
                mLinearForeGround.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
            }
        }




        // Applied on every frame, active or not, so the foreground also follows dX and dY while
        // ItemTouchHelper animates it back or out.
        mLinearForeGround.setTranslationX(dX);
        mLinearForeGround.setTranslationY(dY);

    }

}
