/*
 * Keeps the inner field's background free of any colour filter. The filter is cleared after every
 * error change and every drawable state change, because both go through the superclass first and
 * may tint it.
 */
package com.torvozo.myhealthchart.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * A TextInputLayout that keeps its field's background untinted when an error is shown (the error
 * text alone marks the field).
 */
public class NoChangingBackgroundTextInputLayout extends TextInputLayout {

    public NoChangingBackgroundTextInputLayout(Context context) {
        super(context);
    }

    public NoChangingBackgroundTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoChangingBackgroundTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setError(CharSequence error) {
        super.setError(error);
        // Cleared after super, since super.setError may have tinted the background just now.
        clearEditTextColorFilter();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // State changes such as focus or press may reapply the tint, so it is cleared again after
        // each one.
        clearEditTextColorFilter();
    }

    private void clearEditTextColorFilter() {
        // Null until an EditText child has been added, for example while the layout is still
        // inflating.
        EditText editText = getEditText();
        if (editText != null) {
            Drawable background = editText.getBackground();
            if (background != null) {
                background.clearColorFilter();
            }
        }
    }
}
