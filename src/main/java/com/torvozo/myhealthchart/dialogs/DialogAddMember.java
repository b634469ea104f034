/*
 * A bottom sheet that asks for a ten-character mobile number and reports the outcome to a
 * listener. The layout is inflated in onCreateView, ButterKnife binds the field, the error label
 * and two buttons in onViewCreated, and onDestroyView releases those bindings. The context stored
 * in onAttach supplies the error strings, so onBtnAddClick depends on onAttach having run first.
 * Neither handler dismisses the sheet, so the listener decides what happens after "add" or
 * "cancel".
 */
package com.torvozo.myhealthchart.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;

import app.listeners.AddMemberDialogListener;
import app.support.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class DialogAddMember extends BottomSheetDialogFragment{

    public static final String TAG = DialogAddMember.class.getSimpleName();

    @BindView(R.id.mEdtMobileNumber)
    public EditText mEdtMobileNumber;

    @BindView(R.id.mTxtAddMobError)
    public TextView mTxtAddMobError;

    public Unbinder unbinder;

    /**
     * Receives "add" or "cancel" from both click handlers.
     */
    public AddMemberListener listener;
    /**
     * Set in onAttach and read only to fetch error strings in onBtnAddClick.
     */
    public Context ctx;

    public DialogAddMember(){
        //Empty Constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ctx = context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_add_member, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        // Runs after binding because mEdtMobileNumber stays null until ButterKnife.bind returns.
        AppUtils.disableTextSelectionMenu(mEdtMobileNumber);
    }

    @Override
    public void onDestroyView() {
        // unbinder is null if the view was never bound. Unbinding clears the view fields and click
        // listeners before the view goes away.
        if(unbinder != null){
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @OnClick(R.id.mTxtBack)
    public void onBtnCancelClick(){
        if(listener != null) {
            listener.onDialogAction("cancel", "");
        }
    }

    @OnClick(R.id.mBtnAdd)
    public void onBtnAddClick(){
        // With no listener the input is not checked at all, and the error label keeps whatever
        // state it had.
        if(listener != null){

            boolean continueFlag = true;

            // The checks use the trimmed text, so " 9876543210 " counts as 10 characters and
            // passes. The text sent with "add" is the trimmed text.
            if (mEdtMobileNumber.getText().toString().trim().isEmpty()) {
                continueFlag = false;

                mTxtAddMobError.setText(ctx.getString(R.string.err_enter_mobile_number));
                mTxtAddMobError.setVisibility(View.VISIBLE);

            } else if (mEdtMobileNumber.getText().toString().trim().length() != 10) {
                continueFlag = false;
                mTxtAddMobError.setText(ctx.getString(R.string.err_enter_valid_mobile_number));
                mTxtAddMobError.setVisibility(View.VISIBLE);

            } else {
                // Hiding the label on success clears an error left by an earlier failed tap.
                mTxtAddMobError.setVisibility(View.GONE);
            }

            if(continueFlag){
                listener.onDialogAction("add", mEdtMobileNumber.getText().toString().trim());
            }

        }
    }

    public interface AddMemberListener{
        void onDialogAction(String action, String entered);

    }

}
