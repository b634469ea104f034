// Stand-in for the push-token service of Firebase Cloud Messaging, a Google host service that this
// machine doesn't have (under Robolectric the real FirebaseMessaging.getToken() fails with
// MISSING_INSTANCEID_SERVICE). A Robolectric shadow, used by the start command and the tests through
// @Config(shadows = ShadowFirebaseMessaging.class, instrumentedPackages = "com.google.firebase.messaging"):
// getToken() answers this installation's token, the same one for the whole run.
package hostservices;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.UUID;

@Implements(FirebaseMessaging.class)
public class ShadowFirebaseMessaging {

    /** The token of this installation. */
    public static final String TOKEN = "fcm-" + UUID.randomUUID().toString().replace("-", "");

    @Implementation
    protected Task<String> getToken() {
        return Tasks.forResult(TOKEN);
    }
}
