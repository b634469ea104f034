/*
 * Page of article notes from JSON: the "content" list, null if missing, and the total page count
 * for paging.
 */
package health.articlenote;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArticleNotePage {
    @SerializedName("totalPage")
    private int totalPage;
    @SerializedName("currentPageIndex")
    private int currentPageIndex;
    @SerializedName("content")
    private List<ArticleNote> content = null;

    public List<ArticleNote> getContent() {
        return content;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
