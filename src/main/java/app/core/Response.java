package app.core;

/** A checkout network reply: its body text. */
public class Response {
    public String body;

    public Response(String body) {
        this.body = body;
    }
}
