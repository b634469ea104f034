/*
 * Holds final references to the views of a card header rooted in a FrameLayout, so code that shows
 * a card can reach each view without looking it up again.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class CardHeaderBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView statusText;

  public CardHeaderBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView imageView, @NonNull TextView titleText, @NonNull TextView labelText,
      @NonNull TextView subtitleText, @NonNull TextView extraText, @NonNull TextView dateText,
      @NonNull TextView valueText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.container = container;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.valueText = valueText;
    this.statusText = statusText;
  }
}
