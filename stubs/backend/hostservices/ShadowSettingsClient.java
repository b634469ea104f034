// Stand-in for Google Play services' location settings check (com.google.android.gms.location.SettingsClient,
// play-services-location 17.0.0), a Google host service that this machine doesn't have (there the check never
// succeeds and Play services' "won't run without Google Play services" notice shows). A Robolectric shadow, used
// by the start command and the tests through src/test/resources/robolectric.properties (which also has
// Robolectric instrument com.google.android.gms.location): the phone's location settings suit every request,
// so checkLocationSettings succeeds.
package hostservices;

import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SettingsClient.class)
public class ShadowSettingsClient {

    @Implementation
    protected Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        return Tasks.forResult(new LocationSettingsResponse());
    }
}
