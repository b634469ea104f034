/*
 * Holds the interactive parts of an options form under a compat linear root. These are a top icon,
 * an action button, a checkbox, a card, two radio buttons, a text view and a RecyclerView list.
 * The constructor takes sixteen views and keeps nine as fields. The two containers, imgMediaType,
 * the three tvOn label texts and the toolbar can be reached only through rootView.
 */
package app.binding;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class OptionsFormBinding {
    @androidx.annotation.NonNull
    public final LinearLayoutCompat rootView;

    @androidx.annotation.NonNull
    public final AppCompatImageView icon;

    @androidx.annotation.NonNull
    public final AppCompatButton button;

    @androidx.annotation.NonNull
    public final CheckBox checkBox;

    @androidx.annotation.NonNull
    public final CardView card;

    /**
     * radioOne and radioTwo are separate fields, and nothing in this class groups them. Whether
     * checking one clears the other depends on the layout or the caller.
     */
    @androidx.annotation.NonNull
    public final RadioButton radioOne;

    @androidx.annotation.NonNull
    public final RadioButton radioTwo;

    /**
     * text is filled from txtOr, not from any of the tvOn texts passed before it.
     */
    @androidx.annotation.NonNull
    public final TextView text;

    /**
     * This is a plain RecyclerView, so it needs a layout manager and an adapter before it shows
     * anything.
     */
    @androidx.annotation.NonNull
    public final RecyclerView list;

    public OptionsFormBinding(@androidx.annotation.NonNull LinearLayoutCompat rootView,
            @androidx.annotation.NonNull AppCompatImageView icon,
            @androidx.annotation.NonNull LinearLayout containerRoot,
            @androidx.annotation.NonNull LinearLayout containerOptions,
            @androidx.annotation.NonNull AppCompatButton button,
            @androidx.annotation.NonNull CheckBox checkBox,
            @androidx.annotation.NonNull AppCompatImageView imgMediaType,
            @androidx.annotation.NonNull CardView card,
            @androidx.annotation.NonNull RadioButton radioOne,
            @androidx.annotation.NonNull RadioButton radioTwo,
            @androidx.annotation.NonNull TextView tvOnMale,
            @androidx.annotation.NonNull TextView tvOnMenBelow18,
            @androidx.annotation.NonNull TextView tvOnMenOver18,
            @androidx.annotation.NonNull TextView txtOr,
            @androidx.annotation.NonNull RecyclerView list,
            @androidx.annotation.NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.icon = icon;
        this.button = button;
        this.checkBox = checkBox;
        this.card = card;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.text = txtOr;
        this.list = list;
    }

}
