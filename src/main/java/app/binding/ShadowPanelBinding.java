/*
 * Holds the views of a panel screen rooted in a RelativeLayout, including a Shadout view, two
 * radio buttons, a RecyclerView, an action button and several text views. The constructor receives
 * every view by position and exposes fourteen of them as final fields. Nothing is looked up or
 * changed here.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.github.sablasvegas.shadout.Shadout;

public final class ShadowPanelBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final RelativeLayout centerLayout;

  @NonNull
  public final Shadout shadowView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * radioOne and radioTwo are independent references. Whether checking one clears the other
   * depends on a RadioGroup in the layout, not on this binding.
   */
  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final RadioButton radioTwo;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  /**
   * Arguments are positional and many share a type, such as the four ImageView circles and the
   * five numbered TextViews. textOne to textThree come from the parameters with matching names, so
   * keep call-site order aligned with this list.
   */
  public ShadowPanelBinding(@NonNull RelativeLayout rootView, @NonNull ImageView circleOne,
      @NonNull ImageView circleTwo, @NonNull ImageView circleThree, @NonNull ImageView circleFour,
      @NonNull AppCompatImageView logoImage, @NonNull RelativeLayout centerLayout,
      @NonNull Shadout shadowView, @NonNull RelativeLayout bottomLayout,
      @NonNull LinearLayout actionLayout, @NonNull AppCompatButton actionButton,
      @NonNull AppCompatImageView backIcon, @NonNull LinearLayout footerLayout,
      @NonNull LinearLayout contentLayout, @NonNull RadioButton radioOne,
      @NonNull RadioButton radioTwo, @NonNull TextView radioText, @NonNull TextView createText,
      @NonNull TextView titleText, @NonNull RecyclerView itemList, @NonNull Toolbar toolbar,
      @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree,
      @NonNull TextView textFour, @NonNull TextView textFive) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.centerLayout = centerLayout;
    this.shadowView = shadowView;
    this.bottomLayout = bottomLayout;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.titleText = titleText;
    this.itemList = itemList;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }
}
