/*
 * Callback contract for reverse geocoding: it supplies the context and coordinates to resolve,
 * then receives either the address or a failure flag.
 */
package app.support;

import android.content.Context;
import android.location.Address;

import com.google.android.gms.maps.model.LatLng;

public interface AddressListener {
    Context getContext();

    LatLng getCurrentLatLng();

    void onAddressResolved(boolean success, Address address);
}
