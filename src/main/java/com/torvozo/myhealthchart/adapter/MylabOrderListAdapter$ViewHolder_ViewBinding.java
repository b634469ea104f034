/*
 * Connects each annotated field of MylabOrderListAdapter.ViewHolder to its view in an inflated
 * row, and later clears those links. The constructor runs once per holder, when ButterKnife.bind
 * is called from the holder's constructor, and looks up nine views by resource id. unbind reverses
 * this and works only once.
 */
package com.torvozo.myhealthchart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;

import butterknife.internal.Utils;

public class MylabOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Kept so that unbind can find the holder. The first unbind sets it to null, which is what
     * makes a second call fail.
     */
    public MylabOrderListAdapter.ViewHolder holder;

    /**
     * findRequiredView throws if the id is absent from the row, and castView throws if the view
     * has another type. Each names the quoted field in its message, so a layout change that drops
     * or retypes one of these views fails when the row is created rather than when it is bound.
     */
    public MylabOrderListAdapter$ViewHolder_ViewBinding(MylabOrderListAdapter.ViewHolder viewHolder, View view) {
        this.holder = viewHolder;
        viewHolder.mLinearItem = Utils.castView(Utils.findRequiredView(view, R.id.mLinearItem, "field 'mLinearItem'"), R.id.mLinearItem, "field 'mLinearItem'", LinearLayout.class);
        viewHolder.mIvPrescription = Utils.castView(Utils.findRequiredView(view, R.id.mIvPrescription, "field 'mIvPrescription'"), R.id.mIvPrescription, "field 'mIvPrescription'", ImageView.class);
        viewHolder.mTxtPrescriptionName = Utils.castView(Utils.findRequiredView(view, R.id.mTxtPrescriptionName, "field 'mTxtPrescriptionName'"), R.id.mTxtPrescriptionName, "field 'mTxtPrescriptionName'", TextView.class);
        viewHolder.mTxtPharmacyName = Utils.castView(Utils.findRequiredView(view, R.id.mTxtPharmacyName, "field 'mTxtPharmacyName'"), R.id.mTxtPharmacyName, "field 'mTxtPharmacyName'", TextView.class);
        viewHolder.mTxtAddress = Utils.castView(Utils.findRequiredView(view, R.id.mTxtAddress, "field 'mTxtAddress'"), R.id.mTxtAddress, "field 'mTxtAddress'", TextView.class);
        viewHolder.mTxtDiscount = Utils.castView(Utils.findRequiredView(view, R.id.mTxtDiscount, "field 'mTxtDiscount'"), R.id.mTxtDiscount, "field 'mTxtDiscount'", TextView.class);
        viewHolder.mTxtDateTime = Utils.castView(Utils.findRequiredView(view, R.id.mTxtDateTime, "field 'mTxtDateTime'"), R.id.mTxtDateTime, "field 'mTxtDateTime'", TextView.class);
        viewHolder.mTxtStatus = Utils.castView(Utils.findRequiredView(view, R.id.mTxtStatus, "field 'mTxtStatus'"), R.id.mTxtStatus, "field 'mTxtStatus'", TextView.class);
        viewHolder.mTxtPaid = Utils.castView(Utils.findRequiredView(view, R.id.mTxtPaid, "field 'mTxtPaid'"), R.id.mTxtPaid, "field 'mTxtPaid'", TextView.class);
    }

    @Override
    public void unbind() {
        MylabOrderListAdapter.ViewHolder viewHolder = this.holder;
        if (viewHolder != null) {
            this.holder = null;
            viewHolder.mLinearItem = null;
            viewHolder.mIvPrescription = null;
            viewHolder.mTxtPrescriptionName = null;
            viewHolder.mTxtPharmacyName = null;
            viewHolder.mTxtAddress = null;
            viewHolder.mTxtDiscount = null;
            viewHolder.mTxtDateTime = null;
            viewHolder.mTxtStatus = null;
            viewHolder.mTxtPaid = null;
            return;
        }
        // Reached only when holder is already null, that is, when unbind has been called before on
        // this binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
