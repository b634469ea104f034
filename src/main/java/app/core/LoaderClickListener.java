package app.core;

import android.view.View;

/** Swallows taps on the loader's layout, so a tap does not reach what is beneath it. */
public final class LoaderClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
