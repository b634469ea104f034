/*
 * Wraps a content reply with a status code, a message and a ContentPage that stays null unless the
 * reply carries data.
 */
package e.n.b.m.content;

import com.google.gson.annotations.SerializedName;

public class ContentResponse {
    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private ContentPage data = null;

    public ContentPage getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
