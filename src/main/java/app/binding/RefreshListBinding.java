/*
 * Gives typed access to a list screen under a relative-layout root: an icon, a button, a
 * container, a RecyclerView list and a SwipeRefreshLayout. The constructor also takes nested
 * EmptyStateBinding and LogoBinding objects, an image, a title and a toolbar. None of those get a
 * field, so their views must be reached through rootView.
 */
package app.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListBinding {
    @androidx.annotation.NonNull
    public final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final AppCompatImageView icon;

    @androidx.annotation.NonNull
    public final Button button;

    @androidx.annotation.NonNull
    public final LinearLayout container;

    @androidx.annotation.NonNull
    public final RecyclerView list;

    /**
     * SwipeRefreshLayout keeps showing its spinner until setRefreshing(false) is called. Code that
     * starts a reload through this field must end it here too.
     */
    @androidx.annotation.NonNull
    public final SwipeRefreshLayout refreshLayout;

    public RefreshListBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull AppCompatImageView icon,
            @androidx.annotation.NonNull Button button,
            @androidx.annotation.NonNull EmptyStateBinding emptyState,
            @androidx.annotation.NonNull AppCompatImageView imgEmptyState,
            @androidx.annotation.NonNull LinearLayout container,
            @androidx.annotation.NonNull LogoBinding progressView,
            @androidx.annotation.NonNull RecyclerView list,
            @androidx.annotation.NonNull SwipeRefreshLayout refreshLayout,
            @androidx.annotation.NonNull TextView title,
            @androidx.annotation.NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.icon = icon;
        this.button = button;
        this.container = container;
        this.list = list;
        this.refreshLayout = refreshLayout;
    }

}
