// Stand-in for the Google Places SDK (com.google.android.libraries.places), whose served versions
// can't be built here: remembers that it was initialised with a key.
package com.google.android.libraries.places.api;

import android.content.Context;

public class Places {

    private static String apiKey;

    public static void initialize(Context context, String key) {
        apiKey = key;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }
}
