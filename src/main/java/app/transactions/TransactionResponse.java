/*
 * Gson-mapped response envelope with a numeric status, a message and a TransactionGroup payload
 * under the data key, exposed through read-only getters.
 */
package app.transactions;

import com.google.gson.annotations.SerializedName;

public class TransactionResponse {

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private TransactionGroup data;

    public TransactionGroup getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
