/*
 * Inflates a one-button notice. With a listener attached, the tap is handed to it; without one,
 * the dialog dismisses itself.
 */
package com.torvozo.myhealthchart.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.torvozo.myhealthchart.R;

/** Tells that a feature is coming soon. Reports "ok" to listener, which closes the dialog. */
public class DialogComingSoon extends DialogFragment {

    public static final String TAG = DialogComingSoon.class.getSimpleName();

    public ActionListener listener;

    public interface ActionListener {
        void onAction(String action);
    }

    public static DialogComingSoon newInstance() {
        return new DialogComingSoon();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_coming_soon, container, false);
        // The listener field is read at tap time, so it can be set at any point before the tap.
        // Once it is set, closing the dialog is up to the listener.
        view.findViewById(R.id.mBtnOk).setOnClickListener(v -> {
            if (listener != null) listener.onAction("ok");
            else dismiss();
        });
        return view;
    }
}
