package app.core;

/** Receives the button choice of the alert that StringUtils.showAlertDialog builds. */
public interface DialogCallback {
    void onPositiveButtonClick();

    void onNegativeButtonClick();
}
