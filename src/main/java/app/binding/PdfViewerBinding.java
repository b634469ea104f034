/*
 * Holds the views of a PDF viewing screen rooted in a RelativeLayout: a PDFView, two images, an
 * icon, a button, a nested LogoBinding, a layout and a caption TextView.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.github.barteksc.pdfviewer.PDFView;

public final class PdfViewerBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final LogoBinding statusView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView captionText;

  /**
   * Field names differ from parameter names. progressImage becomes imageOne, spinnerIcon becomes
   * imageTwo, backIcon becomes iconImage, backButton becomes actionButton, logoImage becomes
   * statusView, bottomLayout becomes contentLayout and titleText becomes captionText.
   */
  public PdfViewerBinding(@NonNull RelativeLayout rootView, @NonNull PDFView pdfView,
      @NonNull ImageView progressImage, @NonNull ImageView spinnerIcon,
      @NonNull AppCompatImageView backIcon, @NonNull AppCompatButton backButton,
      @NonNull RelativeLayout headerLayout, @NonNull LogoBinding logoImage,
      @NonNull LinearLayout bottomLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.pdfView = pdfView;
    this.imageOne = progressImage;
    this.imageTwo = spinnerIcon;
    this.iconImage = backIcon;
    this.actionButton = backButton;
    this.statusView = logoImage;
    this.contentLayout = bottomLayout;
    this.captionText = titleText;
  }
}
