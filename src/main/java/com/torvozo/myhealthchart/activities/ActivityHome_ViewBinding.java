/*
 * Wires one click: a tap on the contact-us row runs ActivityHome.onLinearContactUsClick, and
 * unbind removes that listener again.
 */
package com.torvozo.myhealthchart.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvozo.myhealthchart.R;

/**
 * Binds the contact-us link of the home screen to ActivityHome.onLinearContactUsClick.
 */
public class ActivityHome_ViewBinding implements Unbinder {
    private ActivityHome target;
    private View view_contact_us;

    @UiThread
    public ActivityHome_ViewBinding(final ActivityHome target, View source) {
        this.target = target;
        // Throws at bind time if the layout has no mLinearContactUs.
        View view = Utils.findRequiredView(source, R.id.mLinearContactUs, "method 'onLinearContactUsClick'");
        view_contact_us = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLinearContactUsClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Unbinding twice throws; the listener is cleared only on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        view_contact_us.setOnClickListener(null);
        view_contact_us = null;
    }
}
