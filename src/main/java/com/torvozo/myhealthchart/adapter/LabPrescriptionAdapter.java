/*
 * Lists saved prescriptions, each with its name and a reformatted creation date, and forwards taps
 * on the row, the order-now text and the edit icon to one ItemClickListener along with the row
 * position. When attached to an ItemTouchHelper, the nested PrescriptionSwipeCallback moves only
 * the row's foreground layout during a swipe and lifts it above the other rows. It restores that
 * layout in clearView, and on a completed swipe it shows a delete confirmation dialog instead of
 * removing anything. The callback casts its DeleteListener to LabPrescriptionFragment to reach
 * that fragment's context and child fragment manager.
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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.dialogs.DialogDelete;

import image.picker.StringUtils;
import e.n.b.callback.ItemClickListener;
import app.callbacks.LabPrescriptionFragment;
import app.pharmacy.order.detail.Prescription;

import java.util.List;

public class LabPrescriptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<Prescription> prescriptions;
    /**
     * Assigned by callers after construction; while it is null, the three click handlers do
     * nothing.
     */
    public ItemClickListener listener;

    public LabPrescriptionAdapter(Context context, List<Prescription> prescriptions) {
        this.context = context;
        this.prescriptions = prescriptions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        // Inflated against the parent without attaching, so RecyclerView adds the row itself.
        View v = mInflater.inflate(R.layout.list_saved_prescription, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public int getItemCount() {
        return prescriptions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        // An empty name or date writes "", so a recycled row drops the previous prescription's
        // text.
        if (StringUtils.isNotEmpty(prescriptions.get(position).getPrescriptionName())) {
            mHolder.mTxtPrescriptionName.setText(prescriptions.get(position).getPrescriptionName());
        } else {
            mHolder.mTxtPrescriptionName.setText("");
        }

        if (StringUtils.isNotEmpty(prescriptions.get(position).getCreatedAt())) {
            // The stored timestamp is parsed with a date-and-time pattern and rewritten as
            // day-month-year, which drops the time part.
            String formattedDate = StringUtils.formatDate(
                    StringUtils.parseDate(prescriptions.get(position).getCreatedAt(), "yyyy-MM-dd HH:mm:ss"),
                    "dd-MM-yyyy");
            mHolder.mTxtDate.setText(formattedDate);
        } else {
            mHolder.mTxtDate.setText("");
        }
    }

    /**
     * Non-static, so the handlers read the adapter's current listener at tap time.
     */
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

        @BindView(R.id.mIvPrescription)
        public ImageView mIvPrescription;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            mLinearForeGround.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // These handlers pass getAdapterPosition() on without checking for
                        // NO_POSITION, so the listener can receive -1 for a row that has just been
                        // removed.
                        listener.onItemClick(v, getAdapterPosition());
                    }
                }
            });

            mTxtOrderNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (listener != null) listener.onItemClick(v, getAdapterPosition());
                }
            });

            mIvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onItemClick(v, getAdapterPosition());
                }
            });
        }
    }

    /**
     * Static, so it holds no adapter reference and reaches rows only through the holder passed to
     * each call. It casts that holder to this adapter's ViewHolder, so it must be used only with a
     * RecyclerView backed by this adapter.
     */
    public static class PrescriptionSwipeCallback extends ItemTouchHelper.SimpleCallback {

        public DeleteListener deleteListener;


        /**
         * dragDirs and swipeDirs go to SimpleCallback as the allowed directions; the listener is
         * kept for onSwiped.
         */
        public PrescriptionSwipeCallback(int dragDirs, int swipeDirs, DeleteListener listener) {
            super(dragDirs, swipeDirs);
            this.deleteListener = listener;
        }

        @Override
        public int convertToAbsoluteDirection(int dragFlags, int swipeFlags) {
            return super.convertToAbsoluteDirection(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Returns true without moving any item in the list.
            return true;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if (viewHolder != null) {
                final View foregroundView = ((ViewHolder) viewHolder).mLinearForeGround;
            }
        }

        @Override
        public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            LinearLayout mLinearForeGround = ((ViewHolder) viewHolder).mLinearForeGround;
        }


        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Undoes what onChildDraw did. It restores the elevation saved under the
            // item_touch_helper_previous_elevation tag, removes the tag so the next swipe saves
            // the elevation again, and zeroes the translation so the foreground returns over the
            // row.
            View foreground = ((ViewHolder) viewHolder).mLinearForeGround;
            Object tag = foreground.getTag(R.id.item_touch_helper_previous_elevation);
            if (tag instanceof Float) {
                float previousElevation = (Float) tag;
                ViewCompat.setElevation(foreground, previousElevation);
            }
            foreground.setTag(R.id.item_touch_helper_previous_elevation, null);
            foreground.setTranslationX(0.0F);
            foreground.setTranslationY(0.0F);
        }


        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

            // Only the foreground layout is moved, so the rest of the row stays in place
            // underneath and shows more as dX grows.
            final View foreground = ((ViewHolder) viewHolder).mLinearForeGround;

            // Lift only the foreground above the other rows while it is dragged
            if (isCurrentlyActive) {
                Object originalElevation = foreground.getTag(R.id.item_touch_helper_previous_elevation);
                // The tag doubles as a flag: the elevation is saved and raised only on the first
                // active frame, so later frames do not store the raised value as the original.
                if (originalElevation == null) {
                    originalElevation = ViewCompat.getElevation(foreground);
                    // Example: if the other attached rows have elevations 0, 2 and 4, the
                    // foreground is set to 5, one above the highest.
                    float newElevation = 1.0F + getMaxElevation(recyclerView, foreground);
                    ViewCompat.setElevation(foreground, newElevation);
                    foreground.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
                }
            }

            // Applied on every frame, whether active or not, so the settle animation after release
            // also moves the foreground.
            foreground.setTranslationX(dX);
            foreground.setTranslationY(dY);
        }

        /**
         * Scans the RecyclerView's currently attached children, skips the given view, and returns
         * 0 when no other child has a positive elevation.
         */
        private float getMaxElevation(RecyclerView recyclerView, View foreground) {
            float max = 0.0F;
            int childCount = recyclerView.getChildCount();

            for (int i = 0; i < childCount; ++i) {
                View child = recyclerView.getChildAt(i);
                if (child != foreground) {
                    float elevation = ViewCompat.getElevation(child);
                    if (elevation > max) {
                        max = elevation;
                    }
                }
            }

            return max;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // -1 means the holder is no longer tied to an adapter item, in which case no dialog is
            // shown.
            int adapterPosition = viewHolder.getAdapterPosition();
            // deleteListener must be a LabPrescriptionFragment; any other DeleteListener makes
            // this cast throw.
            LabPrescriptionFragment fragment = (LabPrescriptionFragment) deleteListener;
            // Ask for confirmation before deleting the swiped prescription
            if (adapterPosition != -1) {
                DialogDelete delete = DialogDelete.newInstance(fragment.context.getString(R.string.msg_do_you_want_to_delete_prescription));
                // Cancelable, so the user can dismiss the dialog without choosing an option.
                delete.setCancelable(true);
                // Nothing is removed here. The position is handed to a DeleteListener
                // set on the dialog.
                delete.listener = new app.callbacks.DeleteListener(fragment, delete, adapterPosition);
                // Shown through the fragment's child fragment manager, so the dialog is tied to
                // that fragment.
                delete.show(fragment.getChildFragmentManager(), DialogDelete.TAG);
            }
        }


        /**
         * The constructor's parameter type; LabPrescriptionFragment implements it.
         */
        public interface DeleteListener {
            void onDelete(int position);

            void onItemDismiss(int direction, int position);
        }
    }
}
