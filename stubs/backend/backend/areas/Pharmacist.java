// Stand-in for the pharmacy's own side of a medicine order (stubs/backend): it prices a checked order from
// the catalogue and moves it on as the app shows it (Checking Order -> Payment Pending -> Packing Order ->
// Out For Delivery -> Delivered), each change a notification to the user. Also the one amount of an order,
// which the wallet, the order detail, get_order_price and the payment page all read.
package backend.areas;

import backend.Json;
import backend.State;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class Pharmacist {

    /** The statuses the pharmacy moves an order through, in turn. */
    static final List<String> STEPS = Arrays.asList("Checking Order", "Payment Pending", "Packing Order",
            "Out For Delivery", "Delivered");
    /** Indexes into amounts(). */
    public static final int AMOUNT = 0, DISCOUNT = 1, DELIVERY = 2, TOTAL = 3, WALLET = 4, NET = 5, COUPON = 6;

    private Pharmacist() {
    }

    /** The order number the app shows: ORD100001 for order 1. */
    static String number(JsonObject order) {
        return "ORD" + (100000 + Json.integer(order, "id", 0));
    }

    /** The medicine order the app shows under that number, or null. */
    public static JsonObject order(State state, String number) {
        return state.table(State.ORDERS).first("order_number", number.trim().toUpperCase(Locale.ROOT));
    }

    /**
     * The one amount of an order: the pharmacy's order_amount when it set one, else the items (price x qty);
     * less the pharmacy's discount and the applied coupon (apply_coupon), plus the delivery charge, is the total
     * to pay (the detail's order_amount, from which the app takes the wallet part); less what the wallet paid,
     * what is left to pay.
     */
    public static double[] amounts(State state, JsonObject order) {
        double amount = Json.number(order, "order_amount", 0);
        if (amount <= 0) {
            JsonElement items = order.get("manual_order");
            if (items != null && items.isJsonArray()) {
                for (JsonElement e : items.getAsJsonArray()) {
                    amount += Json.number(e.getAsJsonObject(), "price", 0) * Json.integer(e.getAsJsonObject(), "qty", 0);
                }
            }
        }
        JsonObject p = state.catalogue.find("pharmacies", "id", Json.str(order, "pharmacy_id"));
        double discount = Math.round(amount * Json.number(p, "discount", 0)) / 100.0;
        double delivery = Json.number(order, "delivery_price", 0);
        double wallet = Json.number(order, "wallet_amount", 0), coupon = Json.number(order, "coupon_amount", 0);
        double total = cents(amount - discount - coupon + delivery);
        return new double[]{cents(amount), discount, delivery, total, wallet, Math.max(0, cents(total - wallet)), coupon};
    }

    private static double cents(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** The pharmacy has priced the order (it is past Checking Order). */
    static boolean priced(JsonObject order) {
        return !"Checking Order".equals(Json.str(order, "order_status"));
    }

    static boolean paid(JsonObject order) {
        return "paid".equalsIgnoreCase(Json.str(order, "payment_status"));
    }

    /** There is something to pay now: the order is priced, unpaid, not finished, and an amount is left. */
    public static boolean payable(State state, JsonObject order) {
        return priced(order) && !paid(order) && MyOrdersRoutes.CANCELLABLE.contains(Json.str(order, "order_status"))
                && amounts(state, order)[NET] > 0;
    }

    /**
     * The pharmacy's next step on the order (the launcher's `pharmacy next ORDER [AMOUNT]`): a checked order
     * is priced (AMOUNT, when given, is the pharmacy's amount for the whole order, needed when an item isn't
     * in the catalogue or there are no items) and waits for payment; a paid one is packed, sent, delivered.
     */
    public static String next(State state, JsonObject order, String amount) {
        String number = Json.str(order, "order_number"), status = Json.str(order, "order_status");
        int step = STEPS.indexOf(status);
        if (step < 0 || step == STEPS.size() - 1) return "! " + number + " is " + status + ": nothing for the pharmacy to do";
        if (step == 0) {
            String error = price(state, order, amount.trim());
            if (error != null) return "! " + number + ": " + error;
            move(state, order, "Payment Pending");
            return number + ": Payment Pending, Rs." + State.money(amounts(state, order)[NET]) + " to pay";
        }
        if (!paid(order)) return "! " + number + " waits for the user's payment";
        move(state, order, STEPS.get(step + 1));
        return number + ": " + STEPS.get(step + 1);
    }

    /** Prices each item from the catalogue (or takes the pharmacy's amount); null, or why it can't. */
    private static String price(State state, JsonObject order, String amount) {
        double set = 0;
        if (!amount.isEmpty()) {
            set = PharmacyRoutes.number(amount);
            if (set <= 0) return "the amount must be a number above 0";
        }
        JsonArray items = order.has("manual_order") ? order.getAsJsonArray("manual_order") : new JsonArray();
        List<String> unknown = new ArrayList<>();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject m = medicine(state, Json.str(e.getAsJsonObject(), "product"));
            found.add(m);
            if (m == null) unknown.add(Json.str(e.getAsJsonObject(), "product"));
        }
        if (set == 0 && !unknown.isEmpty()) return "no catalogue price for " + String.join(", ", unknown) + "; give the order's amount";
        if (set == 0 && items.size() == 0) return "no items to price (a prescription order); give the order's amount";
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i).getAsJsonObject(), m = found.get(i);
            if (m == null) continue;
            item.addProperty("price", Json.str(m, "mrp"));
            if (Json.str(item, "company_name").isEmpty()) item.addProperty("company_name", Json.str(m, "company_name"));
        }
        if (set > 0) order.addProperty("order_amount", State.money(set));
        return null;
    }

    /** The catalogue medicine of that name, or the first whose name holds it (any case); null when none. */
    static JsonObject medicine(State state, String name) {
        String n = name.trim().toLowerCase(Locale.ROOT);
        if (n.isEmpty()) return null;
        JsonObject partial = null;
        for (JsonObject m : state.catalogue.list("medicines")) {
            String c = Json.str(m, "name").toLowerCase(Locale.ROOT);
            if (c.equals(n)) return m;
            if (partial == null && c.contains(n)) partial = m;
        }
        return partial;
    }

    /** The order is paid (wallet or online): a pending one goes on to packing. */
    public static void settle(State state, JsonObject order, String type, String transactionId) {
        order.addProperty("payment_status", "paid");
        order.addProperty("payment_type", type);
        order.addProperty("transaction_id", transactionId);
        order.addProperty("transaction_datetime", State.now());
        if ("Payment Pending".equals(Json.str(order, "order_status"))) move(state, order, "Packing Order");
    }

    private static void move(State state, JsonObject order, String status) {
        order.addProperty("order_status", status);
        String number = Json.str(order, "order_number");
        String text;
        switch (status) {
            case "Payment Pending":
                text = "Your order " + number + " is priced at Rs." + State.money(amounts(state, order)[NET]) + ". Pay to have it packed.";
                break;
            case "Packing Order":
                text = "Your order " + number + " is paid and being packed.";
                break;
            case "Delivered":
                text = "Your order " + number + " is delivered. Tell us how it went.";
                break;
            default:
                text = "Your order " + number + " is " + status.toLowerCase(Locale.ROOT) + ".";
        }
        state.notify(Json.integer(order, "user_id", 0), status, text, Json.str(order, "id"));
    }
}
