/*
 * Shows a bottom sheet built from the feedback layout with a rating bar. Views are bound in
 * onViewCreated and released in onDestroyView, so the rating bar field is valid only between those
 * two calls because the generated binding fills it and unbind clears it.
 */
package com.torvozo.myhealthchart.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class DialogOrderFeedback extends BottomSheetDialogFragment {
    public Unbinder unbinder;
    @BindView(R.id.ratingBar)
    public RatingBar ratingBar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String pharmacyName = getArguments().getString("pharmacy_name", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_feedback, container, false);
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
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs after the superclass call, once the view exists. The unbinder is kept for
        // onDestroyView, which skips the release if binding never ran.
        unbinder = ButterKnife.bind(this, view);
    }

    @OnClick
    public void onTxtBack() {
    }

    @OnClick
    public void onBtnSendClick() {
    }
}
