/*
 * Wraps a server reply about an address: a numeric status, a message and the Address found under
 * the "data" key.
 */
package app.model.address;

import com.google.gson.annotations.SerializedName;

public class AddressResponse {

    public int getStatus() {
        return status;
    }

    @SerializedName("status")
    private int status;

    public String getMessage() {
        return message;
    }

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private Address data;

}
