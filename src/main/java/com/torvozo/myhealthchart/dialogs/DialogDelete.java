/*
 * Builds a confirmation dialog from up to three argument strings: an optional title that replaces
 * the layout's default, the message, and an optional item name. The name view's visibility is
 * changed only when a name is given. Both buttons go through choose, which passes the action to
 * the listener or, when no listener is set, dismisses the dialog.
 */
package com.torvozo.myhealthchart.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.torvozo.myhealthchart.R;

import image.picker.StringUtils;

/**
 * Asks whether to delete something. Reports "delete" or "cancel" to listener; the listener
 * closes the dialog.
 */
public class DialogDelete extends DialogFragment {

    public static final String TAG = DialogDelete.class.getSimpleName();

    public ChoiceListener listener;

    public interface ChoiceListener {
        void onChoice(String action);
    }

    /**
     * Title and name are stored as null, so the layout's own title stays and the name view is
     * never made visible.
     */
    public static DialogDelete newInstance(String msg) {
        return newInstance(null, msg, null);
    }

    /** With a title and the name of the item to delete shown under the message. */
    public static DialogDelete newInstance(String title, String msg, String name) {
        DialogDelete dialog = new DialogDelete();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("msg", msg);
        args.putString("name", name);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_delete, container, false);
        // A dialog created without newInstance has no arguments. The empty bundle keeps the
        // lookups below from failing and leaves the message blank.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        if (StringUtils.isNotEmpty(args.getString("title")))
            ((TextView) view.findViewById(R.id.mTxtTitle)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.mTxtMsg)).setText(args.getString("msg"));
        if (StringUtils.isNotEmpty(args.getString("name"))) {
            TextView name = view.findViewById(R.id.mTxtName);
            name.setText(args.getString("name"));
            name.setVisibility(View.VISIBLE);
        }
        view.findViewById(R.id.mBtnDelete).setOnClickListener(v -> choose("delete"));
        view.findViewById(R.id.mBtnCancel).setOnClickListener(v -> choose("cancel"));
        return view;
    }

    /**
     * When a listener is set, dismissing is its job. For example, a "delete" tap leaves the dialog
     * open until the listener closes it.
     */
    public void choose(String action) {
        if (listener != null) listener.onChoice(action);
        else dismiss();
    }
}
