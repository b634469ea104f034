/*
 * Exposes the RelativeLayout root and the caption TextView of an image-with-caption layout as
 * final fields. These two are the only views reachable through the binding.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ImageCaptionBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView captionText;

  public ImageCaptionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull RelativeLayout captionBackground, @NonNull TextView captionText) {
    this.rootView = rootView;
    this.captionText = captionText;
  }
}
