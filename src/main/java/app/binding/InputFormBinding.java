/*
 * Gives typed access to a form screen: a back icon, a save button, and one EditText inside a
 * NoChangingBackgroundTextInputLayout, all under a relative-layout root. The constructor also
 * accepts the toolbar but keeps only these five views as fields.
 */
package app.binding;

import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.torvozo.myhealthchart.view.NoChangingBackgroundTextInputLayout;

public final class InputFormBinding {
    @androidx.annotation.NonNull
    public final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final AppCompatImageView backButton;

    @androidx.annotation.NonNull
    public final AppCompatButton saveButton;

    /**
     * inputField is the raw EditText that holds the typed text. inputLayout is kept separately, so
     * code can reach the wrapping layout without searching the view tree.
     */
    @androidx.annotation.NonNull
    public final EditText inputField;

    @androidx.annotation.NonNull
    public final NoChangingBackgroundTextInputLayout inputLayout;

    public InputFormBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull AppCompatImageView backButton,
            @androidx.annotation.NonNull AppCompatButton saveButton,
            @androidx.annotation.NonNull EditText inputField,
            @androidx.annotation.NonNull NoChangingBackgroundTextInputLayout inputLayout,
            @androidx.annotation.NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.saveButton = saveButton;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
    }

}
