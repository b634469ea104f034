// Stand-in for the payment web page of a medicine order (billing; stubs/backend): GET /pay/<order id> shows
// what is left to pay (Pharmacist.amounts) and a Pay button; the button's POST asks State.billing whether
// the transaction went through, which the stand-in answers no, so the order stays unpaid. Every answer
// offers the way back to the app, ActivityWebView's script interface Android.close().
package backend;

import backend.areas.Pharmacist;
import com.google.gson.JsonObject;

final class PaymentPage {
    private static final String BACK = "<p><button onclick=\"Android.close()\">Back to the app</button></p>";

    private PaymentPage() {
    }

    static String answer(State state, String method, String orderId) {
        JsonObject o = state.table(State.ORDERS).get(orderId);
        if (o == null) return page("Payment", "<p>There is no such order.</p>");
        String number = Json.str(o, "order_number");
        String due = State.money(Pharmacist.amounts(state, o)[Pharmacist.NET]);
        if (!Pharmacist.payable(state, o)) return page(number, "<p>There is nothing to pay on this order now.</p>");
        if (!"POST".equals(method)) {
            return page(number, "<p>Amount to pay: &#8377; " + due + "</p><form method=\"post\">"
                    + "<button type=\"submit\">Pay &#8377; " + due + "</button></form>");
        }
        int attempt = Json.integer(o, "payment_attempts", 0) + 1;
        o.addProperty("payment_attempts", attempt);
        String transaction = number + "-" + attempt;
        if (!state.billing.isPaid(transaction)) {
            return page(number, "<p>Payment not completed. Nothing was charged; the order is still unpaid.</p>");
        }
        Pharmacist.settle(state, o, "upi", transaction);
        return page(number, "<p>Payment received: &#8377; " + due + ".</p>");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + BACK + "</body></html>";
    }
}
