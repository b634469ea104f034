package app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.PhotoView;
import com.torvozo.myhealthchart.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

/**
 * Pages through photo URLs, one zoomable view per page, with a loading indicator over it.
 */
public class PhotoPagerAdapter extends c.f0.a.a {
    public Context context;
    public LayoutInflater inflater;
    public List<String> photoUrls;

    public PhotoPagerAdapter(Context context, List<String> photoUrls) {
        this.context = context;
        this.inflater = LayoutInflater.from( context );
        this.photoUrls = photoUrls;
    }

    @Override
    public void a( ViewGroup viewGroup, int position, Object obj) {
        // Removes exactly the object returned when the page was created, which is the page view
        // itself.
        viewGroup.removeView( (View) obj );
    }

    @Override
    public int c() {
        return this.photoUrls.size();
    }

    @Override
    public Object e( ViewGroup viewGroup, int position) {
        final View inflate = this.inflater.inflate( R.layout.photoviewer_viewpager_layout, viewGroup, false );
        final AVLoadingIndicatorView loadingView = (AVLoadingIndicatorView) inflate.findViewById( R.id.mAVLoadingIndicatorView );
        final PhotoView photoView = (PhotoView) inflate.findViewById( R.id.mPhotoView );
        e.c.a.p.e_2 options = new e.c.a.p.e_2().g( e.c.a.l.s.k_2.c );
        e.c.a.g_2<Drawable> request = e.c.a.b_2.d( this.context )
                .p( this.photoUrls.get( position ) )
                .b( options );
        request.A( new e.c.a.p.d_2() {
            @Override
            public boolean a( Object resource, Object model, e.c.a.p.h.h_2 target, e.c.a.l.a dataSource, boolean isFirstResource) {
                // The indicator is hidden only on this path. The other callback leaves it showing.
                loadingView.setVisibility( View.GONE );
                return false;
            }
            @Override
            public boolean b( e.c.a.l.s.r error, Object model, e.c.a.p.h.h_2 target, boolean isFirstResource) {
                return false;
            }
        } );
        request.z( photoView );
        viewGroup.addView( inflate, 0 );
        return inflate;
    }

    @Override
    public boolean f( View view, Object obj) {
        return view.equals( obj );
    }
}
