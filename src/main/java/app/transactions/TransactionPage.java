package app.transactions;

import app.pharmacy.order.OrderSummary;

import java.util.List;

/**
 * One page of order summaries; content starts as null until filled.
 */
public class TransactionPage {

    @e.h.d.u.b_2("totalPage")
    private int totalPage;

    @e.h.d.u.b_2("currentPageIndex")
    private int currentPageIndex;

    @e.h.d.u.b_2("content")
    private List<OrderSummary> content = null;

    public List<OrderSummary> getContent() {
        return content;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
