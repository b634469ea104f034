/*
 * Shows one announcement that the launching screen passes as the Parcelable extra "model". It
 * displays an optional image, the title, the description and, when both start and end dates are
 * set, the offer period. Without any extras the activity finishes at once. With extras but no
 * model, the layout is left as inflated.
 */
package com.torvozo.myhealthchart.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torvozo.myhealthchart.R;

import app.events2.EventItem;
import image.picker.StringUtils;

public class ActivityAnnouncementDetails extends BaseActivity {

    @BindView(R.id.mIvImg)
    public ImageView mIvImg;
    @BindView(R.id.mTxtTitle)
    public TextView mTxtTitle;
    @BindView(R.id.mTxtDate)
    public TextView mTxtDate;
    @BindView(R.id.mTxtDescription)
    public TextView mTxtDescription;

    public Context context;
    public Unbinder unbinder=null;
    public EventItem eventItem=null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement_details);
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());
        context = ActivityAnnouncementDetails.this;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            eventItem = bundle.getParcelable("model");
            if (eventItem != null) {
                // The image view is hidden first and shown only when the item has a non-empty
                // image URL. Glide then loads it with a gray placeholder and full disk caching.
                mIvImg.setVisibility(View.GONE);
                if(StringUtils.isNotEmpty(eventItem.getImage())){
                    mIvImg.setVisibility(View.VISIBLE);
                    Glide.with(context).load(eventItem.getImage()).placeholder(R.color.colorGray).diskCacheStrategy(DiskCacheStrategy.ALL).into(mIvImg);
                }
                mTxtTitle.setText(eventItem.getTitle());
                // The date view holds the offer period. It is shown only when both the start and
                // end dates are present.
                mTxtDate.setVisibility(View.GONE);
                if(StringUtils.isNotEmpty(eventItem.getStartDate())&&StringUtils.isNotEmpty(eventItem.getEndDate())){
                    mTxtDate.setVisibility(View.VISIBLE);
                    // The stored dates are in yyyy-MM-dd form and are rewritten as dd-MM-yyyy for
                    // the sentence built below.
                    String startDate= StringUtils.formatDate(StringUtils.parseDate(eventItem.getStartDate(), "yyyy-MM-dd"), "dd-MM-yyyy");
                    String endDate= StringUtils.formatDate(StringUtils.parseDate(eventItem.getEndDate(), "yyyy-MM-dd"), "dd-MM-yyyy");
                    mTxtDate.setText("Offer start from "+startDate+" To "+endDate);
                }
                mTxtDescription.setText(eventItem.getDescription());
            }
        } else finish();
    }

    @Override
    public void onDestroy() {
        // Releases the bindings made in onCreate before the superclass tears the activity down.
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }

    @OnClick(R.id.iv_back)
    public void onivBackClick(){
        onBackPressed();
    }
}
