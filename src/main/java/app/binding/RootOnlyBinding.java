/*
 * Wraps only the RelativeLayout root of a layout, giving callers a typed handle without any child
 * views.
 */
package app.binding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class RootOnlyBinding {
  @NonNull
  public final RelativeLayout rootView;

  public RootOnlyBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }
}
