/*
 * Checks that a view contains the GifImageView with ID mIvLogo, then wraps the view itself, cast
 * to RelativeLayout, as rootView. bind throws a NullPointerException naming the missing resource
 * when the logo is absent.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import com.torvozo.myhealthchart.R;

import pl.droidsonroids.gif.GifImageView;

public final class LogoBinding {
    @androidx.annotation.NonNull
    public final RelativeLayout rootView;

    public LogoBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull GifImageView logoView,
            @androidx.annotation.NonNull RelativeLayout rlmMainLayout) {
        // rootView is taken from rlmMainLayout. bind passes the same view for both root arguments.
        this.rootView = rlmMainLayout;
    }

    @androidx.annotation.NonNull
    public static LogoBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.mIvLogo;
            GifImageView logoView = (GifImageView) rootView.findViewById(id);
            if (logoView == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout makes this cast throw ClassCastException.
            RelativeLayout rlmMainLayout = (RelativeLayout) rootView;

            return new LogoBinding(rlmMainLayout, logoView, rlmMainLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
