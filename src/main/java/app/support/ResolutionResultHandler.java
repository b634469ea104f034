/*
 * Handles a failed Play services task. When the exception can be resolved by the user, it starts
 * the system resolution screen, whose result returns to the activity's onActivityResult with the
 * stored request code. Other failures are ignored.
 */
package app.support;

import android.app.Activity;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

/* task result - resolve error with result */
public class ResolutionResultHandler implements OnFailureListener {
    public final Activity activity;
    public final int requestCode;

    public ResolutionResultHandler(Activity currentActivity, int requestCode) {
        this.activity = currentActivity;
        this.requestCode = requestCode;
    }

    @Override
    public void onFailure(Exception exception) {
        if (exception instanceof ResolvableApiException) {
            try {
                ResolvableApiException resolvable = (ResolvableApiException) exception;
                // Starting the resolution can throw, for example when its pending intent was
                // cancelled, and that error is only printed.
                resolvable.startResolutionForResult(activity, requestCode);
            } catch (Exception sendEx) {
                sendEx.printStackTrace();
            }
        }
    }
}
