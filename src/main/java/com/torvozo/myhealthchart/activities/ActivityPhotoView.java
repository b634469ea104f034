/*
 * Displays a swipeable pager of images passed in through the launching intent and closes on the
 * close icon. onCreate builds the image list from the "items" string list, or failing that from a
 * single non-empty "item" string. It then hands the list to PhotoPagerAdapter and jumps to "pos"
 * if one is given.
 */
package com.torvozo.myhealthchart.activities;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;

import image.picker.StringUtils;
import app.adapters.PhotoPagerAdapter;

import java.util.ArrayList;

public class ActivityPhotoView extends BaseActivity {

    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;

    public Context context;

     public Unbinder unbinder = null;

    public ArrayList<String> imageList;

    public PhotoPagerAdapter imageAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());
        this.context = this;

        // Without extras there is nothing to show, so the screen closes right away.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            return;
        }

        Log.e("bundle", "bundle==" + bundle.getString("item", ""));

        Log.e("bundle", "bundle111==" + bundle.getStringArrayList("items"));

        imageList = new ArrayList<>();
        // The list takes priority over the single item; a missing list together with an empty
        // "item" leaves the pager with no pages.
        if (bundle.getStringArrayList("items") != null)
            imageList.addAll(bundle.getStringArrayList("items"));
        else if (StringUtils.isNotEmpty(bundle.getString("item", "")))
            imageList.add(bundle.getString("item", ""));

        Log.e("mImageList", "mImageList==" + imageList);

        imageAdapter = new PhotoPagerAdapter(context, imageList);
        mViewPager.setAdapter(imageAdapter);

        // -1 is the default when "pos" is absent, in which case the pager stays on its first page.
        if (bundle.getInt("pos", -1) != -1)
            mViewPager.setCurrentItem(bundle.getInt("pos"));
    }

    @OnClick(R.id.mIvClose)
    public void mIvCloseClose() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onDestroy() {
        // Unbinding clears mViewPager and the close listener so the views stop referencing this
        // activity.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroy();
    }
}
