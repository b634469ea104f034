// Stand-in for Google Play services' fused location provider (com.google.android.gms.location.
// FusedLocationProviderClient, play-services-location 17.0.0), a Google host service that this machine doesn't
// have (there no fix ever comes). A Robolectric shadow, used by the start command and the tests through
// src/test/resources/robolectric.properties (which also has Robolectric instrument com.google.android.gms.location).
// The fix is the phone's own position, the platform LocationManager's as Robolectric keeps it (the start
// command's `location LAT LNG` moves the phone): requestLocationUpdates hands the callback the current position
// on its looper, and each new one while the updates are on; removeLocationUpdates stops them.
package hostservices;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@Implements(FusedLocationProviderClient.class)
public class ShadowFusedLocationProviderClient {

    /** The callbacks whose updates are on, each with its listener on the platform's positions. */
    private final Map<LocationCallback, LocationListener> updates = new HashMap<>();

    @Implementation
    protected Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        LocationListener listener = location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        updates.put(callback, listener);
        // the passive provider hears every provider's positions (GPS, network)
        Location now = phone().getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        if (now != null) new Handler(looper).post(() -> {
            if (updates.get(callback) == listener) listener.onLocationChanged(now);
        });
        phone().requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, request.getInterval(), request.getSmallestDisplacement(), listener, looper);
        return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = updates.remove(callback);
        if (listener != null) phone().removeUpdates(listener);
        return Tasks.forResult(null);
    }

    private static LocationManager phone() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }
}
