/*
 * Shows saved addresses as rows, each with a name, a default marker, the built address text and a
 * check image. Taps on the row, the check, the edit area and the delete area all go to one shared
 * ItemClickListener, which receives the clicked view and the row position. The single selection is
 * kept in selectedPosition. A qualifying tap or long press stores the row's position there, calls
 * the listener, then redraws every row so that onBindViewHolder moves the check image. selectMode
 * is fixed at construction and decides whether edit, delete and long press also require
 * getIsOrderMedicineAllowed() to be 1.
 */
package com.torvozo.myhealthchart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvozo.myhealthchart.R;

import image.picker.StringUtils;
import e.n.b.callback.ItemClickListener;
import app.model.city.SavedAddress;
import app.support.AppUtils;

import java.util.List;

public class LabManageAddressListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used only to obtain the LayoutInflater in onCreateViewHolder.
     */
    public Context context;
    /**
     * Held by reference and not copied. getItemCount, every bind and every click read it directly,
     * so a caller that changes it must notify the adapter.
     */
    public List<SavedAddress> addresses;

    /**
     * Public and left unset by the constructor. Until a caller assigns it, every click handler
     * returns without selecting or reporting anything.
     */
    public ItemClickListener listener;
    /**
     * -1 matches no adapter position, so no row shows ic_checked until a selection is made.
     * Nothing in the adapter adjusts this value when the list changes.
     */
    public int selectedPosition = -1;
    /**
     * The constructor overwrites this default, so the constructor argument is what counts.
     */
    public boolean selectMode = false;

    public LabManageAddressListAdapter(Context context, List<SavedAddress> addresses, boolean showAddNew, boolean selectMode) {
        this.context = context;
        this.addresses = addresses;
        this.selectMode = selectMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving attachment to the RecyclerView.
        LayoutInflater mInflater = LayoutInflater.from(context);
        View v = mInflater.inflate(R.layout.list_lab_select_address, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public int getItemCount() {
        // The constructor does not check addresses, so it must be non-null by the time the list is
        // laid out.
        return addresses.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates this ViewHolder for every view type.
        ViewHolder mHolder = (ViewHolder) holder;
        // An empty name writes "" explicitly; otherwise a recycled holder would keep the previous
        // row's name.
        if (StringUtils.isNotEmpty(addresses.get(position).getName())) {
            mHolder.mTxtName.setText(addresses.get(position).getName());
        } else {
            mHolder.mTxtName.setText("");
        }

        // The check is a string comparison, so only exactly "true" shows the marker; values such
        // as "TRUE" or "1" hide it.
        if (addresses.get(position).getIsDefault().equals("true"))
            mHolder.txtDefault.setVisibility(View.VISIBLE);
        else mHolder.txtDefault.setVisibility(View.GONE);

        // Inactive addresses are shown faded
        if (addresses.get(position).getIsLabOrderAllowed() != null) {
            // Only "1" counts as active, and any other value gives half opacity. A null value
            // shows the row at full opacity.
            if (addresses.get(position).getIsLabOrderAllowed().equals("1")) {
                mHolder.mLinearItem.setAlpha(1f);
            } else {
                mHolder.mLinearItem.setAlpha(0.5f);
            }
        } else {
            mHolder.mLinearItem.setAlpha(1f);
        }

        mHolder.mTxtAddress.setText(AppUtils.buildAddressText(addresses.get(position)));

        // Every bind sets one of the two images, so a recycled holder never keeps a stale check.
        // Example: after a tap on row 2, selectedPosition is 2 and notifyDataSetChanged rebinds
        // all rows, so row 2 gets ic_checked and the previously checked row gets ic_gray_circle.
        if (selectedPosition == position) {
            mHolder.imgChechk.setImageResource(R.drawable.ic_checked);
        } else
            mHolder.imgChechk.setImageResource(R.drawable.ic_gray_circle);

    }

    /**
     * Non-static, so its handlers read the adapter's current addresses, listener, selectedPosition
     * and selectMode when each click happens.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mTxtName)
        public TextView mTxtName;

        @BindView(R.id.txtDefault)
        public TextView txtDefault;

        @BindView(R.id.mTxtAddress)
        public TextView mTxtAddress;

        @BindView(R.id.imgChechk)
        public ImageButton imgChechk;

        @BindView(R.id.mLinearItem)
        public LinearLayout mLinearItem;

        @BindView(R.id.mRelEditAddress)
        public RelativeLayout mRelEditAddress;

        @BindView(R.id.mRelDeleteAddress)
        public RelativeLayout mRelDeleteAddress;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must come before the listener setup below, because it fills the fields those
            // calls use.
            ButterKnife.bind(this, itemView);

            // A tap on the row body selects and reports only rows whose getIsLabOrderAllowed() is
            // exactly "1". Faded rows ignore the tap, and so do rows with a null value, even
            // though those are drawn at full opacity.
            mLinearItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION (-1) occurs when the holder is no longer tied to an adapter
                    // item, and indexing the list with it would throw.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    if (listener != null) {
                        if (addresses.get(getAdapterPosition()).getIsLabOrderAllowed() != null) {
                            if (addresses.get(getAdapterPosition()).getIsLabOrderAllowed().equals("1")) {
                                Object mObj = addresses.get(getAdapterPosition()).getIsLabOrderAllowed();
                                // The selection is stored before the listener runs, so a listener
                                // that reads selectedPosition sees the new row.
                                // notifyDataSetChanged then moves the check.
                                selectedPosition = getAdapterPosition();
                                listener.onItemClick(v, getAdapterPosition());
                                notifyDataSetChanged();
                            }
                        }
                    }
                }
            });

            // The check image repeats the row-body rule, so tapping either one selects the same
            // row; the listener receives the ImageButton as the view.
            imgChechk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    if (listener != null) {
                        if (addresses.get(getAdapterPosition()).getIsLabOrderAllowed() != null) {
                            if (addresses.get(getAdapterPosition()).getIsLabOrderAllowed().equals("1")) {
                                Object mObj = addresses.get(getAdapterPosition()).getIsLabOrderAllowed();
                                selectedPosition = getAdapterPosition();
                                listener.onItemClick(v, getAdapterPosition());
                                notifyDataSetChanged();
                            }
                        }
                    }
                }
            });

            // In select mode only editable addresses can be edited or deleted
            mRelEditAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    if (selectMode) {
                        // getIsOrderMedicineAllowed() is compared as an int, unlike the string
                        // test on getIsLabOrderAllowed() used for selection. In select mode a row
                        // can therefore be editable but not selectable, or the reverse.
                        if (addresses.get(getAdapterPosition()).getIsOrderMedicineAllowed() != 1) return;
                        if (listener == null) return;
                    } else {
                        if (listener == null) return;
                    }
                    // Edit and delete never touch selectedPosition or redraw the list; the
                    // listener alone decides what to do with the position.
                    listener.onItemClick(v, getAdapterPosition());
                }
            });

            // Uses the same gate as edit; the two differ only in the view handed to the listener.
            mRelDeleteAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    if (selectMode) {
                        if (addresses.get(getAdapterPosition()).getIsOrderMedicineAllowed() != 1) return;
                        if (listener == null) return;
                    } else {
                        if (listener == null) return;
                    }
                    listener.onItemClick(v, getAdapterPosition());
                }
            });

            // In select mode a long press checks the row only when getIsOrderMedicineAllowed() is 1, whereas a
            // tap requires active "1". Outside select mode it only notifies the listener.
            mLinearItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true, even on this early exit, consumes the long press, so no
                    // ordinary click follows it.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return true;
                    if (selectMode) {
                        if (addresses.get(getAdapterPosition()).getIsOrderMedicineAllowed() == 1) {
                            if (listener != null) {
                                selectedPosition = getAdapterPosition();
                                listener.onItemClick(v, getAdapterPosition());
                                notifyDataSetChanged();
                            }
                        }
                    } else {
                        if (listener != null) {
                            listener.onItemClick(v, getAdapterPosition());
                        }
                    }
                    return true;
                }
            });
        }
    }
}
