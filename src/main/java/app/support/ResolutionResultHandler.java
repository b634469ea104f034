package app.support;

import android.app.Activity;
import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;

import java.util.Objects;

/* task result - resolve error with result */
public class ResolutionResultHandler implements e.h.a.c.m.g_2 {
    public final Activity activity;
    public final int requestCode;

    public ResolutionResultHandler(Activity currentActivity, int requestCode) {
        this.activity = currentActivity;
        this.requestCode = requestCode;
    }

    @Override
    public void c(Exception exception) {
        if (exception instanceof e.h.a.c.d.l.h_2) {
            try {
                e.h.a.c.d.l.b_2 resolvable = (e.h.a.c.d.l.h_2) exception;
                Activity activity=this.activity;
                int requestCode=this.requestCode;
                Status status = resolvable.f;
                if (status.p()) {
                    PendingIntent pendingIntent = status.m;
                    Objects.requireNonNull(pendingIntent, "null reference");
                    activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, null /* fillInIntent */, 0 /* flagsMask */, 0 /* flagsValue */, 0);
                }
            } catch (Exception sendEx) {
                sendEx.printStackTrace();
            }
        }
    }
}
