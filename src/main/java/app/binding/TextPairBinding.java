/*
 * Stores a relative-layout root and the text view passed as txtTotalLabel, exposed as text.
 * Nothing is looked up or checked.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

public final class TextPairBinding {
    @androidx.annotation.NonNull
    public final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final TextView text;

    public TextPairBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull TextView txtTotalLabel) {
        this.rootView = rootView;
        this.text = txtTotalLabel;
    }

}
