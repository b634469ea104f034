/*
 * Gson-mapped envelope for an event list: status code, message and a list of EventItem under data,
 * which stays null when the JSON omits it.
 */
package app.events2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventListResponse {

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private List<EventItem> data = null;

    public List<EventItem> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
