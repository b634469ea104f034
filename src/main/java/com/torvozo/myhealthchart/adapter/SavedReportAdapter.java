/*
 * Lists saved reports, held as ArticleNote entries, in a RecyclerView with swipe to delete. Rows
 * come from list_saved_report; ViewHolder sends taps on the foreground and edit views to one
 * shared ItemClickListener, and onBindViewHolder writes the name and the date, rewritten from
 * year-first to day-first. SwipeCallback translates only the foreground layout during a gesture,
 * raises it above the other children, and after a swipe opens a DialogDelete whose
 * ReportDeleteListener gets the fragment, the dialog and the position. onSwiped casts
 * swipeListener to OrderPrescriptionFragment, so the callback must be given one.
 */
package com.torvozo.myhealthchart.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.dialogs.DialogDelete;

import image.picker.StringUtils;
import app.callbacks.OrderPrescriptionFragment;
import app.callbacks.ReportDeleteListener;
import e.n.b.callback.ItemClickListener;
import health.articlenote.ArticleNote;

import java.util.List;

public class SavedReportAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * One listener serves every holder; it is set after construction and may be null, which each
     * click handler checks.
     */
    public ItemClickListener listener;
    public List<ArticleNote> articleNotes;

    public SavedReportAdapter(Context context, List<ArticleNote> articleNotes) {
        this.context = context;
        this.articleNotes = articleNotes;
    }

    @Override
    public int getItemCount() {
        return articleNotes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only to build layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.list_saved_report, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder creates only this adapter's ViewHolder, so the cast cannot fail for
        // holders from this adapter.
        ViewHolder viewHolder = (ViewHolder) holder;
        // A blank name or date clears that TextView, so a recycled row does not keep the text it
        // already held.
        if (StringUtils.isValidString(articleNotes.get(position).getName())) {
            viewHolder.mTxtReportName.setText(articleNotes.get(position).getName());
        } else {
            viewHolder.mTxtReportName.setText("");
        }
        if (StringUtils.isValidString(articleNotes.get(position).getDate())) {
            // The stored date is read with the pattern yyyy-MM-dd and written back with
            // dd-MM-yyyy, so the same day is shown day first with dashes kept.
            String newDate = StringUtils.formatDate(StringUtils.parseDate(articleNotes.get(position).getDate(), "yyyy-MM-dd"), "dd-MM-yyyy");
            viewHolder.mTxtDate.setText(newDate);
        } else {
            viewHolder.mTxtDate.setText("");
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mLinearForeGround)
        public LinearLayout mLinearForeGround;
        @BindView(R.id.mTxtReportName)
        public TextView mTxtReportName;
        @BindView(R.id.mTxtDate)
        public TextView mTxtDate;
        @BindView(R.id.mIvEdit)
        public ImageView mIvEdit;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Both views report to the same listener; the receiver tells them apart by the clicked
            // View.
            mLinearForeGround.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onItemClick(view, getAdapterPosition());
                }
            });
            mIvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onItemClick(view, getAdapterPosition());
                }
            });
        }
    }

    /**
     * dragDirs and swipeDirs go straight to SimpleCallback; swipeListener is kept only for
     * onSwiped, which needs an OrderPrescriptionFragment.
     */
    public static class SwipeCallback extends ItemTouchHelper.SimpleCallback {

        public SwipeListener swipeListener;

        public SwipeCallback(int dragDirs, int swipeDirs, SwipeListener swipeListener) {
            super(dragDirs, swipeDirs);
            this.swipeListener = swipeListener;
        }

        @Override
        public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            View itemView = ((ViewHolder) viewHolder).mLinearForeGround;

            // The tag marks a view already raised, so the elevation is worked out once per gesture
            // and clearView removes it. Example: if the other children sit at 1 and 3, the moved
            // view gets 4 and its old value goes into the tag.
            if (isCurrentlyActive && itemView.getTag(R.id.item_touch_helper_previous_elevation) == null) {
                float originalElevation = ViewCompat.getElevation(itemView);
                float newElevation = 0.0f;
                int childCount = recyclerView.getChildCount();

                // Takes the highest elevation among the other children, starting from 0, so a flat
                // list lifts the moved view to 1.
                for (int i = 0; i < childCount; i++) {

                    View child = recyclerView.getChildAt(i);
                    if (child != itemView) {
                        float childElevation = ViewCompat.getElevation(child);

                        if (childElevation > newElevation) {
                            newElevation = childElevation;
                        }
                    }
                }
                ViewCompat.setElevation(itemView, newElevation + 1.0f);
                itemView.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
            }

            // Only the foreground is translated; the base onChildDraw is not called, so the rest
            // of the row stays still.
            itemView.setTranslationX(dX);
            itemView.setTranslationY(dY);
        }

        @Override
        public int convertToAbsoluteDirection(int flags, int layoutDirection) {
            return super.convertToAbsoluteDirection(flags, layoutDirection);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Accepts every move without changing the list or adapter order.
            return true;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if (viewHolder != null) {

                final View foregroundView = ((ViewHolder) viewHolder).mLinearForeGround;
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

            View itemView = ((ViewHolder) viewHolder).mLinearForeGround;

            // Puts back the elevation saved in onChildDraw, clears the tag so the next gesture
            // starts fresh, and resets the foreground to zero offset.
            Object originalElevation = itemView.getTag(R.id.item_touch_helper_previous_elevation);
            if (originalElevation != null && originalElevation instanceof Float) {
                ViewCompat.setElevation(itemView, (Float) originalElevation);
            }
            itemView.setTag(R.id.item_touch_helper_previous_elevation, null);

            itemView.setTranslationX(0.0f);
            itemView.setTranslationY(0.0f);
        }

        @Override
        public void onChildDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            final View foregroundView = ((ViewHolder) viewHolder).mLinearForeGround;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
            // -1 is RecyclerView.NO_POSITION, meaning the holder no longer maps to an item; no
            // dialog is shown then.
            int adapterPosition = viewHolder.getAdapterPosition();
            OrderPrescriptionFragment fragment = (OrderPrescriptionFragment) swipeListener;
            // Ask for confirmation before deleting the swiped report
            if (adapterPosition != -1) {
                DialogDelete dialogDelete = DialogDelete.newInstance(fragment.context.getString(R.string.msg_do_you_want_to_delete_report));
                dialogDelete.setCancelable(true);
                // ReportDeleteListener does the deletion with the fragment, the dialog and the
                // swiped position; nothing is removed from the list here, and the dialog is shown
                // through the fragment's child fragment manager.
                dialogDelete.listener = new ReportDeleteListener(fragment, dialogDelete, adapterPosition);
                dialogDelete.show(fragment.getChildFragmentManager(), DialogDelete.TAG);
            }
        }

        /**
         * onSwiped uses this type only to cast swipeListener to OrderPrescriptionFragment; neither
         * declared method is called here.
         */
        public interface SwipeListener {
            void onDelete(int position);

            void onItemDismiss(int direction, int position);
        }
    }

}
