/*
 * Exposes an icon, a SuperRecyclerView and an EditText search field under a relative-layout root.
 * The title text and toolbar passed to the constructor have no field.
 */
package app.binding;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.torvozo.myhealthchart.superrecyclerview.SuperRecyclerView;

public final class SearchListBinding {
    @androidx.annotation.NonNull
    public final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final AppCompatImageView icon;

    @androidx.annotation.NonNull
    public final SuperRecyclerView recyclerView;

    /**
     * searchField is a plain EditText, so any filtering of recyclerView as the user types must be
     * wired by the caller, for example with a TextWatcher.
     */
    @androidx.annotation.NonNull
    public final EditText searchField;

    public SearchListBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull AppCompatImageView icon,
            @androidx.annotation.NonNull TextView titleText,
            @androidx.annotation.NonNull SuperRecyclerView recyclerView,
            @androidx.annotation.NonNull EditText searchField,
            @androidx.annotation.NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.icon = icon;
        this.recyclerView = recyclerView;
        this.searchField = searchField;
    }

}
