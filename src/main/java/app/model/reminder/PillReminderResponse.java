/*
 * Wraps a reply listing reminders: a status, a message and a list of PillReminder under "data",
 * which stays null rather than empty when the key is missing.
 */
package app.model.reminder;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PillReminderResponse {

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    public List<PillReminder> getReminders() {
        return reminders;
    }

    @SerializedName("data")
    private List<PillReminder> reminders = null;
    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
