package app.events;

/**
 * Fieldless event type; its arrival alone tells subscribers the profile changed.
 */
public class ProfileChangedEvent {
}
