/*
 * Lets the user pick pharmacy filters in a fully expanded bottom sheet: one discount level from a
 * three-column grid, a distance from a seek bar, and a minimum star rating, which it hands to a
 * listener as a string map. onViewCreated builds the six discount choices and wires the adapter
 * back to this dialog, whose onItemClick marks one choice and records its value. The seek bar
 * keeps the distance and its label in step. Apply sends all three values, while both the Back text
 * and cancelling the dialog send "cancel" with no data.
 */
package com.torvozo.myhealthchart.dialogs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.adapter.FilterDiscountAdapter;

import e.n.b.callback.ItemClickListener;
import app.pharmacy.order.LabelValue;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class DialogPharmacyFilter extends BottomSheetDialogFragment implements ItemClickListener {
    public static final String TAG = DialogPharmacyFilter.class.getSimpleName();
    public Unbinder unbinder;
    public Context context;
    public FilterListener listener;
    @BindView(R.id.mRvDiscount)
    public RecyclerView mRvDiscount;
    @BindView(R.id.mTxtDistanceLabel)
    public TextView mTxtDistanceLabel;
    @BindView(R.id.mSeekBarDistance)
    public SeekBar mSeekBarDistance;
    @BindView(R.id.mRatingBar)
    public RatingBar mRatingBar;
    public FilterDiscountAdapter adapter;
    public ArrayList<LabelValue> discountList = new ArrayList<>();
    /**
     * Both start empty and stay empty until the user picks a discount or moves the seek bar. Empty
     * values are passed on unchanged in the apply map.
     */
    public String distance = "", discount = "";




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pharmacy_filter, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Open the bottom sheet fully once the view has been laid out
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                AppCompatDialog dialog = (BottomSheetDialog) DialogPharmacyFilter.this.getDialog();
                if (dialog != null) {
                    FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                    if (bottomSheet != null) {
                        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                        behavior.setState(3);
                        behavior.setPeekHeight(0);
                    }
                }
            }
        });

        // Each entry pairs the shown label with the value string that is reported as the discount,
        // so choosing the last entry reports "5".
        discountList.add(new LabelValue("20 %", "20"));
        discountList.add(new LabelValue("15 %", "15"));
        discountList.add(new LabelValue("10 %", "10"));
        discountList.add(new LabelValue("9 %", "9"));
        discountList.add(new LabelValue("8 %", "8"));
        discountList.add(new LabelValue("Below 5 %", "5"));

        // Three columns lay the six entries out in two rows.
        mRvDiscount.setLayoutManager(new GridLayoutManager(context, 3));
        // Nested scrolling is off, so drags on the grid scroll the enclosing sheet rather than the
        // grid.
        mRvDiscount.setNestedScrollingEnabled(false);
        RecyclerView.ItemAnimator itemAnimator = mRvDiscount.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        adapter = new FilterDiscountAdapter(context, discountList);
        // The adapter reports taps back through onItemClick below.
        adapter.listener = this;
        mRvDiscount.setAdapter(adapter);

        // The label starts from the seek bar's initial progress: a progress of 10 gives the
        // distance label followed by " (10 km)".
        mTxtDistanceLabel.setText(context.getString(R.string.lbl_distance) + " (" + mSeekBarDistance.getProgress() + " km)");
        mSeekBarDistance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The distance is recorded on every change, whether the user or code moved the
                // bar.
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

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onItemClick(View view, int pos) {
        // A position of -1 means the tapped item no longer has an adapter position, so the tap is
        // ignored.
        if (pos != -1) {
            // Exactly one item ends up selected. For example, tapping index 2 marks "10 %" as
            // selected, clears the other five, and sets discount to "10".
            for (int i = 0; i < discountList.size(); i++) {
                if (i == pos) {
                    discountList.get(pos).selected = true;
                    discount = discountList.get(pos).value;
                } else {
                    discountList.get(i).selected = false;
                }
            }
            // The whole list is refreshed because the previously selected item also changed, and
            // its index is not tracked.
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.mBtnApply)
    public void onBtnApplyClick() {
        if (listener != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("discount", discount);
            map.put("distance", distance);
            // A rating of 0 means none was chosen and is sent as an empty string, while 3.5 stars
            // is sent as "3.5".
            map.put("rating",  (mRatingBar.getRating() > 0) ? String.valueOf(mRatingBar.getRating()) : "");
            listener.onAction("apply", map);
        }
    }

    @OnClick(R.id.mTxtBack)
    public void onBtnCancelClick() {
        if (listener != null) {
            // Cancel carries null data, so the listener must not read the map for this action.
            listener.onAction("cancel", null);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Back or a tap outside cancels the dialog as the Back text does.
        onBtnCancelClick();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Receives "apply" with the keys discount, distance and rating, or "cancel" with null.
     */
    public interface FilterListener {
        void onAction(String action, HashMap<String, String> data);
    }
}
