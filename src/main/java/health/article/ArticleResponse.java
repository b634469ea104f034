/*
 * Gson envelope for an article request carrying a status code, a message and the ArticlePage under
 * "data", null if missing.
 */
package health.article;

import com.google.gson.annotations.SerializedName;

public class ArticleResponse {

    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private ArticlePage data = null;

    public ArticlePage getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
