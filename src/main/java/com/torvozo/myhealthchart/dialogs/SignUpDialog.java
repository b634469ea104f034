/*
 * A confirmation dialog fragment with two actions that report "ok" or "cancel" to a listener the
 * caller sets. newInstance stores the message under the "msg" argument, onViewCreated binds the
 * views and makes the window background transparent, and onDestroyView releases the binding.
 * SignUpDialog_ViewBinding routes the btn_ok view to onRelDeleteClick and the mRelCancel view to
 * onRelCancelClick.
 */
package com.torvozo.myhealthchart.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import androidx.fragment.app.DialogFragment;

import com.torvozo.myhealthchart.R;

public class SignUpDialog extends DialogFragment {

    public static final String TAG = SignUpDialog.class.getSimpleName();

    /**
     * Assigned by the caller after newInstance; while it is null, both buttons do nothing.
     */
    public SignUpListener listener;

    public Unbinder unbinder;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        try {
            // The transparent background lets only the layout's own shape show; a failure is
            // printed and the dialog still works.
            Dialog dialog = getDialog();
            if (dialog != null && dialog.getWindow() != null)
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface SignUpListener {
        void onResult(String msg);
    }

    /**
     * The message goes into the fragment arguments under the key "msg", which onCreate reads back
     * with an empty-string default.
     */
    public static SignUpDialog newInstance(String msg) {
        SignUpDialog fragment = new SignUpDialog();
        Bundle args = new Bundle();
        args.putString("msg", msg);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @OnClick
    public void onRelDeleteClick() {
        // Reports "ok" only; dismissing the dialog is left to the listener.
        if (listener != null)
            listener.onResult("ok");
    }

    @OnClick
    public void onRelCancelClick() {
        // Reports "cancel" in the same way, also without dismissing.
        if (listener != null)
            listener.onResult("cancel");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            String msg = getArguments().getString("msg", "");
        }

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.sign_up_dialog, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        // Unbinding detaches both button listeners when the view goes away.
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }

}
