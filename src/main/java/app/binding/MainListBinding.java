/*
 * Collects the views of a list screen rooted in a LinearLayoutCompat: a RecyclerView, a
 * SwipeRefreshLayout, header and footer layouts, two buttons and several text labels. Two members
 * are themselves bindings, EmptyStateBinding and LogoBinding, so the views of those nested layouts
 * are reached through their own fields. Everything is handed in by the constructor and kept in
 * final fields.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class MainListBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final LinearLayoutCompat headerLayout;

  @NonNull
  public final LinearLayoutCompat footerLayout;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatButton secondaryButton;

  /**
   * contentLayout holds a nested EmptyStateBinding rather than a View, so its views are reached
   * one level down, through a field of that binding.
   */
  @NonNull
  public final EmptyStateBinding contentLayout;

  @NonNull
  public final LinearLayout listLayout;

  /**
   * emptyState likewise holds a LogoBinding, and code that needs its views goes through that
   * binding's own fields.
   */
  @NonNull
  public final LogoBinding emptyState;

  @NonNull
  public final RecyclerView recyclerList;

  /**
   * refreshLayout is a SwipeRefreshLayout. Its refreshing indicator stays visible after a pull
   * until setRefreshing(false) is called on it.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  /**
   * Many parameters share a type, such as the three LinearLayoutCompat layouts and the six
   * TextViews. A swap at a call site still compiles but binds the wrong view, so argument order
   * must match this list.
   */
  public MainListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView iconImage, @NonNull LinearLayoutCompat headerLayout,
      @NonNull LinearLayoutCompat footerLayout, @NonNull LinearLayoutCompat emptyLayout,
      @NonNull AppCompatButton primaryButton, @NonNull AppCompatButton secondaryButton,
      @NonNull EmptyStateBinding contentLayout, @NonNull AppCompatImageView emptyIcon,
      @NonNull LinearLayout listLayout, @NonNull LogoBinding emptyState,
      @NonNull RecyclerView recyclerList, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull RelativeLayout emptyTitle,
      @NonNull Toolbar toolbar, @NonNull TextView labelOne, @NonNull TextView labelTwo,
      @NonNull TextView labelThree, @NonNull TextView labelFour) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.contentLayout = contentLayout;
    this.listLayout = listLayout;
    this.emptyState = emptyState;
    this.recyclerList = recyclerList;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    // The field emptyLayout is filled from the RelativeLayout parameter named emptyTitle.
    this.emptyLayout = emptyTitle;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
  }
}
