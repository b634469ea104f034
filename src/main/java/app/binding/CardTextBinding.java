/*
 * Wraps a material card root, its inner compat linear layout and one text view as final fields.
 * The constructor just copies its arguments, so all view lookup happens in the caller.
 */
package app.binding;

import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.card.MaterialCardView;

public final class CardTextBinding {
    @androidx.annotation.NonNull
    public final MaterialCardView rootView;

    @androidx.annotation.NonNull
    public final LinearLayoutCompat layout;

    @androidx.annotation.NonNull
    public final TextView text;

    /**
     * Parameter names differ from the fields they fill: contentLayout becomes layout and
     * txtPharmacyName becomes text.
     */
    public CardTextBinding(@androidx.annotation.NonNull MaterialCardView rootView,
            @androidx.annotation.NonNull LinearLayoutCompat contentLayout,
            @androidx.annotation.NonNull TextView txtPharmacyName) {
        this.rootView = rootView;
        this.layout = contentLayout;
        this.text = txtPharmacyName;
    }

}
