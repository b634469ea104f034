/*
 * Holds one page of ContentItem entries with its page counters. Content stays null when the key is
 * absent, so callers check before iterating.
 */
package e.n.b.m.content;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContentPage {
    @SerializedName("currentPageIndex")
    private int currentPageIndex;
    @SerializedName("totalPage")
    private int totalPage;
    @SerializedName("content")
    private List<ContentItem> content = null;

    public List<ContentItem> getContent() {
        return content;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
