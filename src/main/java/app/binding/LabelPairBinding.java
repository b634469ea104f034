/*
 * Pairs a relative-layout root with the text view passed as tvTotalAmount, exposed as text. The
 * constructor just stores both.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

public final class LabelPairBinding {
    @androidx.annotation.NonNull
    public final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final TextView text;

    public LabelPairBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull TextView tvTotalAmount) {
        this.rootView = rootView;
        this.text = tvTotalAmount;
    }

}
