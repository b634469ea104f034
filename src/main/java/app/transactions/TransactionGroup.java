/*
 * Gson-mapped group of transaction entries with a total amount kept as a string; content stays
 * null when the JSON has no list.
 */
package app.transactions;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransactionGroup {

    @SerializedName("total_amount")
    private String totalAmount;

    @SerializedName("content")
    private List<TransactionItem> content = null;

    public List<TransactionItem> getContent() {
        return content;
    }

    public String getTotalAmount() {
        return totalAmount;
    }
}
