/*
 * Glide request listener for the order detail screen that observes image loads without changing
 * them. Both callbacks return false, so Glide still applies the loaded image or its own failure
 * handling to the target. The constructor argument is not kept.
 */
package app.listeners;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.torvozo.myhealthchart.activities.ActivityOrderDetail1;

public class ImageLoadFailListener implements RequestListener {
    public ImageLoadFailListener(ActivityOrderDetail1 detail) {
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The cast requires the request to load a Drawable; any other resource type throws
        // ClassCastException.
        Drawable drawable = (Drawable) resource;
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        return false;
    }
}
