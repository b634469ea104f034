package app.events;

/**
 * Event carrying a key and a value string, both set by the constructor.
 */
public class KeyValueEvent {

    public String key = "";
    public String value = "";

    public KeyValueEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
