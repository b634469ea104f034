/*
 * Names the checkout analytics events; each constant carries the text that trackEvent passes to
 * the tracker.
 */
package app.core;

/** Named checkout analytics events. */
public enum EventCode {
    MULTIPLE_TOKEN_EVENT("multiple token event"),
    OTPELF_LOCAL_SAVE_FAILED("otpelf local save failed");

    public final String eventName;

    EventCode(String eventName) {
        this.eventName = eventName;
    }
}
