/*
 * Lists saved addresses for picking one, marking the default address and the chosen row, and
 * dimming rows whose flags disallow an order. Rows are bound from addresses by position. A tap on
 * a row or its check button selects it only when its lab-order flag is "1": it stores
 * selectedPosition and selectedStatus, notifies itemClickListener and rebinds every row so the
 * check mark moves. Edit, delete and long-press go to the same listener and are gated in
 * selectionMode by the medicine-order flag. Every handler needs the listener set before it does
 * anything.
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
import app.model.city.SavedAddress;
import app.support.AppUtils;
import e.n.b.callback.ItemClickListener;

import java.util.List;

public class LabAddressListAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<SavedAddress> addresses;
    public ItemClickListener itemClickListener;
    /**
     * Holds the lab-order flag of the last row chosen through the row or the check button; the
     * long-press path leaves it unchanged.
     */
    public String selectedStatus;

    /**
     * Set in the constructor from the fourth argument. It switches both the opacity rule and the
     * gates on edit, delete and long-press.
     */
    public boolean selectionMode = false;
    /**
     * -1 means no row is selected, so every row shows the gray circle until a selection is made.
     */
    public int selectedPosition = -1;

    // The third argument is not used.
    public LabAddressListAdapter(Context context, List<SavedAddress> addresses, boolean selectionMode, boolean active) {
        this.context = context;
        this.addresses = addresses;
        this.selectionMode = active;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_lab_select_address, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ViewHolder holder2 = (ViewHolder) holder;

        // The name is set only when isNotEmpty passes; otherwise the reused text view is cleared.
        if (StringUtils.isNotEmpty(addresses.get(position).getName())) {
            holder2.mTxtName.setText(addresses.get(position).getName());
        } else {
            holder2.mTxtName.setText("");
        }
        // "1" gives full opacity and any other non-null value gives half. A null value gives full
        // opacity.
        if (addresses.get(position).getIsLabOrderAllowed() != null) {
            if (addresses.get(position).getIsLabOrderAllowed().equals("1")) {
                holder2.mLinearItem.setAlpha(1);
            } else {
                holder2.mLinearItem.setAlpha(0.5f);
            }
        } else {
            holder2.mLinearItem.setAlpha(1);
        }

        // The badge shows only when the flag string is exactly "true", with case mattering.
        if (addresses.get(position).getIsDefault().equals("true"))

            holder2.txtDefault.setVisibility(View.VISIBLE);
        else
            holder2.txtDefault.setVisibility(View.GONE);

        // This runs after the lab-order check, so in selection mode the medicine-order flag
        // decides the final opacity: 1 gives full, any other value half.
        if (selectionMode) {
            if (addresses.get(position).getIsOrderMedicineAllowed() == 1) {
                holder2.mLinearItem.setAlpha(1);

            } else {
                holder2.mLinearItem.setAlpha(0.5f);
            }
        }

        holder2.mTxtAddress.setText(AppUtils.buildAddressText(addresses.get(position)));
        // Only the row whose position equals selectedPosition gets the checked drawable; while
        // selectedPosition is -1, none do.
        if (selectedPosition == position)
            holder2.imgChechk.setImageResource(R.drawable.ic_checked);
        else
            holder2.imgChechk.setImageResource(R.drawable.ic_gray_circle);
    }


    @Override
    public int getItemCount() {
        return addresses.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mTxtName)
        public TextView mTxtName;
        @BindView(R.id.txtDefault)
        public TextView txtDefault;
        @BindView(R.id.mTxtAddress)
        public TextView mTxtAddress;

        @BindView(R.id.mLinearItem)
        public LinearLayout mLinearItem;

        @BindView(R.id.mRelEditAddress)
        public RelativeLayout mRelEditAddress;

        @BindView(R.id.mRelDeleteAddress)
        public RelativeLayout mRelDeleteAddress;

        @BindView(R.id.imgChechk)
        public ImageButton imgChechk;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            mLinearItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A holder that is being removed or not yet laid out reports NO_POSITION (-1),
                    // which would make addresses.get fail, so the tap is dropped.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Selection needs a listener and a lab-order flag of exactly "1". A dimmed row
                    // with any other flag, or with a null one, ignores the tap.
                    if (itemClickListener != null && addresses.get(getAdapterPosition()).getIsLabOrderAllowed() != null && addresses.get(getAdapterPosition()).getIsLabOrderAllowed().equals("1")) {
                        selectedStatus = addresses.get(getAdapterPosition()).getIsLabOrderAllowed();
                        selectedPosition = getAdapterPosition();
                        itemClickListener.onItemClick(view, getAdapterPosition());
                        // Every row is rebound because the previously checked row must switch back
                        // to the gray circle, and its position is not kept.
                        notifyDataSetChanged();
                    }
                }
            });

            // The check button repeats the row's selection rule, so tapping either one selects the
            // same way.
            imgChechk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    if (itemClickListener != null && addresses.get(getAdapterPosition()).getIsLabOrderAllowed() != null && addresses.get(getAdapterPosition()).getIsLabOrderAllowed().equals("1")) {
                        selectedStatus = addresses.get(getAdapterPosition()).getIsLabOrderAllowed();
                        selectedPosition = getAdapterPosition();
                        itemClickListener.onItemClick(view, getAdapterPosition());
                        notifyDataSetChanged();
                    }
                }
            });

            mRelEditAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

                    // In selection mode, edit is reported only for rows whose medicine-order flag
                    // is 1; otherwise every edit tap reaches the listener.
                    if (selectionMode) {
                        if (addresses.get(getAdapterPosition()).getIsOrderMedicineAllowed() == 1
                                && itemClickListener != null) {
                            itemClickListener.onItemClick(view, getAdapterPosition());
                        }
                    } else {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(view, getAdapterPosition());
                        }
                    }
                }
            });

            mRelDeleteAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

                    // Same gate as edit: in selection mode, only rows with a medicine-order flag
                    // of 1 report the delete tap.
                    if (selectionMode) {
                        if (addresses.get(getAdapterPosition()).getIsOrderMedicineAllowed() == 1 && itemClickListener != null) {
                            itemClickListener.onItemClick(view, getAdapterPosition());
                        }
                    } else {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(view, getAdapterPosition());
                        }
                    }
                }
            });

            mLinearItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press, even when the position is gone, so
                    // no ordinary click follows it.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return true;
                    // Unlike a plain tap, a long press in selection mode selects by the
                    // medicine-order flag rather than the lab-order flag, and leaves
                    // selectedStatus unchanged. Outside selection mode it only notifies the
                    // listener and does not move the check mark.
                    if (selectionMode) {
                        if (addresses.get(getAdapterPosition()).getIsOrderMedicineAllowed() == 1 && itemClickListener != null) {

                            selectedPosition = getAdapterPosition();
                            itemClickListener.onItemClick(v, getAdapterPosition());
                            notifyDataSetChanged();

                        }
                    } else {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(v, getAdapterPosition());
                        }
                    }
                    return true;
                }
            });
        }
    }
}
