/*
 * Bundles the views of a filter form rooted in a RelativeLayout: four EditText inputs, four radio
 * buttons, two RecyclerViews, two input layouts, buttons and labels. The constructor receives
 * every view up front and stores it in a final field, so a screen builds the binding once and then
 * reads or wires the views through it. Nothing is inflated or looked up here, so the caller
 * supplies views it has already located.
 */
package app.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.torvozo.myhealthchart.view.NoChangingBackgroundTextInputLayout;

public final class FilterFormBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final AppCompatImageView menuIcon;

  @NonNull
  public final LinearLayoutCompat sectionOne;

  @NonNull
  public final LinearLayoutCompat sectionTwo;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final LinearLayoutCompat headerLayout;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final EditText addressInput;

  @NonNull
  public final LinearLayout optionLayoutOne;

  @NonNull
  public final LinearLayout optionLayoutTwo;

  @NonNull
  public final LinearLayout optionLayoutThree;

  /**
   * radioOne to radioFour are separate RadioButton references and the binding groups nothing.
   * Whether checking one clears the others depends on a RadioGroup in the layout, not on this
   * class.
   */
  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final RadioButton radioTwo;

  @NonNull
  public final RadioButton radioThree;

  @NonNull
  public final RadioButton radioFour;

  /**
   * optionList and resultList are both RecyclerViews, and neither gets an adapter or layout
   * manager here. A RecyclerView shows no items until both of those are set.
   */
  @NonNull
  public final RecyclerView optionList;

  /**
   * inputLayoutOne and inputLayoutTwo are typed as the custom NoChangingBackgroundTextInputLayout,
   * so only that type or a subclass of it can be passed in for them.
   */
  @NonNull
  public final NoChangingBackgroundTextInputLayout inputLayoutOne;

  @NonNull
  public final NoChangingBackgroundTextInputLayout inputLayoutTwo;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final AppCompatTextView summaryLabel;

  /**
   * Views are passed by position, and several parameters share a type, such as the four EditTexts
   * and the five RadioButtons. Swapping two of them, for example nameInput and emailInput, still
   * compiles but binds the wrong view, so every call site must keep this exact order.
   */
  public FilterFormBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconImage,
      @NonNull AppCompatImageView menuIcon, @NonNull LinearLayoutCompat sectionOne,
      @NonNull LinearLayoutCompat sectionTwo, @NonNull LinearLayout detailsLayout,
      @NonNull LinearLayoutCompat headerLayout, @NonNull LinearLayout formLayout,
      @NonNull AppCompatButton submitButton, @NonNull EditText nameInput,
      @NonNull EditText emailInput, @NonNull EditText phoneInput, @NonNull EditText addressInput,
      @NonNull AppCompatImageView logoImage, @NonNull LinearLayout optionLayoutOne,
      @NonNull LinearLayout optionLayoutTwo, @NonNull LinearLayout optionLayoutThree,
      @NonNull RadioButton radioFive, @NonNull RadioButton radioOne, @NonNull RadioButton radioTwo,
      @NonNull RadioButton radioThree, @NonNull RadioButton radioFour,
      @NonNull RecyclerView optionList,
      @NonNull NoChangingBackgroundTextInputLayout inputLayoutFive,
      @NonNull NoChangingBackgroundTextInputLayout inputLayoutOne,
      @NonNull NoChangingBackgroundTextInputLayout inputLayoutTwo, @NonNull TextView titleText,
      @NonNull TextView captionText, @NonNull RelativeLayout footerLayout,
      @NonNull RecyclerView resultList, @NonNull Toolbar toolbar,
      @NonNull AppCompatButton continueButton, @NonNull AppCompatTextView summaryLabel) {
    // Assigning fields is the constructor's only work. The fields are final, so these references
    // cannot be replaced after construction, but the views themselves stay mutable.
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.menuIcon = menuIcon;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.detailsLayout = detailsLayout;
    this.headerLayout = headerLayout;
    this.submitButton = submitButton;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.addressInput = addressInput;
    this.optionLayoutOne = optionLayoutOne;
    this.optionLayoutTwo = optionLayoutTwo;
    this.optionLayoutThree = optionLayoutThree;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.radioThree = radioThree;
    this.radioFour = radioFour;
    this.optionList = optionList;
    this.inputLayoutOne = inputLayoutOne;
    this.inputLayoutTwo = inputLayoutTwo;
    this.titleText = titleText;
    this.footerLayout = footerLayout;
    this.resultList = resultList;
    this.continueButton = continueButton;
    this.summaryLabel = summaryLabel;
  }
}
