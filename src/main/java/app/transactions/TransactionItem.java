package app.transactions;

/**
 * One transaction row; amount and date stay strings exactly as received.
 */
public class TransactionItem {

    @e.h.d.u.b_2("title")
    private String title;

    @e.h.d.u.b_2("amount")
    private String amount;

    @e.h.d.u.b_2("date")
    private String date;

    @e.h.d.u.b_2("transaction_type")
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
