/*
 * Wraps a reply whose data block is a TransactionPage, along with the usual status code and
 * message; data stays null when the reply has no data key.
 */
package app.pharmacy.order;

import com.google.gson.annotations.SerializedName;

import app.transactions.TransactionPage;

public class ResponseWithData {

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private TransactionPage data = null;

    public TransactionPage getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
