package app.events2;

import java.util.List;

/**
 * Response wrapper for a list of events; data starts as null and getData returns it as is, so
 * callers handle null.
 */
public class EventListResponse {

    @e.h.d.u.b_2("status")
    private int status;

    @e.h.d.u.b_2("message")
    private String message;

    @e.h.d.u.b_2("data")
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
