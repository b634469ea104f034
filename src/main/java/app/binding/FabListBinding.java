/*
 * Holds a frame-layout root, a floating action button and a SuperRecyclerView list as final
 * fields. The constructor stores its three arguments unchanged, so callers must locate all three
 * views beforehand.
 */
package app.binding;

import android.widget.FrameLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torvozo.myhealthchart.superrecyclerview.SuperRecyclerView;

public final class FabListBinding {
    @androidx.annotation.NonNull
    public final FrameLayout rootView;

    @androidx.annotation.NonNull
    public final FloatingActionButton fab;

    @androidx.annotation.NonNull
    public final SuperRecyclerView list;

    public FabListBinding(@androidx.annotation.NonNull FrameLayout rootView,
            @androidx.annotation.NonNull FloatingActionButton fab,
            @androidx.annotation.NonNull SuperRecyclerView list) {
        this.rootView = rootView;
        this.fab = fab;
        this.list = list;
    }

}
