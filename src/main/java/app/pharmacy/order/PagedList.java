/*
 * Gson fills one page of coupons with the page index, the total page count and that page's Coupon
 * list; content stays null when the reply has no content key.
 */
package app.pharmacy.order;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PagedList {

    @SerializedName("currentPageIndex")
    private int currentPageIndex;

    @SerializedName("totalPage")
    private int totalPage;

    @SerializedName("content")
    private List<Coupon> content = null;

    public List<Coupon> getContent() {
        return content;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
