/*
 * Keeps a relative-layout root and two AppCompat buttons, leftButton and rightButton, as final
 * fields. The LinearLayout passed as container is not stored, so it is reachable only through
 * rootView.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;

public final class TwoButtonBinding {
    @androidx.annotation.NonNull
    public final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final AppCompatButton leftButton;

    @androidx.annotation.NonNull
    public final AppCompatButton rightButton;

    public TwoButtonBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull AppCompatButton leftButton,
            @androidx.annotation.NonNull AppCompatButton rightButton,
            @androidx.annotation.NonNull LinearLayout container) {
        this.rootView = rootView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

}
