/*
 * Gson fills this from a reply that carries only a numeric status code and a message text; the
 * getters return both unchanged.
 */
package app.pharmacy.order;

import com.google.gson.annotations.SerializedName;

public class ApiStatus {

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
