package com.torvozo.myhealthchart.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;

import app.adapters.MissedPagerAdapter;

/**
 * Goes through the missed doses one page at a time; skip and taken both move to the next page and
 * the bar shows how many are answered. The dialog closes after the last one.
 */
public class DialogMissedDoseNotify extends DialogFragment {

    public static final String TAG = DialogMissedDoseNotify.class.getSimpleName();
    public ProgressBar progressBar;
    public ViewPager mViewPager;
    public Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_missed_dose_notify, container, false);
        unbinder = ButterKnife.bind(this, view);
        MissedPagerAdapter adapter = new MissedPagerAdapter(getContext());
        mViewPager.setAdapter(adapter);
        progressBar.setMax(adapter.getCount());
        return view;
    }

    public void onBtnSkipClick() {
        next();
    }

    public void onBtnTakenClick() {
        next();
    }

    void next() {
        progressBar.setProgress(mViewPager.getCurrentItem() + 1);
        if (mViewPager.getCurrentItem() + 1 < mViewPager.getAdapter().getCount()) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
        } else {
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }
}
