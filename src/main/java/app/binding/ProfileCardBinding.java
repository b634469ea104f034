/*
 * Holds references for a screen with a relative-layout root, an icon, a case image, a
 * SuperRecyclerView list, an AppCompat title view and three text views. The constructor receives
 * sixteen views and keeps eight as fields. The material card, the selected-pharmacy container, the
 * arrow, the two inner relative layouts, the toolbar, and the email and prescription-details texts
 * are reachable only through rootView.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.card.MaterialCardView;
import com.torvozo.myhealthchart.superrecyclerview.SuperRecyclerView;

public final class ProfileCardBinding {
    @androidx.annotation.NonNull
    public final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final AppCompatImageView icon;

    @androidx.annotation.NonNull
    public final ImageView imageView;

    @androidx.annotation.NonNull
    public final SuperRecyclerView list;

    @androidx.annotation.NonNull
    public final AppCompatTextView titleView;

    @androidx.annotation.NonNull
    public final TextView firstText;

    @androidx.annotation.NonNull
    public final TextView secondText;

    @androidx.annotation.NonNull
    public final TextView thirdText;

    public ProfileCardBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull MaterialCardView newCaseLayout,
            @androidx.annotation.NonNull AppCompatImageView icon,
            @androidx.annotation.NonNull LinearLayoutCompat linearSelectedPharmacy,
            @androidx.annotation.NonNull AppCompatImageView ivArrow,
            @androidx.annotation.NonNull ImageView ivCase,
            @androidx.annotation.NonNull SuperRecyclerView list,
            @androidx.annotation.NonNull AppCompatTextView titleView,
            @androidx.annotation.NonNull TextView tvPrescriptionDetails,
            @androidx.annotation.NonNull RelativeLayout linearNewCase,
            @androidx.annotation.NonNull RelativeLayout rlmMainLayout,
            @androidx.annotation.NonNull Toolbar toolbar,
            @androidx.annotation.NonNull TextView txtAddress,
            @androidx.annotation.NonNull TextView txtMessage,
            @androidx.annotation.NonNull TextView txtPharmacyEmail,
            @androidx.annotation.NonNull TextView txtSelectedPharmacyTitle) {
        this.rootView = rootView;
        this.icon = icon;
        // imageView is filled from ivCase, not from ivArrow.
        this.imageView = ivCase;
        this.list = list;
        this.titleView = titleView;
        // firstText, secondText and thirdText are filled from txtAddress, txtMessage and
        // txtSelectedPharmacyTitle, in that order.
        this.firstText = txtAddress;
        this.secondText = txtMessage;
        this.thirdText = txtSelectedPharmacyTitle;
    }

}
