/*
 * Connects a prescription-item row's child views to the fields of
 * LabAdapterPrescriptionItems.ViewHolder and releases them again. The constructor fills all four
 * fields from the row view, and unbind clears them, so the two calls pair once per holder.
 */
package com.torvozo.myhealthchart.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;

import butterknife.internal.Utils;

public class LabAdapterPrescriptionItems$ViewHolder_ViewBinding implements Unbinder {
    public LabAdapterPrescriptionItems.ViewHolder target;

    /**
     * Each lookup uses the id the field's annotation binds. findRequiredView fails if the id is
     * absent from source, and castView fails if the found view is not of the given class.
     */
    public LabAdapterPrescriptionItems$ViewHolder_ViewBinding(LabAdapterPrescriptionItems.ViewHolder target, View source) {
        this.target = target;
        target.mTxtDocumentCount = Utils.castView(Utils.findRequiredView(source, R.id.mTxtDocumentCount, "field 'mTxtDocumentCount'"), R.id.mTxtDocumentCount, "field 'mTxtDocumentCount'", TextView.class);
        target.mFrmItemLayout = Utils.castView(Utils.findRequiredView(source, R.id.mFrmItemLayout, "field 'mFrmItemLayout'"), R.id.mFrmItemLayout, "field 'mFrmItemLayout'", FrameLayout.class);
        target.mIvImg = Utils.castView(Utils.findRequiredView(source, R.id.mIvImg, "field 'mIvImg'"), R.id.mIvImg, "field 'mIvImg'", ImageView.class);
        target.mIvMimeType = Utils.castView(Utils.findRequiredView(source, R.id.mIvMimeType, "field 'mIvMimeType'"), R.id.mIvMimeType, "field 'mIvMimeType'", ImageView.class);
    }

    @Override
    public void unbind() {
        LabAdapterPrescriptionItems.ViewHolder target = this.target;
        // Because the target is set to null below, any later unbind throws here instead of
        // clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTxtDocumentCount = null;
        target.mFrmItemLayout = null;
        target.mIvImg = null;
        target.mIvMimeType = null;
    }
}
