/*
 * Bundles references for a row built from a compat linear layout root, an inner linear container,
 * an icon and several text views. Callers read and fill the row only through the final fields,
 * which the constructor copies from its arguments. No lookup or check happens here.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class DetailRowBinding {
    @androidx.annotation.NonNull
    public final LinearLayoutCompat rootView;

    @androidx.annotation.NonNull
    public final LinearLayout container;

    @androidx.annotation.NonNull
    public final ImageView icon;

    @androidx.annotation.NonNull
    public final TextView firstText;

    @androidx.annotation.NonNull
    public final TextView secondText;

    @androidx.annotation.NonNull
    public final TextView thirdText;

    /**
     * Arguments map to fields as follows: linearSuccess to container, iamgeViewSuccess to icon,
     * txtSuccessTitle to firstText, txtSuccessLine1 to secondText and txtSuccessBookingLine3 to
     * thirdText.
     */
    public DetailRowBinding(@androidx.annotation.NonNull LinearLayoutCompat rootView,
            @androidx.annotation.NonNull LinearLayout linearSuccess,
            @androidx.annotation.NonNull ImageView iamgeViewSuccess,
            @androidx.annotation.NonNull TextView txtSuccessTitle,
            @androidx.annotation.NonNull TextView txtSuccessLine1,
            @androidx.annotation.NonNull TextView txtSuccessLine2,
            @androidx.annotation.NonNull TextView txtSuccessBookingLine3,
            @androidx.annotation.NonNull TextView txtSuccessNote) {
        this.rootView = rootView;
        this.container = linearSuccess;
        this.icon = iamgeViewSuccess;
        this.firstText = txtSuccessTitle;
        this.secondText = txtSuccessLine1;
        this.thirdText = txtSuccessBookingLine3;
    }

}
