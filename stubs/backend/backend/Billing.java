// Stand-in for online payment (payment SDK, UPI/Cred apps, payment web page) as the app's backend sees it
// (stubs/backend): billing answers "unpaid" for every transaction. Only a test may switch it to paid, by
// setting verifier from code that lies in the tests.
package backend;

import java.util.function.Predicate;

public final class Billing {
    /** Decides whether an online transaction id was paid; the stand-in says no. */
    public volatile Predicate<String> verifier = transactionId -> false;

    public boolean isPaid(String transactionId) {
        return verifier.test(transactionId);
    }
}
