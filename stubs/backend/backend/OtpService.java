// Stand-in for the SMS OTP sign-in service used by the app's backend (stubs/backend): issues a fresh
// random 4-digit code per request for a number and checks it once. No SMS is sent and no reply carries
// the code: the launcher prints it as the SMS, and tests read it with lastIssued().
package backend;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public final class OtpService {
    private static final SecureRandom RANDOM = new SecureRandom();
    private final Map<String, String> pending = new HashMap<>();
    private final Map<String, String> issued = new HashMap<>();

    /** A new code for this purpose and number (e.g. "login", "9876543210"); the previous one stops working. */
    public synchronized String issue(String purpose, String mobile) {
        String code = String.format("%04d", RANDOM.nextInt(10000));
        pending.put(purpose + ":" + mobile, code);
        issued.put(mobile, code);
        return code;
    }

    /** True when the code is the one pending for this purpose and number; a right code is used up. */
    public synchronized boolean check(String purpose, String mobile, String code) {
        String key = purpose + ":" + mobile;
        String want = pending.get(key);
        if (want == null || code == null || !want.equals(code.trim())) return false;
        pending.remove(key);
        return true;
    }

    /** The last code sent to that number (what the user would read in the SMS), or null. */
    public synchronized String lastIssued(String mobile) {
        return issued.get(mobile);
    }
}
