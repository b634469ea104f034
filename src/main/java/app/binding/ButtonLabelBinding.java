/*
 * Holds a relative-layout root, one AppCompat button and one text view as final fields. The
 * constructor only stores its three arguments, so callers must already have found these views in
 * the layout.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

public final class ButtonLabelBinding {
    @androidx.annotation.NonNull
    public final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final AppCompatButton button;

    @androidx.annotation.NonNull
    public final TextView label;

    public ButtonLabelBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull AppCompatButton button,
            @androidx.annotation.NonNull TextView label) {
        this.rootView = rootView;
        this.button = button;
        this.label = label;
    }

}
