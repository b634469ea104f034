// Stand-in for the app's backend (stubs/backend): the routes of "my orders" and saved prescriptions
// (mycartlist_multiple_manual_1, get_order_status, mycartdetail_multiple_manual_4, get_order_price,
// cancelorder_2, update_transaction, orderfeedback, reorder, prescription_list_multiple,
// delete_prescription_multiple, edit_prescription_name). Orders are the rows of State.ORDERS (placed by
// place_order), prescriptions the rows of State.PRESCRIPTIONS. Online payment is billing: an order is
// marked paid only when state.billing says the transaction was paid (the stand-in says no).
package backend.areas;

import backend.Area;
import backend.Backend;
import backend.Json;
import backend.Reply;
import backend.Request;
import backend.State;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MyOrdersRoutes implements Area {

    /** Statuses after which an order is history ("is_completed" = "1"). */
    static final List<String> COMPLETED = Arrays.asList("Delivered", "Cancelled", "Rejected", "Delivery Attempted");
    /** Statuses in which the user may still cancel. */
    static final List<String> CANCELLABLE = Arrays.asList("Packing Order", "Checking Order", "Ready For Pickup",
            "Payment Pending", "Out For Delivery");

    private Backend backend;

    @Override
    public void register(Backend b) {
        backend = b;
        b.route("mycartlist_multiple_manual_1", this::orderList);
        b.route("get_order_status", this::orderStatus);
        b.route("mycartdetail_multiple_manual_4", this::orderDetail);
        b.route("get_order_price", this::orderPrice);
        b.route("cancelorder_2", this::cancelOrder);
        b.route("update_transaction", this::updateTransaction);
        b.route("orderfeedback", this::orderFeedback);
        b.route("reorder", this::reorder);
        b.route("prescription_list_multiple", this::prescriptionList);
        b.route("delete_prescription_multiple", this::deletePrescription);
        b.route("edit_prescription_name", this::editPrescriptionName);
    }

    // ---- orders ----

    /** The signed-in user's order of data.order_id, or null. */
    private static JsonObject ownOrder(Request r) {
        JsonObject o = r.state.table(State.ORDERS).get(r.str("order_id"));
        return o != null && Json.integer(o, "user_id", -1) == r.userId() ? o : null;
    }

    private static JsonObject pharmacy(Request r, JsonObject order) {
        JsonObject p = r.state.catalogue.find("pharmacies", "id", Json.str(order, "pharmacy_id"));
        if (p == null) p = r.state.catalogue.find("pharmacies", "pharmacy_id", Json.str(order, "pharmacy_id"));
        return p == null ? new JsonObject() : p;
    }

    private static String pharmacyName(Request r, JsonObject order) {
        JsonObject p = pharmacy(r, order);
        String n = Json.str(p, "name");
        return n.isEmpty() ? Json.str(p, "pharmacy_name") : n;
    }

    private static JsonArray list(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray();
    }

    /** Amounts as the app reads them: exactly "0" for nothing (shown as pending), else two decimals. */
    private static String amountText(double v) {
        return v == 0 ? "0" : State.money(v);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        Collections.reverse(out);
        return out;
    }

    private JsonObject orderList(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        boolean completed = "1".equals(r.str("is_completed"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : newestFirst(r.state.table(State.ORDERS).where("user_id", r.userId()))) {
            if (COMPLETED.contains(Json.str(o, "order_status")) != completed) continue;
            JsonObject p = pharmacy(r, o);
            String discount = Json.str(p, "discount");
            rows.add(Json.obj("id", Json.str(o, "id"), "order_number", Json.str(o, "order_number"),
                    "pharmacy", pharmacyName(r, o), "pharmacy_address", Json.str(p, "address"),
                    "mobile_number", Json.str(p, "mobile_number"), "discount", discount,
                    "order_status", Json.str(o, "order_status"), "order_date", Json.str(o, "order_date"),
                    "delivery_type", Json.str(o, "delivery_type"), "prescription_name", Json.str(o, "prescription_name"),
                    "is_paid", "paid".equals(Json.str(o, "payment_status")) ? "1" : "0",
                    "allowed_payment_method", Json.str(o, "allowed_payment_method"),
                    "discount_min", Json.str(p, "discount_min"), "discount_max", Json.str(p, "discount_max"),
                    "prescription", list(o, "order_detail_image"),
                    "payment_status", Json.str(o, "payment_status"),
                    "net_payable_amount", State.money(Pharmacist.amounts(r.state, o)[Pharmacist.NET]),
                    "payment_type", Json.str(o, "payment_type")));
        }
        return Reply.page("Order list", rows, r.integer("page", 1), 10);
    }

    /** No sign-in: a just-placed order that the pharmacy has not taken up yet reads "new". */
    private JsonObject orderStatus(Request r) {
        JsonObject o = r.state.table(State.ORDERS).get(r.str("order_id"));
        if (o == null) return Reply.notFound("Order not found");
        String status = Json.str(o, "order_status");
        return Reply.ok("Order status", Collections.singletonList(Json.obj("order_id", Json.str(o, "id"),
                "pharmacy_name", pharmacyName(r, o), "order_status", "Checking Order".equals(status) ? "new" : status)));
    }

    private JsonObject orderDetail(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        JsonObject o = ownOrder(r);
        if (o == null) return Reply.notFound("Order not found");
        JsonObject d = Json.copy(o);
        JsonObject p = pharmacy(r, o);
        d.addProperty("id", Json.str(o, "id"));
        d.addProperty("origin_user_name", pharmacyName(r, o));
        d.addProperty("origin_address", Json.str(p, "address"));
        d.addProperty("mobile_number", Json.str(p, "mobile_number"));
        JsonObject user = r.user();
        d.addProperty("destination_user_name", Json.str(user, "name").isEmpty() ? Json.str(user, "full_name") : Json.str(user, "name"));
        JsonArray dest = new JsonArray();
        JsonObject address = r.state.table(State.ADDRESSES).get(Json.str(o, "address_id"));
        if (address != null) {
            JsonObject row = Json.copy(address);
            if (!row.has("address_id")) row.addProperty("address_id", Json.str(o, "address_id"));
            dest.add(row);
        }
        d.add("destination_address", dest);
        d.add("manual_order", list(o, "manual_order"));
        d.add("order_detail_image", list(o, "order_detail_image"));
        d.add("invoice_image", list(o, "invoice_image"));
        d.addProperty("order_feedback", Json.number(o, "order_feedback", 0));
        d.addProperty("order_amount", amountText(Pharmacist.amounts(r.state, o)[Pharmacist.TOTAL]));
        d.addProperty("payment_url", Pharmacist.payable(r.state, o) ? backend.fileUrl("pay/" + Json.str(o, "id")) : "");
        if (!d.has("refund") || d.get("refund").isJsonNull()) {
            d.add("refund", Json.obj("order_id", Json.str(o, "id"), "order_amount", 0, "wallet_amount", "0",
                    "online_amount", "0", "created_at", "", "transaction_id", ""));
        }
        for (String k : new String[]{"order_status", "payment_status", "payment_type", "allowed_payment_method",
                "is_buy_from_jan_aushadhi", "wallet_amount", "reject_reason", "refund_string", "payment_url",
                "transaction_id", "transaction_datetime", "order_type", "order_note", "prescription_name"}) {
            if (!d.has(k) || d.get(k).isJsonNull()) d.addProperty(k, "is_buy_from_jan_aushadhi".equals(k) ? "0" : "");
        }
        return Reply.ok("Order detail", Collections.singletonList(d));
    }

    private JsonObject orderPrice(Request r) {
        if ("lab".equals(r.str("order_type"))) return LabRoutes.orderPrice(r);
        if (r.user() == null) return Reply.unauthorized();
        if (!"medicine".equals(r.str("order_type"))) return Reply.notFound("No price for this order");
        JsonObject o = ownOrder(r);
        if (o == null) return Reply.notFound("Order not found");
        double[] a = Pharmacist.amounts(r.state, o);
        List<JsonObject> calc = new ArrayList<>();
        calc.add(Json.obj("key", "Order Amount", "slug", "OrderAmount", "value", amountText(a[Pharmacist.AMOUNT])));
        calc.add(Json.obj("key", "Pharmacy Discount", "slug", "PharmacyDiscount", "value", amountText(a[Pharmacist.DISCOUNT])));
        HomeRoutes.couponRows(o, amountText(a[Pharmacist.COUPON]), calc);
        calc.add(Json.obj("key", "Delivery Charges", "slug", "DeliveryCharges", "value", amountText(a[Pharmacist.DELIVERY])));
        calc.add(Json.obj("key", "Wallet", "slug", "WalletUsed", "value", amountText(a[Pharmacist.WALLET])));
        calc.add(Json.obj("key", "Net Payable Amount", "slug", "NetPayableAmount", "value", amountText(a[Pharmacist.NET])));
        JsonObject result = Json.obj("order_amount", amountText(a[Pharmacist.AMOUNT]), "pharmacy_discount_amount", amountText(a[Pharmacist.DISCOUNT]),
                "pharmacy_discount_per", amountText(Json.number(pharmacy(r, o), "discount", 0)), "coupon_code_used", Json.str(o, "coupon_code"),
                "health_arena_discount", "0", "health_arena_discount_amount", "0", "applied_coupon_amount", amountText(a[Pharmacist.COUPON]),
                "net_payable_amount", amountText(a[Pharmacist.NET]), "is_coupon_used", o.has("coupon_code") ? "1" : "0", "is_health_arena_discount", "0", "wallet_used", a[Pharmacist.WALLET] > 0 ? "1" : "0",
                "wallet_paid_amount", amountText(a[Pharmacist.WALLET]), "upi_paid_amount", "0");
        return Reply.ok("Order price", Json.obj("calculation", calc, "result", result));
    }

    private JsonObject cancelOrder(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        JsonObject o = ownOrder(r);
        if (o == null) return Reply.notFound("Order not found");
        if (!CANCELLABLE.contains(Json.str(o, "order_status"))) return Reply.notFound("This order can no longer be cancelled");
        String reason = r.str("cancelreason_id").trim();
        if (reason.isEmpty()) return Reply.notFound("Please give a reason");
        boolean paid = "paid".equals(Json.str(o, "payment_status"));
        double wallet = Json.number(o, "wallet_amount", 0);
        double online = paid ? Pharmacist.amounts(r.state, o)[Pharmacist.NET] : 0;
        if (wallet > 0) r.state.walletCredit(r.userId(), wallet, "Refund of order " + Json.str(o, "order_number"));
        o.addProperty("order_status", "Cancelled");
        o.addProperty("reject_reason", reason);
        o.addProperty("refund_string", wallet > 0 || online > 0 ? "The paid amount is refunded" : "Nothing was paid, nothing to refund");
        o.add("refund", Json.obj("id", Json.integer(o, "id", 0), "user_id", r.userId(), "order_id", Json.str(o, "id"),
                "order_amount", (int) Math.round(wallet + online), "payment_type", Json.str(o, "payment_type"),
                "payment_status", "refunded", "status", "refunded", "wallet_amount", State.money(wallet),
                "online_amount", State.money(online), "created_at", State.now(), "transaction_id", Json.str(o, "transaction_id")));
        r.state.notify(r.userId(), "Order cancelled", "Your order " + Json.str(o, "order_number") + " is cancelled", Json.str(o, "id"));
        return Reply.ok("Your order has been cancelled");
    }

    private JsonObject updateTransaction(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        JsonObject o = ownOrder(r);
        if (o == null) return Reply.notFound("Order not found");
        String txn = r.str("transaction_id");
        if (txn.isEmpty() || !r.state.billing.isPaid(txn)) return Reply.notFound("Payment not received");
        Pharmacist.settle(r.state, o, "upi", txn);
        return Reply.ok("Payment received");
    }

    private JsonObject orderFeedback(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        JsonObject o = ownOrder(r);
        if (o == null) return Reply.notFound("Order not found");
        if (!"Delivered".equals(Json.str(o, "order_status"))) return Reply.notFound("Only a delivered order can be rated");
        return rate(r, o);
    }

    /** {rating (above 0, at most 5), suggestion, improve_text}: stored on the order; HomeRoutes' lab rating uses it too. */
    static JsonObject rate(Request r, JsonObject o) {
        double rating = Json.number(r.json, "rating", 0);
        if (rating <= 0 || rating > 5) return Reply.notFound("Please select a rating");
        o.addProperty("order_feedback", rating);
        o.addProperty("suggestion", r.str("suggestion"));
        o.addProperty("improve_text", r.str("improve_text"));
        return Reply.ok("Thank you for your feedback");
    }

    /** Places the same order again, to the user's address data.address_id. */
    private JsonObject reorder(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        JsonObject o = ownOrder(r);
        if (o == null) return Reply.notFound("Order not found");
        JsonObject address = r.state.table(State.ADDRESSES).get(r.str("address_id"));
        if (address == null || Json.integer(address, "user_id", -1) != r.userId()) return Reply.notFound("Address not found");
        JsonObject n = Json.obj("user_id", r.userId());
        for (String k : new String[]{"pharmacy_id", "order_type", "total_days", "reminder_days", "order_note", "prescription_id",
                "prescription_name", "is_buy_from_jan_aushadhi", "allowed_payment_method", "delivery_type"}) {
            if (o.has(k)) n.add(k, o.get(k).deepCopy());
        }
        JsonArray items = list(o, "manual_order");
        for (JsonElement e : items) e.getAsJsonObject().remove("price");
        n.add("manual_order", items);
        n.add("order_detail_image", list(o, "order_detail_image"));
        n.addProperty("address_id", r.str("address_id"));
        n.addProperty("order_status", "Checking Order");
        n.addProperty("payment_status", "unpaid");
        n.addProperty("payment_type", "");
        n.addProperty("order_amount", "0");
        n.addProperty("order_date", State.now());
        r.state.table(State.ORDERS).insert(n);
        n.addProperty("order_number", Pharmacist.number(n));
        return Reply.ok("Your order is placed again");
    }

    // ---- saved prescriptions ----

    private JsonObject prescriptionList(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        String search = r.str("searchtext").trim().toLowerCase();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : newestFirst(r.state.table(State.PRESCRIPTIONS).where("user_id", r.userId()))) {
            if (!search.isEmpty() && !Json.str(p, "name").toLowerCase().contains(search)) continue;
            rows.add(Json.obj("id", Json.str(p, "id"), "name", Json.str(p, "name"), "date", Json.str(p, "date"),
                    "image", list(p, "image")));
        }
        return Reply.page("Prescription list", rows, r.integer("page", 1), 10);
    }

    private JsonObject deletePrescription(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        JsonObject p = r.state.table(State.PRESCRIPTIONS).get(r.str("id"));
        if (p == null || Json.integer(p, "user_id", -1) != r.userId()) return Reply.notFound("Prescription not found");
        r.state.table(State.PRESCRIPTIONS).remove(Json.integer(p, "id", 0));
        return Reply.ok("Prescription deleted");
    }

    private JsonObject editPrescriptionName(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        JsonObject p = r.state.table(State.PRESCRIPTIONS).get(r.str("id"));
        if (p == null || Json.integer(p, "user_id", -1) != r.userId()) return Reply.notFound("Prescription not found");
        String name = r.str("prescription_name").trim();
        if (name.isEmpty()) return Reply.notFound("Please enter a prescription name");
        p.addProperty("name", name);
        return Reply.ok("Prescription name updated");
    }
}
