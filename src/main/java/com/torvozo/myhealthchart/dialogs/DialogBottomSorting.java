/*
 * A bottom sheet that lets the user pick a sort order from a radio group and hands the choice to a
 * listener as a key string. onBtnSortClick maps the checked radio button to one entry of sortKeys
 * and reports ("sort", key), and the back text reports ("cancel", ""). mRGSortBy is usable only
 * between onViewCreated and onDestroyView. The sheet never dismisses itself, so the listener must
 * close it.
 */
package com.torvozo.myhealthchart.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;

import app.listeners.PharmacySortListener;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class DialogBottomSorting extends BottomSheetDialogFragment {

    public static final String TAG = DialogBottomSorting.class.getSimpleName();

    public Unbinder unbinder;

    @BindView(R.id.mRGSortBy)
    public RadioGroup mRGSortBy;

    /**
     * Indexes 0, 1 and 2 pair with mRBMostPopular, mRBNewArrival and mRBRatings in onBtnSortClick.
     * Reordering this array changes which key each button sends.
     */
    public String[] sortKeys = new String[]{"most_popular","new_arrival","ratings"};

    /**
     * Receives the chosen action from both handlers. While it is null, taps
     * are ignored.
     */
    public SortingListener listener = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_pharmacy_sorting, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
    }

    @Override
    public void onDestroyView() {
        if(unbinder != null){
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @OnClick(R.id.mTxtBack)
    public void onTxtBackClick(){
        if(listener != null){
            listener.onAction("cancel","");
        }
    }

    @OnClick(R.id.mBtnSort)
    public void onBtnSortClick(){
        if(listener != null){
            // If no button is checked, getCheckedRadioButtonId returns -1 and no branch matches.
            // In that case "sort" is sent with this empty key.
            String selectedOpt = "";

            if(mRGSortBy.getCheckedRadioButtonId() == R.id.mRBMostPopular){
                selectedOpt = sortKeys[0];

            }else if(mRGSortBy.getCheckedRadioButtonId() == R.id.mRBNewArrival){
                selectedOpt = sortKeys[1];

            }else if(mRGSortBy.getCheckedRadioButtonId() == R.id.mRBRatings){
                selectedOpt = sortKeys[2];

            }

            listener.onAction("sort",selectedOpt);
        }
    }

    public interface SortingListener{
        void onAction(String action, String id);
    }

}
