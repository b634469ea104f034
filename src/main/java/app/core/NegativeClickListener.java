/*
 * Passes a tap on the alert's negative button to its DialogCallback, ignoring the dialog and
 * button arguments; the callback must be non-null.
 */
package app.core;

import android.content.DialogInterface;

/** Negative button of StringUtils.showAlertDialog: reports to the callback. */
public final class NegativeClickListener implements DialogInterface.OnClickListener {
    public final DialogCallback callback;

    public NegativeClickListener(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onNegativeButtonClick();
    }
}
