/*
 * Pages through a list of photo URLs in a ViewPager, one zoomable PhotoView per page loaded with
 * Glide. Each page shows a loading indicator until its request succeeds or fails. instantiateItem
 * returns the inflated page view itself as the page key. isViewFromObject and destroyItem rely on
 * that key being the page view.
 */
package app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import com.github.chrisbanes.photoview.PhotoView;
import com.torvozo.myhealthchart.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {
    public Context context;
    public LayoutInflater inflater;
    public List<String> photoUrls;

    public PhotoPagerAdapter(Context context, List<String> photoUrls) {
        this.context = context;
        // The inflater is created once here and reused for every page.
        this.inflater = LayoutInflater.from( context );
        this.photoUrls = photoUrls;
    }

    @Override
    public void destroyItem( ViewGroup viewGroup, int position, Object obj) {
        // The object is the page view returned by instantiateItem, so it can be removed directly.
        viewGroup.removeView( (View) obj );
    }

    @Override
    public int getCount() {
        return this.photoUrls.size();
    }

    @Override
    public Object instantiateItem( ViewGroup viewGroup, int position) {
        // attachToRoot is false because the page is added by hand further down, after its image
        // request is set up.
        final View inflate = this.inflater.inflate( R.layout.photoviewer_viewpager_layout, viewGroup, false );
        final AVLoadingIndicatorView loadingView = (AVLoadingIndicatorView) inflate.findViewById( R.id.mAVLoadingIndicatorView );
        final PhotoView photoView = (PhotoView) inflate.findViewById( R.id.mPhotoView );
        // Glide's ALL strategy caches both the original data and the decoded result on disk, so
        // revisiting a page can skip the network.
        RequestOptions options = new RequestOptions().diskCacheStrategy( DiskCacheStrategy.ALL );
        RequestBuilder<Drawable> request = Glide.with( this.context )
                .load( this.photoUrls.get( position ) )
                .apply( options );
        request.listener( new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady( Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // The indicator is hidden on this path and when the load fails.
                loadingView.setVisibility( View.GONE );
                return false;
            }
            @Override
            public boolean onLoadFailed( @Nullable GlideException error, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false keeps Glide's default failure handling on the PhotoView.
                loadingView.setVisibility( View.GONE );
                return false;
            }
        } );
        request.into( photoView );
        // The page is inserted at index 0 of the container, ahead of its existing children.
        viewGroup.addView( inflate, 0 );
        return inflate;
    }

    @Override
    public boolean isViewFromObject( View view, Object obj) {
        // The page view is its own key, so a page matches only when it is the very view returned
        // for that position.
        return view.equals( obj );
    }
}
