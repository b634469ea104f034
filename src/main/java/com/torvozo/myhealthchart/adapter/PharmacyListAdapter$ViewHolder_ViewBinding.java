/*
 * Connects the nine widget fields of a pharmacy row holder to the views of an inflated row, and
 * detaches them again. The constructor looks up each view by id inside the source view and casts
 * it to the field's type. A row layout that lacks one of these ids, or holds a view of another
 * type under it, therefore fails at construction. unbind releases the held holder, then nulls each
 * field, and a second unbind throws because no holder is left.
 */
package com.torvozo.myhealthchart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;

import butterknife.internal.Utils;

public class PharmacyListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled; null after unbind, which marks the bindings as cleared.
     */
    public PharmacyListAdapter.ViewHolder target;

   
    public PharmacyListAdapter$ViewHolder_ViewBinding(PharmacyListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Look up each required view and cast it to the field's type
        target.mIvPharmacyImg = Utils.castView(Utils.findRequiredView(source, R.id.mIvPharmacyImg, "field 'mIvPharmacyImg'"), R.id.mIvPharmacyImg, "field 'mIvPharmacyImg'", ImageView.class);
        target.mTxtPharmacyName = Utils.castView(Utils.findRequiredView(source, R.id.mTxtPharmacyName, "field 'mTxtPharmacyName'"), R.id.mTxtPharmacyName, "field 'mTxtPharmacyName'", TextView.class);
        target.mTxtAddress = Utils.castView(Utils.findRequiredView(source, R.id.mTxtAddress, "field 'mTxtAddress'"), R.id.mTxtAddress, "field 'mTxtAddress'", TextView.class);
        target.mTxtDiscount = Utils.castView(Utils.findRequiredView(source, R.id.mTxtDiscount, "field 'mTxtDiscount'"), R.id.mTxtDiscount, "field 'mTxtDiscount'", TextView.class);
        target.mTxtRating = Utils.castView(Utils.findRequiredView(source, R.id.mTxtRating, "field 'mTxtRating'"), R.id.mTxtRating, "field 'mTxtRating'", TextView.class);
        target.mTxtDeliveryType = Utils.castView(Utils.findRequiredView(source, R.id.mTxtDeliveryType, "field 'mTxtDeliveryType'"), R.id.mTxtDeliveryType, "field 'mTxtDeliveryType'", TextView.class);
        target.mTxtDistance = Utils.castView(Utils.findRequiredView(source, R.id.mTxtDistance, "field 'mTxtDistance'"), R.id.mTxtDistance, "field 'mTxtDistance'", TextView.class);
        // The container is bound like the text views. The holder attaches its click handler to it
        // right after binding, so it must be found here first.
        target.linearItem = Utils.castView(Utils.findRequiredView(source, R.id.linearItem, "field 'linearItem'"), R.id.linearItem, "field 'linearItem'", LinearLayout.class);
        target.mTxtPharmacyStatus = Utils.castView(Utils.findRequiredView(source, R.id.mTxtPharmacyStatus, "field 'mTxtPharmacyStatus'"), R.id.mTxtPharmacyStatus, "field 'mTxtPharmacyStatus'", TextView.class);
    }

    @Override
    public void unbind() {
        PharmacyListAdapter.ViewHolder target = this.target;
        // Only a repeated call finds the reference already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvPharmacyImg = null;
        target.mTxtPharmacyName = null;
        target.mTxtAddress = null;
        target.mTxtDiscount = null;
        target.mTxtRating = null;
        target.mTxtDeliveryType = null;
        target.mTxtDistance = null;
        target.linearItem = null;
        target.mTxtPharmacyStatus = null;
    }
}
