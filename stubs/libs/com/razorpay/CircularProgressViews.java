/*
 * Bridge into the Razorpay checkout SDK (the served com.razorpay:checkout AAR): its loader view
 * CircularProgressView is package-private, so the app's loader (image.picker.StringUtils.showLoader)
 * colours it through this class, which sits in the SDK's package. Not a replacement of SDK code.
 */
package com.razorpay;

import android.view.View;

public final class CircularProgressViews {
    private CircularProgressViews() {
    }

    /** Sets the colour of a CircularProgressView (repaints it). */
    public static void setColor(View view, int color) {
        ((CircularProgressView) view).setColor(color);
    }
}
