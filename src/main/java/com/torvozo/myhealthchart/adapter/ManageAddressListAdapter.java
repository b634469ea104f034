/*
 * Shows saved addresses in a RecyclerView, one row per SavedAddress, with a name, a default tag
 * and an address line built by AppUtils.buildAddressText. The row body, the edit view and the
 * delete view, and a long press on the body, all report to the one ItemClickListener with the
 * touched view and the row position, so the listener tells actions apart by the view it gets. When
 * selectable is true, rows whose getIsOrderMedicineAllowed() is not 1 are drawn at half opacity
 * and every tap on them is dropped. The address list is held by reference and indexed by adapter
 * position both when binding and when handling taps.
 */
package com.torvozo.myhealthchart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvozo.myhealthchart.R;

import e.n.b.callback.ItemClickListener;
import app.model.city.SavedAddress;
import app.support.AppUtils;
import image.picker.StringUtils;

import java.util.List;

public class ManageAddressListAdapter extends RecyclerView.Adapter {
    /**
     * Indexed by adapter position in onBindViewHolder and in every click handler, so its contents
     * must match what the RecyclerView was last notified of.
     */
    public List<SavedAddress> addresses;
    /**
     * May be null. Each handler checks it before calling, so taps before a listener is assigned
     * are ignored.
     */
    public ItemClickListener clickListener;
    public Context context;
    /**
     * Read both when binding, for dimming, and on every tap, for filtering, so both agree on which
     * rows are inactive.
     */
    public boolean selectable = false;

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

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mLinearItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // While selecting, only addresses allowed for medicine orders react
                    if (ViewHolder.this.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        // NO_POSITION (-1) comes back while the row is being removed or the data
                        // has changed but layout has not run yet. Returning here keeps
                        // addresses.get(-1) from throwing.
                        return;
                    }
                    // The && short-circuits, so the list is only read in selecting mode. Example:
                    // selectable true and allowed 0 drops the tap, and allowed 1 passes it on.
                    if (ManageAddressListAdapter.this.selectable && ManageAddressListAdapter.this.addresses.get(ViewHolder.this.getAdapterPosition()).getIsOrderMedicineAllowed() != 1) {
                        return;
                    }
                    if (ManageAddressListAdapter.this.clickListener != null) {
                        ManageAddressListAdapter.this.clickListener.onItemClick(view, ViewHolder.this.getAdapterPosition());
                    }
                }
            });
            // Same guard order as the body tap. The listener receives this edit view, which lets
            // it tell an edit from a select at the same position.
            mRelEditAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ViewHolder.this.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (ManageAddressListAdapter.this.selectable && ManageAddressListAdapter.this.addresses.get(ViewHolder.this.getAdapterPosition()).getIsOrderMedicineAllowed() != 1) {
                        return;
                    }
                    if (ManageAddressListAdapter.this.clickListener != null) {
                        ManageAddressListAdapter.this.clickListener.onItemClick(view, ViewHolder.this.getAdapterPosition());
                    }
                }
            });
            // Delete taps pass through the same two guards and reach the listener with the delete
            // view itself.
            mRelDeleteAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ViewHolder.this.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (ManageAddressListAdapter.this.selectable && ManageAddressListAdapter.this.addresses.get(ViewHolder.this.getAdapterPosition()).getIsOrderMedicineAllowed() != 1) {
                        return;
                    }
                    if (ManageAddressListAdapter.this.clickListener != null) {
                        ManageAddressListAdapter.this.clickListener.onItemClick(view, ViewHolder.this.getAdapterPosition());
                    }
                }
            });
            // Returns true on every path, including the ignored ones, so the long press is always
            // consumed and no ordinary click fires after it. A valid long press is reported with
            // the body view, just like a normal tap.
            mLinearItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (ViewHolder.this.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return true;
                    }
                    if (ManageAddressListAdapter.this.selectable && ManageAddressListAdapter.this.addresses.get(ViewHolder.this.getAdapterPosition()).getIsOrderMedicineAllowed() != 1) {
                        return true;
                    }
                    if (ManageAddressListAdapter.this.clickListener != null) {
                        ManageAddressListAdapter.this.clickListener.onItemClick(view, ViewHolder.this.getAdapterPosition());
                    }
                    return true;
                }
            });
        }
    }

    /**
     * The list is stored, not copied, so later changes by the caller appear here only after the
     * adapter is notified. selectable is copied into the field that binding and every tap handler
     * read.
     */
    public ManageAddressListAdapter(Context context, List<SavedAddress> list, boolean flag, boolean selectable) {
        this.context = context;
        this.addresses = list;
        this.selectable = selectable;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false so the RecyclerView attaches the row itself, while the parent
        // still supplies layout params for the row's root.
        View view = LayoutInflater.from(this.context).inflate(R.layout.list_manage_address, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The name is cleared explicitly when it is not valid, because a recycled holder would
        // otherwise keep showing the previous row's name.
        if (StringUtils.isValidString(this.addresses.get(i).getName())) {
            viewHolder.mTxtName.setText(this.addresses.get(i).getName());
        } else {
            viewHolder.mTxtName.setText("");
        }
        // 0 and 8 are View.VISIBLE and View.GONE. Only the exact string "true" shows the tag, and
        // a null getIsDefault() throws here.
        if (this.addresses.get(i).getIsDefault().equals("true")) {
            viewHolder.txtDefault.setVisibility(0);
        } else {
            viewHolder.txtDefault.setVisibility(8);
        }
        // Dim addresses that cannot be chosen for medicine orders
        if (this.selectable) {
            // Example: allowed 1 gives alpha 1.0 and allowed 0 gives 0.5. In non-selecting mode
            // alpha is never set, so rows keep the layout's alpha.
            viewHolder.mLinearItem.setAlpha(this.addresses.get(i).getIsOrderMedicineAllowed() == 1 ? 1.0f : 0.5f);
        }
        viewHolder.mTxtAddress.setText(AppUtils.buildAddressText(this.addresses.get(i)));
    }

    @Override
    public int getItemCount() {
        // The row count is the list size. An empty list shows no rows and a null list throws.
        return this.addresses.size();
    }
}
