/*
 * One page of articles from JSON: the "content" list, null when absent, plus the total page count;
 * currentPageIndex is filled but never exposed.
 */
package health.article;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArticlePage {

    @SerializedName("totalPage")
    private int totalPage;
    @SerializedName("currentPageIndex")
    private int currentPageIndex;
    @SerializedName("content")
    private List<Article> content = null;

    public List<Article> getContent() {
        return content;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
