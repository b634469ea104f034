package app.core;

/** Receives the reply of a checkout network request. */
public interface ResponseHandler {
    void onResponse(Response response);
}
