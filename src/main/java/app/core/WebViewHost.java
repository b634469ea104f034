package app.core;

/** The checkout web page's host: receives the messages the page relays through JsBridge. */
public interface WebViewHost {
    void handleMessage(int type, String message);
}
