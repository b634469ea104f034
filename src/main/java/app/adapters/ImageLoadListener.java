/*
 * Hides a slider page's loading spinner once its image request ends, whether it succeeded or
 * failed. ImageSliderAdapter attaches one instance per bind, holding the view holder whose
 * progress bar it controls.
 */
package app.adapters;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import android.view.View;

public class ImageLoadListener implements RequestListener<Drawable> {

    public final ImageSliderAdapter.ImageViewHolder holder;


    public ImageLoadListener(ImageSliderAdapter imageSliderAdapter, ImageSliderAdapter.ImageViewHolder imageViewHolder) {

        this.holder = imageViewHolder;
    }

    @Override
    public boolean onResourceReady( Drawable resource,  Object model, Target<Drawable> target,  DataSource dataSource, boolean isFirstResource) {
        // The spinner is hidden on success and on failure alike. Returning false leaves Glide to
        // put the drawable into the target itself.
        this.holder.progressBar.setVisibility( View.GONE );
        return false;
    }

    @Override
    public boolean onLoadFailed( GlideException error,  Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false here too lets Glide run its normal failure handling on the target.
        this.holder.progressBar.setVisibility( View.GONE );
        return false;
    }
}
