package app.pager;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Implements ViewPager2.g_2 with no members of its own.
 */
public class PagerCallback implements ViewPager2.g_2 {}
