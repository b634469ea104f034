/*
 * Binds ActivityAnnouncementDetails to its layout. The four display views are looked up by id,
 * cast and stored in the activity, and the back icon gets a debounced click that calls
 * onivBackClick. unbind nulls those fields, detaches the click listener and throws if run twice.
 */
package com.torvozo.myhealthchart.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvozo.myhealthchart.R;

public class ActivityAnnouncementDetails_ViewBinding implements Unbinder {
    public ActivityAnnouncementDetails target;

    /**
     * Held only so unbind can remove the back icon's click listener.
     */
    public View backView;

    public ActivityAnnouncementDetails_ViewBinding(final ActivityAnnouncementDetails target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the given field description if the id is absent from the layout
        // or the view has a different type.
        target.mIvImg = Utils.castView(Utils.findRequiredView(source, R.id.mIvImg, "field 'mIvImg'"), R.id.mIvImg, "field 'mIvImg'", ImageView.class);
        target.mTxtTitle = Utils.castView(Utils.findRequiredView(source, R.id.mTxtTitle, "field 'mTxtTitle'"), R.id.mTxtTitle, "field 'mTxtTitle'", TextView.class);
        target.mTxtDate = Utils.castView(Utils.findRequiredView(source, R.id.mTxtDate, "field 'mTxtDate'"), R.id.mTxtDate, "field 'mTxtDate'", TextView.class);
        target.mTxtDescription = Utils.castView(Utils.findRequiredView(source, R.id.mTxtDescription, "field 'mTxtDescription'"), R.id.mTxtDescription, "field 'mTxtDescription'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onivBackClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onivBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityAnnouncementDetails target = this.target;
        // A null target means unbind already ran, so a second call throws instead of touching
        // cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvImg = null;
        target.mTxtTitle = null;
        target.mTxtDate = null;
        target.mTxtDescription = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
