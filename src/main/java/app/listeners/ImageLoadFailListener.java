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
    public boolean onResourceReady(Object o, Object o1, Target target, DataSource dataSource, boolean b) {
        Drawable drawable = (Drawable) o;
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object o, Target target, boolean b) {
        return false;
    }
}
