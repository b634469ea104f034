package app.transactions;

/**
 * Response wrapper whose data holds a TransactionGroup; data may stay null.
 */
public class TransactionResponse {

    @e.h.d.u.b_2("status")
    private int status;

    @e.h.d.u.b_2("message")
    private String message;

    @e.h.d.u.b_2("data")
    private TransactionGroup data;

    public TransactionGroup getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
