/*
 * Reply wrapper for article notes with a numeric status, a message and the note page under "data",
 * null if the key is absent.
 */
package health.articlenote;

import com.google.gson.annotations.SerializedName;

public class ArticleNoteResponse {
    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private ArticleNotePage data = null;

    public ArticleNotePage getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
