/*
 * Shows a filter screen for pharmacy results, with a three-column grid of discount choices, a
 * distance seek bar and a rating bar, and returns the chosen values to the activity that started
 * it. Grid clicks arrive through onItemClick, which leaves only the clicked option selected and
 * copies its value into discount. The seek bar listener keeps distance and its label in step.
 * Reset clears the views and both strings. Apply packs discount, distance and rating as string
 * extras under RESULT_OK and then finishes. ButterKnife binds the views in onCreate, and the
 * Unbinder is released in onDestroy.
 */
package com.torvozo.myhealthchart.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.adapter.FilterDiscountAdapter;

import e.n.b.callback.ItemClickListener;
import app.pharmacy.order.LabelValue;

import java.util.ArrayList;

public class ActivityPharmacyFilter extends BaseActivity implements ItemClickListener {

    @BindView(R.id.mRvDiscount)
    public RecyclerView mRvDiscount;
    @BindView(R.id.mTxtDistanceLabel)
    public TextView mTxtDistanceLabel;
    @BindView(R.id.mSeekBarDistance)
    public SeekBar mSeekBarDistance;
    @BindView(R.id.mRatingBar)
    public RatingBar mRatingBar;

    public Context context;
    /**
     * The adapter is given this same list, so any change to a selected flag here appears once
     * notifyDataSetChanged runs; each value is the string sent back as the discount.
     */
    public ArrayList<LabelValue> discountOptions = new ArrayList<>();
    public FilterDiscountAdapter discountAdapter;
    /**
     * Both stay empty until the user picks a discount or moves the seek bar, so an untouched
     * filter returns empty strings rather than "0".
     */
    public String distance = "", discount = "";
    public Unbinder unbinder = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pharmacy_filtert);
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());

        context = this;

        // Labels are display text and values are the strings returned; the last option, for
        // example, shows "5 % below" but returns "5".
        discountOptions.add(new LabelValue("20 %", "20"));
        discountOptions.add(new LabelValue("15 %", "15"));
        discountOptions.add(new LabelValue("10 %", "10"));
        discountOptions.add(new LabelValue("9 %", "9"));
        discountOptions.add(new LabelValue("8 %", "8"));
        discountOptions.add(new LabelValue("5 % below", "5"));

        // Three columns lay the six options out in two rows.
        mRvDiscount.setLayoutManager(new GridLayoutManager(context, 3));
        mRvDiscount.setNestedScrollingEnabled(false);
        RecyclerView.ItemAnimator itemAnimator = mRvDiscount.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator)
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);

        discountAdapter = new FilterDiscountAdapter(context, discountOptions);
        // Clicks on grid items come back to onItemClick through this listener field.
        discountAdapter.listener = this;
        mRvDiscount.setAdapter(discountAdapter);

        // The label is set once from the initial progress because the listener only fires on later
        // changes.
        mTxtDistanceLabel.setText(context.getString(R.string.lbl_distance) + " (" + mSeekBarDistance.getProgress() + " km)");
        mSeekBarDistance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                distance = String.valueOf(progress);
                mTxtDistanceLabel.setText(context.getString(R.string.lbl_distance) + " (" + progress + " km)");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


    }

    @Override
    public void onItemClick(View v, int position) {
        // A position of -1 is ignored, so no option changes. For example, clicking position 2
        // marks "10 %" selected, sets discount to "10" and clears the other five flags.
        if (position != -1) {
            for (int i = 0; i < discountOptions.size(); i++)
                if (i == position) {
                    discountOptions.get(position).selected = true;
                    discount = discountOptions.get(position).value;
                } else
                    discountOptions.get(i).selected = false;
            // A full refresh is used because two items change at once: the old selection and the
            // new one.
            discountAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.iv_back)
    public void ivBackClicK() {
        onBackPressed();
    }

    @OnClick(R.id.mBtnReset)
    public void onBtnResetClick() {
        mRatingBar.setRating(0.0f);
        for (LabelValue labelValue : discountOptions) {
            labelValue.selected = false;
        }
        discountAdapter.notifyDataSetChanged();
        // setProgress(0) fires onProgressChanged when the progress actually changes, which sets
        // distance to "0"; clearing distance after this call is what leaves it empty.
        mSeekBarDistance.setProgress(0);
        discount = "";
        distance = "";
    }

    @OnClick(R.id.mBtnApply)
    public void onBtnApplyClick() {
        Intent intent = new Intent();
        intent.putExtra("discount", discount);
        intent.putExtra("distance", distance);
        // A rating of 0 is sent as an empty string; otherwise the float is formatted, so 3.5
        // becomes "3.5".
        intent.putExtra("rating", mRatingBar.getRating() > 0 ? String.valueOf(mRatingBar.getRating()) : "");

        setResult(RESULT_OK, intent);
        finish();
    }
    @Override
    public void onDestroy() {
        // Unbinding clears the bound view fields and click listeners so the destroyed views no
        // longer reach this activity.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
