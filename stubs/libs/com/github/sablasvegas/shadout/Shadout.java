// Stand-in for Shadout (com.github.sablasvegas:shadout), which the registry doesn't serve:
// a plain container that lays out its children, without drawing a shadow.
package com.github.sablasvegas.shadout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Shadout extends FrameLayout {

    public Shadout(Context context) {
        this(context, null);
    }

    public Shadout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
