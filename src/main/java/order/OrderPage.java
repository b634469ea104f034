/*
 * Holds one page of orders: the page index, the orders on it and the total page count, the last
 * two read through getters.
 */
package order;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderPage {
    @SerializedName("currentPageIndex")
    private int currentPageIndex;
    @SerializedName("content")
    private List<Order> content = null;
    @SerializedName("totalPage")
    private int totalPage;

    public List<Order> getContent() {
        return this.content;
    }

    public int getTotalPage() {
        return this.totalPage;
    }
}
