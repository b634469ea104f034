package app.adapters;

import androidx.fragment.app.Fragment;

import c.o.b.f0;
import c.o.b.m0;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentAdapter extends m0 {

    /**
     * fragments and titles are parallel lists, so add to both together. The count comes from
     * fragments while d() indexes titles.
     */
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public TabFragmentAdapter(f0 manager) {
        super(manager, 1);
    }

    // Number of pages.
    @Override
    public int c() {
        return fragments.size();
    }

    // Title of the page at the given position.
    @Override
    public CharSequence d(int position) {
        return titles.get(position);

    }

}
