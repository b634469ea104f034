/*
 * Receives a call's outcome as text: the reply body, or an error message.
 */
package app.network.api;

public interface ResponseListener {
    void onSuccess(String response);
    void onError(String errorMsg);
}
