/*
 * Decides which location fix updates the add-address screen. Only the first location of each
 * result is checked, and a fix with a zero latitude or longitude is ignored. A fix is accepted
 * when the activity has no usable current location, or when the fix is at least 10 metres from it.
 * Accepting a fix moves the camera, reverse-geocodes it and then calls removeLocationListener.
 */
package app.listeners;

import android.location.Location;

import com.google.android.gms.location.LocationResult;
import com.torvozo.myhealthchart.activities.ActivityAddAddress1;

import com.google.android.gms.location.LocationCallback;

public class LocationUpdateCallback extends LocationCallback {
    public final ActivityAddAddress1 activity;

    public LocationUpdateCallback(ActivityAddAddress1 activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationResult(LocationResult result) {
        if (result == null) {
            return;
        }
        final Location location = result.getLocations().get(0);
        if (location != null && location.getLatitude() != 0.0 && location.getLongitude() != 0.0) {
            boolean shouldUpdate = false;
            if (activity.currentLocation == null || activity.currentLocation.getLatitude() == 0.0
                    || activity.currentLocation.getLongitude() == 0.0) {
                shouldUpdate = true;
            } else {
                double distanceDiff = 0.0;
                try {
                    try {
                        // distanceTo returns metres; if it throws, distanceDiff stays 0 and the
                        // fix is rejected.
                        distanceDiff = location.distanceTo(activity.currentLocation);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String distanceStrMeasure = "10";
                    // With the threshold of 10, a fix 12 m away is accepted and one 9.5 m away is
                    // not.
                    if (distanceDiff >= Double.valueOf(distanceStrMeasure)) {
                        shouldUpdate = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (shouldUpdate) {
                // As in AddressHandler, currentLocation is set before
                // reverseGeocodeCurrentLocation is called.
                activity.currentLocation = location;
                activity.moveCameraToLocation(location);
                activity.reverseGeocodeCurrentLocation();
                activity.removeLocationListener();
            }
        }
    }
}
