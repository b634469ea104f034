// Stand-in for ExpansionLayout (com.github.florent37:expansionpanel), which the registry doesn't serve:
// a container whose content is shown while expanded and hidden once collapsed.
package com.github.florent37.expansionpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpansionLayout extends FrameLayout {

    private boolean expanded = true;

    public ExpansionLayout(Context context) {
        this(context, null);
    }

    public ExpansionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void collapse(boolean animated) {
        expanded = false;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setVisibility(GONE);
    }
}
