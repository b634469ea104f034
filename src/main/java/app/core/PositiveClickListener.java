/*
 * Passes a tap on the alert's positive button to its DialogCallback, ignoring the dialog and
 * button arguments; the callback must be non-null.
 */
package app.core;

import android.content.DialogInterface;

/** Positive button of StringUtils.showAlertDialog: reports to the callback. */
public final class PositiveClickListener implements DialogInterface.OnClickListener {
    public final DialogCallback callback;

    public PositiveClickListener(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onPositiveButtonClick();
    }
}
