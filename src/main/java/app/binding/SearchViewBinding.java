/*
 * Wraps a screen with an icon, a SuperRecyclerView list and a MaterialSearchView under a
 * relative-layout root. The settings icon, title, Shadout divider and toolbar passed to the
 * constructor stay in the view tree but get no field.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.github.sablasvegas.shadout.Shadout;
import com.torvozo.myhealthchart.materialsearchview.MaterialSearchView;
import com.torvozo.myhealthchart.superrecyclerview.SuperRecyclerView;

public final class SearchViewBinding {
    @androidx.annotation.NonNull
    public final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final AppCompatImageView icon;

    @androidx.annotation.NonNull
    public final SuperRecyclerView list;

    @androidx.annotation.NonNull
    public final MaterialSearchView searchView;

    /**
     * This class has no inflate or bind method, so whoever builds it must already have found all
     * eight views.
     */
    public SearchViewBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull AppCompatImageView icon,
            @androidx.annotation.NonNull AppCompatImageView ivSetting,
            @androidx.annotation.NonNull SuperRecyclerView list,
            @androidx.annotation.NonNull MaterialSearchView searchView,
            @androidx.annotation.NonNull TextView title,
            @androidx.annotation.NonNull Shadout viewDivider,
            @androidx.annotation.NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.icon = icon;
        this.list = list;
        this.searchView = searchView;
    }

}
