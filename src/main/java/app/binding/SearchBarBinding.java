/*
 * Holds the views of a search screen rooted in a LinearLayoutCompat: an icon, a submit button, a
 * search EditText and a SuperRecyclerView list. All of them are supplied to the constructor and
 * stored in final fields.
 */
package app.binding;

import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import com.torvozo.myhealthchart.superrecyclerview.SuperRecyclerView;
import com.torvozo.myhealthchart.view.NoChangingBackgroundTextInputLayout;

public final class SearchBarBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final SuperRecyclerView itemList;

  /**
   * The first AppCompatImageView argument becomes iconImage, and the later one is passed as
   * logoImage. Giving the two image views in the other order still compiles but exposes the wrong
   * icon.
   */
  public SearchBarBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatButton submitButton,
      @NonNull EditText searchInput, @NonNull AppCompatImageView logoImage,
      @NonNull NoChangingBackgroundTextInputLayout radioText, @NonNull TextView captionText,
      @NonNull SuperRecyclerView itemList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.submitButton = submitButton;
    this.searchInput = searchInput;
    this.itemList = itemList;
  }
}
