package app.listeners;

import android.os.Looper;

import com.google.android.gms.location.LocationRequest;
import com.torvozo.myhealthchart.activities.ActivityAddAddress1;

import e.h.a.c.h.b_2;
import e.h.a.c.h.f_2;
import e.h.a.c.m.h_2;

/**
 * On success, starts location updates on the main looper and sends them to a new
 * LocationUpdateCallback.
 */
public class LocationSuccessListener implements h_2<f_2> {
    public final ActivityAddAddress1 activity;

    public LocationSuccessListener(ActivityAddAddress1 activity) {
        this.activity = activity;
    }

    @Override
    public void b(f_2 response) {
        try {

            // The client is created once and reused on later calls.
            if (activity.googleApiClient == null) {
                activity.googleApiClient = new b_2(activity);
            }
            LocationRequest locationRequest = new LocationRequest();
            locationRequest.t(1000L);
            locationRequest.u(100);
            activity.locationListener = new LocationUpdateCallback(activity);
            // Cleared so the next valid fix is taken without the distance check.
            activity.currentLocation = null;
            activity.googleApiClient.d(
                    locationRequest,
                    activity.locationListener,
                    Looper.getMainLooper()
            );
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
