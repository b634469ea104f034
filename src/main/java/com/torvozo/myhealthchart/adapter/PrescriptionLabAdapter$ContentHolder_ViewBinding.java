/*
 * Connects the image and remove-icon fields of a report row holder to the views of an inflated
 * row, casting each to ImageView, and detaches them on unbind. A second unbind throws, because the
 * held holder is cleared first.
 */
package com.torvozo.myhealthchart.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;

import butterknife.internal.Utils;

public class PrescriptionLabAdapter$ContentHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled; null after unbind.
     */
    public PrescriptionLabAdapter.ContentHolder target;

   
    public PrescriptionLabAdapter$ContentHolder_ViewBinding(PrescriptionLabAdapter.ContentHolder target, View source) {
        this.target = target;

        // Look up each required view and cast it to the field's type
        target.mIvImg = Utils.castView(Utils.findRequiredView(source, R.id.mIvImg, "field 'mIvImg'"), R.id.mIvImg, "field 'mIvImg'", ImageView.class);
        target.mIvRemove = Utils.castView(Utils.findRequiredView(source, R.id.mIvRemove, "field 'mIvRemove'"), R.id.mIvRemove, "field 'mIvRemove'", ImageView.class);
    }

    @Override
    public void unbind() {
        PrescriptionLabAdapter.ContentHolder target = this.target;
        // Null here only on a repeated call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvImg = null;
        target.mIvRemove = null;
    }
}
