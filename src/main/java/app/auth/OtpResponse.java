package app.auth;

/**
 * Response wrapper whose data holds the family member id and one-time code.
 */
public class OtpResponse {

    @e.h.d.u.b_2("status")
    private int status;

    @e.h.d.u.b_2("message")
    private String message;

    @e.h.d.u.b_2("data")
    private OtpCredentials data;

    public OtpCredentials getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
