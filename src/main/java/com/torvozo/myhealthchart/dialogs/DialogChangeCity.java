/*
 * A dialog with one select button that closes the dialog held by the listener and opens
 * ActivitySelectCity for the home screen. onViewCreated binds mTxtMsg and the button, then makes
 * the window background transparent so only the inflated layout's own drawing shows. onBtnOkClick
 * reaches the caller only through listener. It casts listener to HomeCityDialogListener to get the
 * dialog to dismiss and the activity whose launcher starts the selection screen.
 */
package com.torvozo.myhealthchart.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import androidx.fragment.app.DialogFragment;

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.activities.ActivitySelectCity;

import app.listeners.HomeCityDialogListener;
import image.picker.StringUtils;

public class DialogChangeCity extends DialogFragment {

    public static final String TAG = DialogChangeCity.class.getSimpleName();

    @BindView(R.id.mTxtMsg)
    public TextView mTxtMsg;

    /**
     * Must be a HomeCityDialogListener when the button is tapped, or the cast in onBtnOkClick
     * throws ClassCastException. While it is null, the button does nothing.
     */
    public ChangeCityListener listener;

    public Unbinder unbinder;

    public DialogChangeCity(){
        // Empty Constructor
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments() != null){
            getArguments().getString("order_id", "");
            getArguments().getString("pharmacy_name", "");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        try {
            // getDialog() is null when the fragment is not shown as a dialog, so the window is
            // changed only when both the dialog and its window exist.
            Dialog dialog = this.getDialog();
            if(dialog != null && dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        if(unbinder != null){
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
    Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_defult_address, container, false);
    }


    @OnClick(R.id.mBtnSelect)
    public void onBtnOkClick(){
        if(listener != null){
            HomeCityDialogListener cityListener = (HomeCityDialogListener) listener;
            if (StringUtils.isNotEmpty("ok")) {
                // Close the dialog and open the city selection for the home screen
                cityListener.dialogChangeCity.dismiss();
                // The intent is built against cityListener.activity rather than this fragment's
                // context, and it carries "isHomeScreen" set to true.
                Intent intent = new Intent(cityListener.activity, ActivitySelectCity.class);
                intent.putExtra("isHomeScreen", true);
                cityListener.activity.activityLauncher.launch(intent, null);
            }
        }
    }

    /**
     * Declares no methods, so the click handler talks to the caller only through the cast to
     * HomeCityDialogListener.
     */
    public interface ChangeCityListener{

    }

}
