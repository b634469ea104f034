/*
 * Shows a full-screen dialog for lost connectivity with a single retry button and reports the tap
 * to a listener that the caller assigns. onCreate picks the full-screen style before the dialog is
 * built, and onViewCreated binds views and makes the window background transparent so only the
 * layout's own drawing shows. onDestroyView releases the bindings.
 */
package com.torvozo.myhealthchart.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import androidx.fragment.app.DialogFragment;

import com.torvozo.myhealthchart.R;

public class DialogNoInternet extends DialogFragment {
    public static final String TAG = DialogNoInternet.class.getSimpleName();
    public Unbinder unbinder;
    /**
     * Stays null unless the caller sets it, and while it is null retry taps are ignored.
     */
    public OnRetryListener listener;

    public interface OnRetryListener {
        void onAction(String action, String from);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Normal style with the full-screen dialog theme
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialog);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        try {
            // Both the dialog and its window can be null, for example when the fragment is shown
            // embedded rather than as a dialog. The catch prints any other failure instead of
            // aborting view setup.
            if (getDialog() != null && getDialog().getWindow() != null) {
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_no_internet, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @OnClick(R.id.mBtnRetry)
    public void onBtnRetry() {
        if (listener != null) {
            // The second argument is always empty for this dialog.
            listener.onAction("retry", "");
        }
    }
}
