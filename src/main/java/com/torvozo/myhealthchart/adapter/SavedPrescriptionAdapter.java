/*
 * Lists saved prescriptions, held as Article entries, in a RecyclerView and supports swipe to
 * delete. onCreateViewHolder inflates list_saved_prescription, ViewHolder binds its views and
 * sends taps on the foreground, order-now and edit views to one shared ItemClickListener, and
 * onBindViewHolder writes each article's name and date. SwipeCallback is an ItemTouchHelper
 * callback that moves only the foreground layout during a gesture, lifts it above the other rows,
 * and after a finished swipe asks for confirmation through a DialogDelete. onSwiped casts the
 * swipe listener to SavedPrescriptionFragment, so the callback must be given one.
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
import app.callbacks.SavedPrescriptionFragment;
import app.callbacks.PrescriptionDeleteListener;
import e.n.b.callback.ItemClickListener;
import health.article.Article;

import java.util.List;

public class SavedPrescriptionAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Shared by every holder; the owner sets it after construction and it may stay null, which
     * each click handler allows.
     */
    public ItemClickListener listener;
    public List<Article> articles;

    public SavedPrescriptionAdapter(Context context, List<Article> articles) {
        this.context = context;
        this.articles = articles;
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing the
        // parent still gives the row its layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.list_saved_prescription, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this adapter's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        // A blank name or date clears that TextView, so a recycled row does not keep the text it
        // already held.
        if (StringUtils.isValidString(articles.get(position).getName())) {
            viewHolder.mTxtPrescriptionName.setText(articles.get(position).getName());
        } else {
            viewHolder.mTxtPrescriptionName.setText("");
        }
        if (StringUtils.isValidString(articles.get(position).getDate())) {
            viewHolder.mTxtDate.setText(articles.get(position).getDate());
        } else {
            viewHolder.mTxtDate.setText("");
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mLinearForeGround)
        public LinearLayout mLinearForeGround;
        @BindView(R.id.mTxtPrescriptionName)
        public TextView mTxtPrescriptionName;
        @BindView(R.id.mTxtDate)
        public TextView mTxtDate;
        @BindView(R.id.mTxtOrderNow)
        public TextView mTxtOrderNow;
        @BindView(R.id.mIvEdit)
        public ImageView mIvEdit;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // All three views report to the same listener, so the receiver tells them apart by the
            // clicked View it is passed.
            mLinearForeGround.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onItemClick(view, getAdapterPosition());
                }
            });

            mTxtOrderNow.setOnClickListener(new View.OnClickListener() {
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
     * dragDirs and swipeDirs go straight to SimpleCallback; swipeListener is stored only for
     * onSwiped, which needs it to be a SavedPrescriptionFragment.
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

            // The tag marks a row that is already raised, so the elevation is computed once per
            // gesture and clearView later removes it. Example: if the other children sit at 0, 2
            // and 4, the moved view gets 5 and its old elevation is kept in the tag.
            if (isCurrentlyActive && itemView.getTag(R.id.item_touch_helper_previous_elevation) == null) {
                float originalElevation = ViewCompat.getElevation(itemView);
                float newElevation = 0.0f;
                int childCount = recyclerView.getChildCount();

                // Finds the highest elevation among the RecyclerView's children other than the
                // moved view, starting from 0, so an all-flat list gives the moved view 1.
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

            // Only the foreground follows the finger; the base onChildDraw is not called, so the
            // rest of the row stays in place.
            itemView.setTranslationX(dX);
            itemView.setTranslationY(dY);
        }

        @Override
        public int convertToAbsoluteDirection(int flags, int layoutDirection) {
            return super.convertToAbsoluteDirection(flags, layoutDirection);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Reports every move as accepted but changes neither the list nor the adapter order.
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

            // Restores the elevation saved in onChildDraw, then clears the tag so the next gesture
            // saves a fresh value, and returns the foreground to zero offset.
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
            // -1 is RecyclerView.NO_POSITION, returned when the holder no longer maps to an
            // adapter item; no dialog is shown in that case.
            int adapterPosition = viewHolder.getAdapterPosition();
            SavedPrescriptionFragment fragment = (SavedPrescriptionFragment) swipeListener;
            // Ask for confirmation before deleting the swiped prescription
            if (adapterPosition != -1) {
                DialogDelete dialogDelete = DialogDelete.newInstance(fragment.context.getString(R.string.msg_do_you_want_to_delete_prescription));
                dialogDelete.setCancelable(true);
                // Deletion is left to PrescriptionDeleteListener, which gets the fragment, the
                // dialog and the swiped position; nothing is removed from the list here.
                dialogDelete.listener = new PrescriptionDeleteListener(fragment, dialogDelete, adapterPosition);
                // Shown through the fragment's child fragment manager, so the dialog belongs to
                // that fragment.
                dialogDelete.show(fragment.getChildFragmentManager(), DialogDelete.TAG);
            }
        }

        /**
         * Declares no methods; it only types swipeListener, which onSwiped casts to
         * SavedPrescriptionFragment.
         */
        public interface SwipeListener {
        }
    }

}
