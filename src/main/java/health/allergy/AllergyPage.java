/*
 * Holds one page of allergy records as Gson fills it from JSON: the "content" list and the total
 * page count.
 */
package health.allergy;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllergyPage {
    @SerializedName("totalPage")
    private int totalPage;

    @SerializedName("currentPageIndex")
    private int currentPageIndex;

    @SerializedName("content")
    private List<AllergyRecord> content = null;

    public List<AllergyRecord> getContent() {
        return content;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
