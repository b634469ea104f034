package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.torvozo.myhealthchart.R;

/**
 * Shows a fixed set of identical pages built from one layout. The position is never used to vary
 * the content.
 */
public class MissedPagerAdapter extends PagerAdapter {

    public LayoutInflater inflater;


    public MissedPagerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }


    // Removes a page view from the container.
    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    // Number of pages.
    @Override
    public int getCount() {
        // This count is fixed and does not depend on any data.
        return 5;
    }

    @SuppressLint("SetTextI18n")

    // Inflates a page and adds it to the container.
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false so that the next line adds the view exactly once.
        View view = inflater.inflate(R.layout.view_pager_missed_layout, container, false);
        container.addView(view, 0);
        // The view itself is the page key, which lets destroyItem() cast it back to View and lets
        // isViewFromObject() compare it with equals.
        return view;
    }

    // Whether the page view is the given object.
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.equals(object);
    }


}
