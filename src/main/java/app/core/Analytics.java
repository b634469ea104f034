/*
 * Writes checkout errors and events to the Android log: errors at error level, and events through
 * EventTracker with an empty property object.
 */
package app.core;

import android.util.Log;

import org.json.JSONObject;

import java.util.Map;

/** Checkout error and event reporting, written to the log. */
public final class Analytics {

    /**
     * For example, message "timeout", code "E1" and detail "x" log "E1: timeout (x)".
     */
    public static void logError(String message, String code, String detail) {
        Log.e("com.razorpay.checkout", code + ": " + message + " (" + detail + ")");
    }

    public static void reportError(String message, String code, String detail) {
        logError(message, code, detail);
    }

    public static JSONObject toJson(Map<String, Object> props) {
        return new JSONObject(props);
    }

    public static void trackEvent(EventCode code) {
        EventTracker.track(code.eventName, new JSONObject());
    }
}
