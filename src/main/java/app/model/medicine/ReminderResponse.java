/*
 * Wraps a server reply carrying a single reminder: a status, a message and one ReminderRecord
 * under "data", which is null if the reply omits it.
 */
package app.model.medicine;

import com.google.gson.annotations.SerializedName;

public class ReminderResponse {


    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    public ReminderRecord getReminder() {
        return reminder;
    }

    @SerializedName("data")
    private ReminderRecord reminder = null;

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

}
