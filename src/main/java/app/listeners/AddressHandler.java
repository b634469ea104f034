package app.listeners;

import com.torvozo.myhealthchart.activities.ActivityAddAddress1;

import android.location.Location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

/**
 * When the map stops moving, its centre becomes the current location and is looked up as an
 * address.
 */
public class AddressHandler implements GoogleMap.OnCameraIdleListener {
    public final ActivityAddAddress1 activity;

    public AddressHandler(ActivityAddAddress1 activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraIdle() {
        LatLng target = activity.map.getCameraPosition().target;
        Location location = new Location("");
        location.setLatitude(target.latitude);
        location.setLongitude(target.longitude);
        activity.currentLocation = location;
        activity.reverseGeocodeCurrentLocation();
    }

}
