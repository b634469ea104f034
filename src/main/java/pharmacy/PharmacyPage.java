/*
 * Holds one page of pharmacy entries: the page index, the entries and the total page count. The
 * content list is null when its key is absent.
 */
package pharmacy;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PharmacyPage {
    @SerializedName("currentPageIndex")
    private int currentPageIndex;
    @SerializedName("content")
    private List<PharmacyLogistic> content = null;
    @SerializedName("totalPage")
    private int totalPage;

    public List<PharmacyLogistic> getContent() { return this.content; }

    public int getTotalPage() { return this.totalPage; }
}
