/*
 * A bottom sheet with two actions: cancel closes it, and agree closes it and opens
 * ActivityManualOrder. It has no listener and no bound fields. ButterKnife wires the two click
 * handlers in onViewCreated, and onDestroyView removes them.
 */
package com.torvozo.myhealthchart.dialogs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.activities.ActivityManualOrder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class DialogBottomManualOrder extends BottomSheetDialogFragment{

    public Unbinder unbinder;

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
        return inflater.inflate(R.layout.dialog_manual_order, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The returned unbinder is the only handle for removing the click listeners, so it is kept
        // for onDestroyView.
        unbinder = ButterKnife.bind(this, v);
    }

    @Override
    public void onDestroyView() {
        if(unbinder != null){
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @OnClick(R.id.mTxtCancel)
    public void onRelCancelClick(){
        dismiss();
    }

    @OnClick(R.id.mBtnAgree)
    public void onRelAgreeClick(){
        // Medicines not found in the search are typed in on the manual-order screen.
        dismiss();
        // getContext() supplies the starting context for the Intent. The activity starts with no
        // extras and no result callback.
        startActivity(new Intent(getContext(), ActivityManualOrder.class));
    }
}
