/*
 * Feeds a ViewPager2 with one page per image URL, each loaded through Glide into a shared item
 * layout. While loading, each page shows a spinner that ImageLoadListener hides. Binding the last
 * position posts expandRunnable to the pager, which appends the list to itself and refreshes. That
 * lets the user keep swiping forward through repeats of the same images. The adapter holds the
 * caller's list and grows it in place.
 */
package app.adapters;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.torvozo.myhealthchart.R;

import java.util.List;

public class ImageSliderAdapter extends RecyclerView.Adapter {

    // Doubles the list when the last page is reached so the slider keeps going
    public Runnable expandRunnable = new Runnable() {
        @Override
        public void run() {
            // The entries present at call time are appended in order, so three URLs become six.
            urls.addAll(urls);
            notifyDataSetChanged();
        }
    };

    public Context context;

    public List<String> urls;

    public ViewPager2 viewPager;

    public static class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public ProgressBar progressBar;

        /**
         * Both child views are looked up once per holder and reused across binds.
         */
        public ImageViewHolder(  View view) {
            super( view );
            this.imageView = (ImageView) view.findViewById( R.id.imageView );
            this.progressBar = (ProgressBar) view.findViewById( R.id.progressbar );
        }
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int i) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        // A new request is built on every bind for the URL at this position.
        RequestBuilder<Drawable> p = Glide.with( this.context ).load( this.urls.get( i ) );
        p.listener( new ImageLoadListener( this, imageViewHolder ) );
        p.into( imageViewHolder.imageView );
        // Only the final position triggers growth. Posting to the pager defers the data change
        // until after the current bind, rather than changing the list in the middle of it.
        if (i == this.urls.size() - 1) {
            this.viewPager.post( this.expandRunnable );
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ImageViewHolder( LayoutInflater.from( viewGroup.getContext() ).inflate( R.layout.item_view_pager, viewGroup, false ) );
    }

    public ImageSliderAdapter(Context context,  List<String> list,  ViewPager2 viewPager) {
        this.context = context;
        this.urls = list;
        this.viewPager = viewPager;
    }

    @Override
    public int getItemCount() {
        return this.urls.size();
    }

}
