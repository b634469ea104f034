package app.core;

import android.content.Context;

/** A checkout session: its context and the OTP-elf script it loaded. */
public class Session {
    public Context context;
    public String content;

    public Session(Context context) {
        this.context = context;
    }
}
