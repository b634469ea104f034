/*
 * Wraps a relative-layout root and a footer linear layout from a screen that also has title texts,
 * a dots row and a ViewPager. Only the root and the footer become fields, so the other views have
 * to be found through rootView.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

public final class FooterPagerBinding {
    @androidx.annotation.NonNull
    public final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final LinearLayout footerLayout;

    public FooterPagerBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull TextView tvTitle,
            @androidx.annotation.NonNull TextView tvSubtitle,
            @androidx.annotation.NonNull LinearLayout linearDots,
            @androidx.annotation.NonNull LinearLayout footerLayout,
            @androidx.annotation.NonNull ViewPager pager) {
        this.rootView = rootView;
        this.footerLayout = footerLayout;
    }

}
