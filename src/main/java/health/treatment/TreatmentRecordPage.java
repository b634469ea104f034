/*
 * Page of treatment records from JSON: the "content" list, null when absent, and the total page
 * count; the current index is filled without a getter.
 */
package health.treatment;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TreatmentRecordPage {

    @SerializedName("totalPage")
    private int totalPage;
    @SerializedName("currentPageIndex")
    private int currentPageIndex;
    @SerializedName("content")
    private List<TreatmentRecord> content = null;

    public List<TreatmentRecord> getContent() {
        return content;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
