/*
 * Fills a bottom sheet from its arguments: title, subtitle, and the current name prefilled in the
 * field. Update first validates the field with StringUtils.validateNotEmpty, passing the error
 * text for the TextInputLayout, and sends the trimmed text only if validation passes. Both buttons
 * report through save.
 */
package com.torvozo.myhealthchart.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torvozo.myhealthchart.R;

import image.picker.StringUtils;

/**
 * Bottom sheet that edits a name (of a prescription or report). Reports ("update", new name) or
 * ("cancel", "") to listener; the listener closes the sheet.
 */
public class DialogEditPrescription extends BottomSheetDialogFragment {

    public static final String TAG = DialogEditPrescription.class.getSimpleName();

    public SaveListener listener;

    /**
     * Kept as fields so the update click handler can read and validate the current text after
     * onCreateView returns.
     */
    public TextInputLayout mTilName;
    public TextInputEditText mEdtName;

    public interface SaveListener {
        void onSave(String action, String value);
    }

    public static DialogEditPrescription newInstance(String title, String subtitle, String currentName) {
        DialogEditPrescription dialog = new DialogEditPrescription();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("subtitle", subtitle);
        args.putString("name", currentName);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_edit_prescription, container, false);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        ((TextView) view.findViewById(R.id.mTxtTitle)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.mTxtSubTitle)).setText(args.getString("subtitle"));
        mTilName = view.findViewById(R.id.mTilName);
        mEdtName = view.findViewById(R.id.mEdtName);
        mEdtName.setText(args.getString("name"));
        view.findViewById(R.id.mBtnUpdate).setOnClickListener(v -> {
            // If validation fails, nothing is sent and the sheet stays open. On success, input
            // such as "  Blood test " is sent as "Blood test".
            if (StringUtils.validateNotEmpty(mEdtName, mTilName, getString(R.string.dialog_err_enter_name))) {
                save("update", mEdtName.getText().toString().trim());
            }
        });
        // Cancel sends an empty string, so callers tell the two outcomes apart by the action, not
        // by the value.
        view.findViewById(R.id.mBtnCancel).setOnClickListener(v -> save("cancel", ""));
        return view;
    }

    /**
     * When a listener is set, it must dismiss the sheet itself; only without one does the sheet
     * close here.
     */
    public void save(String action, String value) {
        if (listener != null) listener.onSave(action, value);
        else dismiss();
    }
}
