/*
 * Runs once the location settings check succeeds and starts location updates for the add-address
 * screen. It creates the fused location client on the activity if there is none, and requests
 * updates every 1000 ms with priority value 100 on the main looper. A new LocationUpdateCallback
 * is stored as the activity's locationListener.
 */
package app.listeners;

import android.os.Looper;

import com.google.android.gms.location.LocationRequest;
import com.torvozo.myhealthchart.activities.ActivityAddAddress1;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

public class LocationSuccessListener implements OnSuccessListener<LocationSettingsResponse> {
    public final ActivityAddAddress1 activity;

    public LocationSuccessListener(ActivityAddAddress1 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LocationSettingsResponse response) {
        try {

            if (activity.googleApiClient == null) {
                activity.googleApiClient = LocationServices.getFusedLocationProviderClient(activity);
            }
            LocationRequest locationRequest = new LocationRequest();
            locationRequest.setInterval(1000L);
            locationRequest.setPriority(100);
            activity.locationListener = new LocationUpdateCallback(activity);
            // Clearing currentLocation makes LocationUpdateCallback accept the next fix with
            // non-zero coordinates, whatever its distance.
            activity.currentLocation = null;
            activity.googleApiClient.requestLocationUpdates(
                    locationRequest,
                    activity.locationListener,
                    Looper.getMainLooper()
            );
        } catch (Exception e) {

            // Any failure, including a SecurityException from requestLocationUpdates when location
            // permission is missing, is printed, and no updates are started.
            e.printStackTrace();
        }
    }
}
