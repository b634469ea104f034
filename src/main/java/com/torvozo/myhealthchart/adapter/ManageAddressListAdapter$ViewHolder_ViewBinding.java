/*
 * Binds the six views of one ManageAddressListAdapter.ViewHolder from an inflated address row and
 * clears them again. The constructor looks up each id in the row, casts it to the field's type and
 * stores it on the holder. unbind drops the target first and then nulls every field, so a second
 * unbind call finds no target and throws.
 */
package com.torvozo.myhealthchart.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvozo.myhealthchart.R;

public class ManageAddressListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ManageAddressListAdapter.ViewHolder target;

    /**
     * Utils.findRequiredView throws if the id is absent from the row, and castView throws if the
     * view found has a different class. The quoted field name goes into those error messages, so a
     * layout missing any of these six ids fails here when the row is inflated rather than later in
     * binding.
     */
    public ManageAddressListAdapter$ViewHolder_ViewBinding(ManageAddressListAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.mTxtName = Utils.castView(Utils.findRequiredView(view, R.id.mTxtName, "field 'mTxtName'"), R.id.mTxtName, "field 'mTxtName'", TextView.class);
        viewHolder.txtDefault = Utils.castView(Utils.findRequiredView(view, R.id.txtDefault, "field 'txtDefault'"), R.id.txtDefault, "field 'txtDefault'", TextView.class);
        viewHolder.mTxtAddress = Utils.castView(Utils.findRequiredView(view, R.id.mTxtAddress, "field 'mTxtAddress'"), R.id.mTxtAddress, "field 'mTxtAddress'", TextView.class);
        viewHolder.mLinearItem = Utils.castView(Utils.findRequiredView(view, R.id.mLinearItem, "field 'mLinearItem'"), R.id.mLinearItem, "field 'mLinearItem'", LinearLayout.class);
        viewHolder.mRelEditAddress = Utils.castView(Utils.findRequiredView(view, R.id.mRelEditAddress, "field 'mRelEditAddress'"), R.id.mRelEditAddress, "field 'mRelEditAddress'", RelativeLayout.class);
        viewHolder.mRelDeleteAddress = Utils.castView(Utils.findRequiredView(view, R.id.mRelDeleteAddress, "field 'mRelDeleteAddress'"), R.id.mRelDeleteAddress, "field 'mRelDeleteAddress'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Reading target into a local and nulling the field before clearing views means only the
        // first unbind call succeeds. Any later call reaches the IllegalStateException below.
        ManageAddressListAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.mTxtName = null;
            viewHolder.txtDefault = null;
            viewHolder.mTxtAddress = null;
            viewHolder.mLinearItem = null;
            viewHolder.mRelEditAddress = null;
            viewHolder.mRelDeleteAddress = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
