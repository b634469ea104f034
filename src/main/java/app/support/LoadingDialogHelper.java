/*
 * Shows one alert dialog and one reusable loading dialog on behalf of an activity. Every method
 * casts its context to Activity, so any other context throws, and each method skips its work when
 * that activity is finishing. The loading dialog is built once with the first context passed in
 * and reused afterwards, so a helper should stay with one activity. dismissDialog closes only the
 * loading dialog, not the alert.
 */
package app.support;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import com.torvozo.myhealthchart.R;

import image.picker.StringUtils;

import java.lang.ref.WeakReference;

public class LoadingDialogHelper {

    public AlertDialog alertDialog;
    /**
     * Replaced on every call and read only within that call for the finishing check.
     */
    public WeakReference<Activity> activityRef;
    public android.app.Dialog dialog;

    /**
     * @param leftButton       left button text
     * @param rightButton      right button text
     * @param clickLeftButton  left button click listener
     * @param clickRightButton right button click listener
     */
    public void showAlertDialog(Context context, String title, String message, String leftButton, String rightButton, DialogInterface.OnClickListener clickLeftButton, DialogInterface.OnClickListener clickRightButton) {
        android.content.Context activity = context;
        activityRef = new WeakReference<>((Activity) activity);
        if (activityRef.get() != null && !activityRef.get().isFinishing()) {
            // Closes the previous alert first, so this helper keeps at most one alert open.
            if (alertDialog != null) alertDialog.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            if (StringUtils.isNotEmpty(title))
                builder.setTitle(title);
            builder.setMessage(message);
            // Not cancellable: back presses and outside taps are ignored, so the buttons are the
            // only way out.
            builder.setCancelable(false);

            // The left label goes on the positive button and the right label on the negative one;
            // a null right listener makes that button simply cancel the dialog.
            builder.setPositiveButton(leftButton, clickLeftButton);
            builder.setNegativeButton(rightButton, clickRightButton != null ? clickRightButton : (dialog, which) -> dialog.cancel());
            alertDialog = builder.create();
            alertDialog.show();
        }
    }


    public void dismissDialog(Context context) {
        Activity activity = (Activity) context;
        activityRef = new WeakReference<>(activity);
        if (activityRef.get() != null && !activityRef.get().isFinishing()) {
            if (dialog != null) {
                if (dialog.isShowing())
                    dialog.dismiss();
            }
        }
    }


    public void showLoadingDialog(Context context) {
        Activity activity = (Activity) context;
        activityRef = new WeakReference<>(activity);
        if (activityRef.get() != null && !activityRef.get().isFinishing()) {
            try {
                if (dialog == null) {
                    // Built only once; its window background is made transparent so that only the
                    // loading layout shows.
                    dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.inflate_loading_layout);
                    if (dialog.getWindow() != null)
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                } else {
                    // A dialog that is already showing is dismissed before show is called again.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                dialog.setCancelable(false);
                if (!((Activity) context).isFinishing())
                    dialog.show();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
