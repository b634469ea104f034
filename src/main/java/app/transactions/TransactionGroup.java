package app.transactions;

import java.util.List;

/**
 * A group of transactions with its total, kept as a string; content starts as null.
 */
public class TransactionGroup {

    @e.h.d.u.b_2("total_amount")
    private String totalAmount;

    @e.h.d.u.b_2("content")
    private List<TransactionItem> content = null;

    public List<TransactionItem> getContent() {
        return content;
    }

    public String getTotalAmount() {
        return totalAmount;
    }
}
