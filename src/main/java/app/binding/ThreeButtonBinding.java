/*
 * Holds an icon and three AppCompat buttons under a relative-layout root as final fields. The
 * inner relative layout, filter image, title and toolbar passed in get no field.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

public final class ThreeButtonBinding {
    @androidx.annotation.NonNull
    public final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final AppCompatImageView icon;

    @androidx.annotation.NonNull
    public final AppCompatButton button1;

    @androidx.annotation.NonNull
    public final AppCompatButton button2;

    @androidx.annotation.NonNull
    public final AppCompatButton button3;

    public ThreeButtonBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull RelativeLayout rootChild,
            @androidx.annotation.NonNull AppCompatImageView icon,
            @androidx.annotation.NonNull AppCompatButton btnMyPartners,
            @androidx.annotation.NonNull AppCompatButton btnOurPartners,
            @androidx.annotation.NonNull AppCompatButton btnProvider,
            @androidx.annotation.NonNull AppCompatImageView imgFilter,
            @androidx.annotation.NonNull TextView title,
            @androidx.annotation.NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.icon = icon;
        // button1, button2 and button3 take btnMyPartners, btnOurPartners and btnProvider, in that
        // order. Code that tells the buttons apart by number relies on this mapping.
        this.button1 = btnMyPartners;
        this.button2 = btnOurPartners;
        this.button3 = btnProvider;
    }

}
