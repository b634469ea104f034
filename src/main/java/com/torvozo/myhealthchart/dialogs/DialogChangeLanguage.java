/*
 * Presents two radio buttons and returns a language code through LanguageListener. newInstance
 * stores the current code under "language", onViewCreated checks the matching button, and OK turns
 * the Hindi button's state into "hi" or "en". The dialog never dismisses itself; the listener,
 * assigned as a public field, decides what happens next.
 */
package com.torvozo.myhealthchart.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;

import com.torvozo.myhealthchart.R;

/**
 * Offers the app's languages (English "en", Hindi "hi") and reports the choice to
 * languageListener as ("ok", code) or ("cancel", current code).
 */
public class DialogChangeLanguage extends DialogFragment {

    public static final String TAG = DialogChangeLanguage.class.getSimpleName();

    public LanguageListener languageListener;

    public interface LanguageListener {
        void onLanguageAction(String action, String selectedCode);
    }

    public static DialogChangeLanguage newInstance(String currentCode) {
        DialogChangeLanguage dialog = new DialogChangeLanguage();
        Bundle args = new Bundle();
        args.putString("language", currentCode);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_change_language, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If the arguments or the key are missing, the code falls back to "en". Any code other
        // than "hi", for example "fr", also checks the English button in the next step.
        final String current = getArguments() != null ? getArguments().getString("language", "en") : "en";
        final RadioButton rbHindi = view.findViewById(R.id.rbHindi);
        ((RadioButton) view.findViewById("hi".equals(current) ? R.id.rbHindi : R.id.rbEnglish)).setChecked(true);
        view.findViewById(R.id.btnLanguageOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the Hindi button is read. With just two choices, any state where it is not
                // checked is reported as "en".
                if (languageListener != null)
                    languageListener.onLanguageAction("ok", rbHindi.isChecked() ? "hi" : "en");
            }
        });
        view.findViewById(R.id.btnLanguageCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel returns the code that was passed in, not the choice on screen, so the
                // caller gets back the language it started with.
                if (languageListener != null)
                    languageListener.onLanguageAction("cancel", current);
            }
        });
    }
}
