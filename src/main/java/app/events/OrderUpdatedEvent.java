package app.events;

/**
 * Carries no data; OrderDataCallback posts it after a successful order update.
 */
public class OrderUpdatedEvent {
}
