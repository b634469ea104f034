/*
 * Holds a tabbed search screen rooted in a RelativeLayout: an icon, a TabLayout, a ViewPager, a
 * SuperRecyclerView and a MaterialSearchView. Each is passed to the constructor and stored in a
 * final field.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.torvozo.myhealthchart.materialsearchview.MaterialSearchView;
import com.torvozo.myhealthchart.superrecyclerview.SuperRecyclerView;

public final class SearchTabsBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * tabLayout and viewPager are separate references. The tabs follow the pager's pages only after
   * the two are linked, for example with tabLayout.setupWithViewPager(viewPager).
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final SuperRecyclerView recyclerView;

  @NonNull
  public final MaterialSearchView searchView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The two AppCompatImageView parameters come first, and the first of them becomes iconImage.
   */
  public SearchTabsBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatImageView rightIcon, @NonNull FloatingActionButton dialButton,
      @NonNull FrameLayout overlayLayout, @NonNull TabLayout tabLayout,
      @NonNull SuperRecyclerView recyclerView, @NonNull MaterialSearchView searchView,
      @NonNull Toolbar toolbar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.tabLayout = tabLayout;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.viewPager = viewPager;
  }
}
