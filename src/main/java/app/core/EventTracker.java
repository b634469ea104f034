package app.core;

import android.util.Log;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Collects checkout event properties and records tracked events in the log. */
public final class EventTracker {
    public static final Map<String, Object> properties = new HashMap<>();

    public static void track(String eventName, JSONObject props) {
        Log.d("com.razorpay.checkout", "event " + eventName + " " + props + " " + new JSONObject(properties));
    }
}
