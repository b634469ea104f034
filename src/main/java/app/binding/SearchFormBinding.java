/*
 * Gathers the views of a search form rooted in a RelativeLayout: three EditText inputs, two custom
 * input layouts, a RecyclerView, a search button, a back icon and a FrameLayout container. The
 * constructor is the only place the fields are set, and all of them are final, so a binding always
 * points at the views it was built with.
 */
package app.binding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.torvozo.myhealthchart.view.NoChangingBackgroundTextInputLayout;

public final class SearchFormBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatButton searchButton;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView itemList;

  /**
   * firstInputLayout and secondInputLayout accept only a NoChangingBackgroundTextInputLayout or a
   * subclass of it.
   */
  @NonNull
  public final NoChangingBackgroundTextInputLayout firstInputLayout;

  @NonNull
  public final NoChangingBackgroundTextInputLayout secondInputLayout;

  /**
   * nameInput, emailInput and phoneInput are all EditText and sit next to each other in the
   * parameter list. Their order at a call site must match the views they are meant to name,
   * because a swap compiles and silently swaps the fields.
   */
  public SearchFormBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frameContainer,
      @NonNull AppCompatImageView backButton, @NonNull AppCompatButton searchButton,
      @NonNull EditText nameInput, @NonNull EditText emailInput, @NonNull EditText phoneInput,
      @NonNull AppCompatImageView actionIcon, @NonNull ImageView statusImage,
      @NonNull ImageView avatarImage, @NonNull LinearLayout contentLayout,
      @NonNull RecyclerView itemList,
      @NonNull NoChangingBackgroundTextInputLayout firstInputLayout,
      @NonNull NoChangingBackgroundTextInputLayout secondInputLayout,
      @NonNull NoChangingBackgroundTextInputLayout thirdInputLayout, @NonNull TextView titleText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.backButton = backButton;
    this.searchButton = searchButton;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.itemList = itemList;
    this.firstInputLayout = firstInputLayout;
    this.secondInputLayout = secondInputLayout;
  }
}
