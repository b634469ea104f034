/*
 * Turns the listener's current coordinates into an address on a background thread and reports back
 * on the main thread with a success flag. doInBackground passes the listener to the
 * reverse-geocode helper. onPostExecute turns a null result into a failure callback with a null
 * address.
 */
package app.support;

import android.location.Address;
import android.os.AsyncTask;

import image.picker.StringUtils;

import java.io.IOException;

public class GeocodeTask extends AsyncTask<Void, Integer, Address> {
    public final AddressListener listener;

    public GeocodeTask(AddressListener addressListener) {
        this.listener = addressListener;
    }

    @Override
    public Address doInBackground(Void... params) {
        Address userAddress = null;
        try {
            if (listener != null)
                userAddress = StringUtils.reverseGeocode(listener);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return userAddress;
    }

    @Override
    public void onPostExecute(Address address) {
        if (address != null) {
            if (listener != null) {
                listener.onAddressResolved(true, address);
            }
        } else {
            if (listener != null)
                listener.onAddressResolved(false, null);
        }
    }
}
