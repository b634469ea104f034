/*
 * Pages through a list of image strings from the launching intent in a ViewPager, with a toolbar
 * title and an "n/total" counter. onCreate finishes right away when there are no extras. Otherwise
 * it builds a PhotoPagerAdapter over the items list and keeps the counter in step through a page
 * change listener.
 */
package com.torvozo.myhealthchart.activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;

import app.adapters.PhotoPagerAdapter;

import java.util.ArrayList;

public class ActivityPrescriptionPhotoView extends BaseActivity {

    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
    @BindView(R.id.mTxtCount)
    public TextView mTxtCount;
    @BindView(R.id.mTxtToolbarTitle)
    public TextView mTxtToolbarTitle;

    public PhotoPagerAdapter pagerAdapter;
    public Unbinder unbinder = null;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescription_photo_view);
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());
        context = ActivityPrescriptionPhotoView.this;
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
        } else {
            // The items extra is copied into a new list, which is handed to the adapter.
            ArrayList<String> images = new ArrayList<>();
            images.addAll(extras.getStringArrayList("items"));
            // The title is read under the key precripton_name, spelled exactly as here, and
            // defaults to an empty string.
            mTxtToolbarTitle.setText(extras.getString("precripton_name", ""));
            // The counter starts at "1/N" only when there are images. An empty list leaves the
            // counter as the layout set it.
            if(images.size() > 0){
                mTxtCount.setText(new StringBuilder("1/").append(images.size()).toString());
            }
            pagerAdapter = new PhotoPagerAdapter(context, images);
            mViewPager.setAdapter(pagerAdapter);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Page indexes start at zero, so selecting index 2 of 5 pages shows "3/5". The
                    // total comes from the adapter's count.
                    int position = (i+1);
                    mTxtCount.setText(position +"/"+ pagerAdapter.getCount());
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Releases the ButterKnife bindings made in onCreate, skipped when unbinder was never set.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroy();
    }

    @OnClick
    public void onIvBackClick() {
        onBackPressed();
    }
}
