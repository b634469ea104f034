/*
 * Checks that an inflated empty-state layout contains its button and image, then wraps the
 * layout's relative-layout root. bind looks up each required view by ID in a fixed order. On the
 * first one that is missing, it throws with that view's resource name. Only the root is kept as a
 * field.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torvozo.myhealthchart.R;

public final class EmptyStateBinding {
    @androidx.annotation.NonNull
    public final RelativeLayout rootView;

    public EmptyStateBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull Button mBtnAddAddress,
            @androidx.annotation.NonNull ImageView imgEmptyState,
            @androidx.annotation.NonNull RelativeLayout layoutEmpty) {
        // rootView is taken from layoutEmpty. bind passes the same view for both, so on that path
        // the two are identical.
        this.rootView = layoutEmpty;
    }

    @androidx.annotation.NonNull
    public static EmptyStateBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup break out to the shared error path. id always
        // holds the last ID searched, which is therefore the missing one.
        missingId: {
            id = R.id.mBtnAddAddress;
            Button mBtnAddAddress = (Button) rootView.findViewById(id);
            if (mBtnAddAddress == null) {
                break missingId;
            }

            id = R.id.mIvEmptyState;
            ImageView imgEmptyState = (ImageView) rootView.findViewById(id);
            if (imgEmptyState == null) {
                break missingId;
            }

            // The root itself is cast rather than looked up, so bind needs a RelativeLayout at the
            // top or the cast throws ClassCastException.
            RelativeLayout layoutEmpty = (RelativeLayout) rootView;

            return new EmptyStateBinding(layoutEmpty, mBtnAddAddress,
                    imgEmptyState, layoutEmpty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
