package app.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Exposes the RelativeLayout root and the caption TextView of a title row as final fields. These
 * two are the only views reachable through the binding.
 */
public final class TitleRowBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView captionText;

  public TitleRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconImage,
      @NonNull RelativeLayout captionBackground, @NonNull TextView captionText) {
    this.rootView = rootView;
    this.captionText = captionText;
  }
}
