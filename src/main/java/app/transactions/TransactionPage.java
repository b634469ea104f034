/*
 * Gson-mapped paged payload: a list of OrderSummary entries together with the total page count and
 * the current page index from the JSON.
 */
package app.transactions;

import com.google.gson.annotations.SerializedName;

import app.pharmacy.order.OrderSummary;

import java.util.List;

public class TransactionPage {

    @SerializedName("totalPage")
    private int totalPage;

    @SerializedName("currentPageIndex")
    private int currentPageIndex;

    @SerializedName("content")
    private List<OrderSummary> content = null;

    public List<OrderSummary> getContent() {
        return content;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
