/*
 * Collects the views of a dashboard screen under a coordinator-layout root. These are four cards,
 * a header and a content area, a frame container, two icons, a RecyclerView list, two ViewPager2
 * pagers with a CircleIndicator3, and two titles. The constructor takes twenty-three views and
 * copies sixteen into final fields, each field taking the argument of the same name. The plain
 * image views, the three inner linear layouts and textOne and textTwo have no field. Callers that
 * need them must search rootView.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import me.relex.circleindicator.CircleIndicator3;

public final class HomeDashboardBinding {
    @androidx.annotation.NonNull
    public final CoordinatorLayout rootView;

    @androidx.annotation.NonNull
    public final CardView cardOne;

    /**
     * The binding only holds this CircleIndicator3. Connecting it to one of the ViewPager2 pagers
     * is up to the caller.
     */
    @androidx.annotation.NonNull
    public final CircleIndicator3 indicator;

    @androidx.annotation.NonNull
    public final RelativeLayout headerLayout;

    @androidx.annotation.NonNull
    public final RelativeLayout contentLayout;

    @androidx.annotation.NonNull
    public final FrameLayout container;

    @androidx.annotation.NonNull
    public final CardView cardTwo;

    @androidx.annotation.NonNull
    public final CardView cardThree;

    @androidx.annotation.NonNull
    public final CardView cardFour;

    @androidx.annotation.NonNull
    public final AppCompatImageView iconOne;

    @androidx.annotation.NonNull
    public final AppCompatImageView iconTwo;

    /**
     * This is a plain RecyclerView, unlike the SuperRecyclerView lists in other bindings. It shows
     * no rows until a layout manager and an adapter are set on it.
     */
    @androidx.annotation.NonNull
    public final RecyclerView list;

    @androidx.annotation.NonNull
    public final TextView titleOne;

    /**
     * pagerOne and pagerTwo are separate ViewPager2 instances, so each needs its own adapter.
     */
    @androidx.annotation.NonNull
    public final ViewPager2 pagerOne;

    @androidx.annotation.NonNull
    public final ViewPager2 pagerTwo;

    @androidx.annotation.NonNull
    public final TextView titleTwo;

    public HomeDashboardBinding(@androidx.annotation.NonNull CoordinatorLayout rootView,
            @androidx.annotation.NonNull CardView cardOne,
            @androidx.annotation.NonNull ImageView imageOne,
            @androidx.annotation.NonNull ImageView imageTwo,
            @androidx.annotation.NonNull CircleIndicator3 indicator,
            @androidx.annotation.NonNull RelativeLayout headerLayout,
            @androidx.annotation.NonNull RelativeLayout contentLayout,
            @androidx.annotation.NonNull FrameLayout container,
            @androidx.annotation.NonNull LinearLayout layoutOne,
            @androidx.annotation.NonNull CardView cardTwo,
            @androidx.annotation.NonNull CardView cardThree,
            @androidx.annotation.NonNull CardView cardFour,
            @androidx.annotation.NonNull AppCompatImageView iconOne,
            @androidx.annotation.NonNull LinearLayout layoutTwo,
            @androidx.annotation.NonNull LinearLayout layoutThree,
            @androidx.annotation.NonNull AppCompatImageView iconTwo,
            @androidx.annotation.NonNull RecyclerView list,
            @androidx.annotation.NonNull TextView titleOne,
            @androidx.annotation.NonNull ViewPager2 pagerOne,
            @androidx.annotation.NonNull ViewPager2 pagerTwo,
            @androidx.annotation.NonNull TextView textOne,
            @androidx.annotation.NonNull TextView textTwo,
            @androidx.annotation.NonNull TextView titleTwo) {
        // Each assignment copies the argument of the same name; no view is looked up or changed
        // here.
        this.rootView = rootView;
        this.cardOne = cardOne;
        this.indicator = indicator;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.container = container;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.cardFour = cardFour;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.list = list;
        this.titleOne = titleOne;
        this.pagerOne = pagerOne;
        this.pagerTwo = pagerTwo;
        this.titleTwo = titleTwo;
    }

}
