package app.adapters;

import android.view.View;

/**
 * Hides the holder's progress bar once the image either loads or fails, so a failed URL does not
 * leave the bar spinning.
 */
public class ImageLoadListener implements e.c.a.p.d_2 {

    public final ImageSliderAdapter.ImageViewHolder holder;


    public ImageLoadListener(ImageSliderAdapter imageSliderAdapter, ImageSliderAdapter.ImageViewHolder imageViewHolder) {

        this.holder = imageViewHolder;
    }

    @Override
    public boolean a( Object resource,  Object model, e.c.a.p.h.h_2 target,  e.c.a.l.a dataSource, boolean isFirstResource) {
        this.holder.progressBar.setVisibility( View.GONE );
        return false;
    }

    @Override
    public boolean b( e.c.a.l.s.r error,  Object model, e.c.a.p.h.h_2 target, boolean isFirstResource) {
        this.holder.progressBar.setVisibility( View.GONE );
        return false;
    }
}
