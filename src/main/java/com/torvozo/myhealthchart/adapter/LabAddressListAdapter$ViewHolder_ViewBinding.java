/*
 * Connects the seven child views of an address row to the fields of
 * LabAddressListAdapter.ViewHolder, and releases them again. The constructor looks up each field's
 * view by id in the row and casts it to the declared widget class. unbind drops the target and
 * nulls every field, so the holder no longer refers to those views.
 */
package com.torvozo.myhealthchart.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;

import butterknife.internal.Utils;

public class LabAddressListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public LabAddressListAdapter.ViewHolder target;

    /**
     * A missing id, or a view of another class, makes construction fail, so the row layout must
     * contain all seven ids with these widget types.
     */
    public LabAddressListAdapter$ViewHolder_ViewBinding(LabAddressListAdapter.ViewHolder target, View source) {
        this.target = target;
        target.mTxtName = Utils.castView(Utils.findRequiredView(source, R.id.mTxtName, "field 'mTxtName'"), R.id.mTxtName, "field 'mTxtName'", TextView.class);
        target.txtDefault = Utils.castView(Utils.findRequiredView(source, R.id.txtDefault, "field 'txtDefault'"), R.id.txtDefault, "field 'txtDefault'", TextView.class);
        target.mTxtAddress = Utils.castView(Utils.findRequiredView(source, R.id.mTxtAddress, "field 'mTxtAddress'"), R.id.mTxtAddress, "field 'mTxtAddress'", TextView.class);
        target.mLinearItem = Utils.castView(Utils.findRequiredView(source, R.id.mLinearItem, "field 'mLinearItem'"), R.id.mLinearItem, "field 'mLinearItem'", LinearLayout.class);
        target.mRelEditAddress = Utils.castView(Utils.findRequiredView(source, R.id.mRelEditAddress, "field 'mRelEditAddress'"), R.id.mRelEditAddress, "field 'mRelEditAddress'", RelativeLayout.class);
        target.mRelDeleteAddress = Utils.castView(Utils.findRequiredView(source, R.id.mRelDeleteAddress, "field 'mRelDeleteAddress'"), R.id.mRelDeleteAddress, "field 'mRelDeleteAddress'", RelativeLayout.class);
        target.imgChechk = Utils.castView(Utils.findRequiredView(source, R.id.imgChechk, "field 'imgChechk'"), R.id.imgChechk, "field 'imgChechk'", ImageButton.class);
    }

    @Override
    public void unbind() {
        LabAddressListAdapter.ViewHolder target = this.target;
        // Because the target is set to null below, any later unbind throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTxtName = null;
        target.txtDefault = null;
        target.mTxtAddress = null;
        target.mLinearItem = null;
        target.mRelEditAddress = null;
        target.mRelDeleteAddress = null;
        target.imgChechk = null;
    }
}
