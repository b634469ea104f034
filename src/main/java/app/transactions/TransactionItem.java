/*
 * Gson-mapped single transaction carrying title, amount, date and transaction type, all kept as
 * strings exactly as received, so any numeric or date parsing falls to the caller.
 */
package app.transactions;

import com.google.gson.annotations.SerializedName;

public class TransactionItem {

    @SerializedName("title")
    private String title;

    @SerializedName("amount")
    private String amount;

    @SerializedName("date")
    private String date;

    @SerializedName("transaction_type")
    private String transactionType;

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public String getTransactionType() {
        return transactionType;
    }
}
