/*
 * Binds the nine views of one MyCartListAdapter.ViewHolder from an inflated order row and releases
 * them again. The constructor finds each required id in the row, casts it to the declared widget
 * class and assigns it to the matching holder field. unbind clears the stored target before
 * nulling each field, so a holder can be unbound once and any repeat call throws
 * IllegalStateException. The field list here must match the @BindView fields in
 * MyCartListAdapter.ViewHolder.
 */
package com.torvozo.myhealthchart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvozo.myhealthchart.R;

public class MyCartListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public MyCartListAdapter.ViewHolder target;

    /**
     * Each lookup throws as soon as an id is missing from the row or has the wrong widget class,
     * naming the field in the message. The views are assigned in the order listed, so one missing
     * id stops every later assignment.
     */
    public MyCartListAdapter$ViewHolder_ViewBinding(MyCartListAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // mLinearItem and mIvPrescription both get click listeners in the holder constructor, so
        // they must be bound before that constructor continues past ButterKnife.bind.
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
        // Nulling target first makes the null check the single marker of an already cleared
        // binding. A second call skips the field clearing and throws below.
        MyCartListAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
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
        throw new IllegalStateException("Bindings already cleared.");
    }
}
