// Stand-in for the app's backend (stubs/backend): the lab routes (list_of_lab, package_list_by_lab,
// package_detail_by_lab_and_package, get_address_for_lab_order, lab_order, lab_order_list, lab_order_detail,
// quote_accept_reject, cancel_lab_order, lab_rpayment_store, lab_prescription_list/upload/edit/delete,
// my_report_display); apply_wallet and get_order_price for lab orders are applyWallet/orderPrice, called by
// the owners of those routes.
// Labs and packages come from the catalogue; orders are the rows of State.LAB_ORDERS, lab prescriptions the rows of
// "lab_prescriptions". The lab's own side (sending a quotation or pricing a booked prescription, completing an
// order with its report) is labQuotes/labReports, which the launcher's `lab ...` commands (Backend.act) and the
// tests call; a paid order gets the lab's invoice (invoice).
package backend.areas;

import backend.Area;
import backend.Backend;
import backend.Json;
import backend.Reply;
import backend.ReportPdf;
import backend.Request;
import backend.State;
import backend.Table;
import backend.Upload;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Serves the lab part of the app: register stores the Backend and maps each lab route name to a
 * handler, and it must run first because orderDetail and prescriptionUpload build file URLs
 * through that stored Backend. Labs, packages and tests are read from the catalogue, while orders
 * and lab prescriptions live as JSON rows in State tables. An order is created as quote_pending or
 * not_assign. labQuotes prices it, quoteDecision accepts or rejects a quotation, and payment runs
 * through payFromWallet, paymentStore or settle, which write the invoice. cancel refunds the
 * wallet part, and labReports completes the order with a stored PDF report.
 */
public class LabRoutes implements Area {

    public static final String PRESCRIPTIONS = "lab_prescriptions";
    /** Slugs of finished orders (the "past" list); all others are current. */
    static final List<String> DONE = Arrays.asList("completed", "complete_order", "cancelled", "rejected", "rejected_by_user");
    /** Slugs while the lab has not yet taken the sample: the user may still cancel. */
    static final List<String> CANCELLABLE = Arrays.asList("quote_pending", "not_assign", "pendding", "accepted", "assigned");
    static final Map<String, String> STATUS_TEXT = new LinkedHashMap<>();

    static {
        String[] s = {"quote_pending", "Quote Pending", "quote_received", "Quote Received", "not_assign", "Pending",
                "pendding", "Pending", "accepted", "Accepted", "assigned", "Assigned", "visited", "Visited",
                "sample_collected", "Sample Collected", "sample_in_progress", "Sample In Progress", "tested", "Tested",
                "deposited", "Deposited", "ready_for_delivery", "Ready For Delivery", "completed", "Completed",
                "cancelled", "Cancelled", "rejected", "Rejected", "rejected_by_user", "Rejected"};
        for (int i = 0; i < s.length; i += 2) STATUS_TEXT.put(s[i], s[i + 1]);
    }

    private Backend backend;

    @Override
    public void register(Backend b) {
        backend = b;
        b.route("list_of_lab", this::listOfLab);
        b.route("package_list_by_lab", this::packageList);
        b.route("package_detail_by_lab_and_package", this::packageDetail);
        b.route("get_address_for_lab_order", this::addresses);
        b.route("lab_order", this::placeOrder);
        b.route("lab_order_list", this::orderList);
        b.route("lab_order_detail", this::orderDetail);
        b.route("quote_accept_reject", this::quoteDecision);
        b.route("cancel_lab_order", this::cancel);
        b.route("lab_rpayment_store", this::paymentStore);
        b.route("lab_prescription_list", this::prescriptionList);
        b.route("lab_prescription_upload", this::prescriptionUpload);
        b.route("lab_prescription_edit", this::prescriptionEdit);
        b.route("lab_prescription_delete", this::prescriptionDelete);
        b.route("my_report_display", this::reports);
    }

    // ---- labs and packages ----

    /** {search_labs, page, city_name, limit}: the labs of the city whose name holds the search text. */
    private JsonObject listOfLab(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        String q = r.str("search_labs").trim().toLowerCase(Locale.ROOT);
        String city = r.str("city_name").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject lab : r.state.catalogue.list("labs")) {
            JsonObject c = lab.getAsJsonObject("city_detail");
            if (!city.isEmpty() && (c == null || !city.equalsIgnoreCase(Json.str(c, "name")))) continue;
            if (!q.isEmpty() && !Json.str(lab, "LabName").toLowerCase(Locale.ROOT).contains(q)) continue;
            rows.add(lab);
        }
        return paged(rows, r.integer("page", 1), r.integer("limit", 10), "No Lab Available!");
    }

    /** {status, message, pages, data}; page 1 of nothing is an empty 200, a page past the end a 404. */
    static JsonObject paged(List<JsonObject> rows, int page, int limit, String none) {
        int pages = Math.max(1, (rows.size() + limit - 1) / limit);
        int from = Math.min((Math.max(page, 1) - 1) * limit, rows.size());
        List<JsonObject> slice = rows.subList(from, Math.min(from + limit, rows.size()));
        if (slice.isEmpty() && page > 1) return Json.obj("status", 404, "message", none, "pages", pages, "data", slice);
        return Json.obj("status", 200, "message", "Success", "pages", pages, "data", slice);
    }

    static JsonObject lab(Request r, String labId) {
        return r.state.catalogue.find("labs", "LabID", labId);
    }

    static JsonObject labPackage(Request r, String labId, String packageId) {
        return labPackage(r.state, labId, packageId);
    }

    static JsonObject labPackage(State state, String labId, String packageId) {
        for (JsonObject p : state.catalogue.list("lab_packages")) {
            if (Json.str(p, "LabID").equals(labId) && Json.str(p, "LabReportPackageID").equals(packageId)) return p;
        }
        return null;
    }

    /** {lab_id, search}: the lab's packages whose name holds the search text. */
    private JsonObject packageList(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        if (lab(r, r.str("lab_id")) == null) return Reply.notFound("Lab not found");
        String q = r.str("search").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : r.state.catalogue.list("lab_packages")) {
            if (!Json.str(p, "LabID").equals(r.str("lab_id"))) continue;
            if (!q.isEmpty() && !Json.str(p, "PackageName").toLowerCase(Locale.ROOT).contains(q)) continue;
            rows.add(p);
        }
        return paged(rows, r.integer("page", 1), 50, "No package found");
    }

    private JsonObject packageDetail(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        JsonObject p = labPackage(r, r.str("lab_id"), r.str("package_id"));
        return p == null ? Reply.notFound("Package not found") : Reply.ok("Success", p);
    }

    /** The package price less its offer, the offer being a whole percentage (as the app shows it). */
    static double sellingPrice(JsonObject p) {
        double price = Json.number(p, "PackagePrice", 0);
        int offer = (int) Json.number(p, "PackageOfferPrice", 0);
        return offer <= 0 ? price : Math.round((price - price / 100 * offer) * 100) / 100.0;
    }

    /** {lab_id}: the user's addresses; a lab collects only in its own city. */
    private JsonObject addresses(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        JsonObject lab = lab(r, r.str("lab_id"));
        String city = lab == null || lab.getAsJsonObject("city_detail") == null ? "" : Json.str(lab.getAsJsonObject("city_detail"), "name");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : r.state.table(State.ADDRESSES).where("user_id", r.userId())) {
            JsonObject copy = Json.copy(a);
            copy.addProperty("is_lab_order_allow", city.equalsIgnoreCase(Json.str(a, "city")) ? "1" : "0");
            rows.add(copy);
        }
        return rows.isEmpty() ? Reply.notFound("No address found") : Reply.ok("Success", rows);
    }

    // ---- orders ----

    static Table orders(Request r) {
        return r.state.table(State.LAB_ORDERS);
    }

    static JsonObject ownOrder(Request r) {
        JsonObject o = orders(r).get(r.str("order_id"));
        return o != null && Json.integer(o, "user_id", -1) == r.userId() ? o : null;
    }

    static void setStatus(JsonObject o, String slug) {
        o.addProperty("slug", slug);
        o.addProperty("order_status", STATUS_TEXT.getOrDefault(slug, slug));
    }

    static double pickup(JsonObject o) {
        return "home".equals(Json.str(o, "test_at")) ? Json.number(o, "price_for_sample_pickup", 0) : 0;
    }

    /** Order price + pickup - applied coupon - wallet - paid online, what is still to pay. */
    static double netPayable(JsonObject o) {
        return Math.max(0, Json.number(o, "order_price", 0) + pickup(o) - Json.number(o, "coupon_amount", 0)
                - Json.number(o, "wallet_amount", 0) - Json.number(o, "online_paid", 0));
    }

    /** Takes up to the amount due from the wallet; an order with nothing left to pay is paid. */
    static void payFromWallet(Request r, JsonObject o) {
        double due = netPayable(o);
        double take = Math.min(due, r.state.walletBalance(r.userId()));
        if (take > 0 && r.state.walletDebit(r.userId(), take, "Lab order " + Json.str(o, "order_number")) != null) {
            o.addProperty("wallet_amount", State.money(Json.number(o, "wallet_amount", 0) + take));
            o.addProperty("use_wallet", "1");
        }
        settle(r.state, o, "wallet");
    }

    static void settle(State state, JsonObject o, String type) {
        if (Json.number(o, "order_price", 0) > 0 && netPayable(o) <= 0) {
            o.addProperty("payment_status", "paid");
            o.addProperty("payment_type", type);
            o.addProperty("transaction_datetime", State.now());
            invoice(state, o);
        }
    }

    /** The lab's invoice of a paid order, a PDF stored like the report (invoice_doc holds its path). */
    static void invoice(State state, JsonObject o) {
        JsonObject lab = state.catalogue.find("labs", "LabID", Json.str(o, "lab_id"));
        String number = Json.str(o, "order_number");
        List<String> lines = new ArrayList<>(Arrays.asList("Invoice " + number, Json.str(lab, "LabName"),
                "Patient: " + Json.str(state.user(Json.integer(o, "user_id", 0)), "name"), "Date: " + State.today(), ""));
        JsonObject pkg = o.has("quote") ? o.getAsJsonObject("quote") : labPackage(state, Json.str(o, "lab_id"), Json.str(o, "package_id"));
        if (pkg != null && pkg.has("included_test")) {
            for (JsonElement t : pkg.getAsJsonArray("included_test")) {
                String price = Json.str(t.getAsJsonObject(), "test_price");
                lines.add("- " + Json.str(t.getAsJsonObject(), "test_name") + (price.isEmpty() ? "" : ": Rs." + price));
            }
        }
        lines.addAll(Arrays.asList("Order amount: Rs." + amount(Json.number(o, "order_price", 0)), "Sample pickup: Rs." + amount(pickup(o)),
                "Paid from wallet: Rs." + amount(Json.number(o, "wallet_amount", 0)),
                "Paid online: Rs." + amount(Json.number(o, "online_paid", 0)), "Payment: " + Json.str(o, "payment_type")));
        o.addProperty("invoice_doc", state.store(new Upload("invoice", number + "-invoice.pdf", "application/pdf", ReportPdf.of(lines))));
    }

    /**
     * {lab_id, package_id, prescription_id, order_type quote|prescription|package, use_wallet, test_at,
     * user_address_id}: the price is the package's (a prescription is priced later by the lab, a quote
     * waits for the lab's quotation); a home collection adds the lab's pickup charge.
     */
    private JsonObject placeOrder(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        JsonObject lab = lab(r, r.str("lab_id"));
        if (lab == null) return Reply.notFound("Lab not found");
        String type = r.str("order_type");
        JsonObject o = Json.obj("user_id", r.userId(), "lab_id", Json.str(lab, "LabID"), "order_type", type,
                "package_id", "", "prescription_id", "", "prescription_name", "", "prescription_notes", "",
                "test_at", "", "user_address_id", "", "price_for_sample_pickup", "0", "order_price", "0",
                "wallet_amount", "0", "use_wallet", "0", "payment_type", "", "payment_status", "unpaid",
                "transaction_datetime", "", "created_at", State.now(), "order_feedback", 0);
        if ("package".equals(type)) {
            JsonObject p = labPackage(r, Json.str(lab, "LabID"), r.str("package_id"));
            if (p == null) return Reply.notFound("Package not found");
            o.addProperty("package_id", Json.str(p, "LabReportPackageID"));
            o.addProperty("order_price", State.money(sellingPrice(p)));
        } else if ("prescription".equals(type) || "quote".equals(type)) {
            JsonObject pr = r.state.table(PRESCRIPTIONS, "lab_prescription_id").get(r.str("prescription_id"));
            if (pr == null || Json.integer(pr, "user_id", -1) != r.userId()) return Reply.notFound("Prescription not found");
            o.addProperty("prescription_id", Json.str(pr, "lab_prescription_id"));
            o.addProperty("prescription_name", Json.str(pr, "prescription_name"));
            o.addProperty("prescription_notes", Json.str(pr, "prescription_note"));
        } else {
            return Reply.status(400, "Unknown order type");
        }
        if (!"quote".equals(type)) {
            String error = where(r, o, lab);
            if (error != null) return Reply.status(400, error);
        }
        setStatus(o, "quote".equals(type) ? "quote_pending" : "not_assign");
        orders(r).insert(o);
        o.addProperty("order_number", "LAB" + (1000 + Json.integer(o, "id", 0)));
        if ("1".equals(r.str("use_wallet"))) payFromWallet(r, o);
        // no order_id: a notification's order opens the medicine order detail
        r.state.notify(r.userId(), "Lab order placed", "Your lab order " + Json.str(o, "order_number") + " is placed", null);
        return Reply.ok("quote".equals(type) ? "Your quotation request has been sent" : "Your order has been placed",
                Json.obj("payment_order_id", "", "order_id", Json.str(o, "id"), "payment_url", "",
                        "order_number", Json.str(o, "order_number"), "pharmacy_name", Json.str(lab, "LabName"),
                        "order_message", "The lab will contact you"));
    }

    /** Writes test_at, address and pickup charge into the order; null, or what is wrong. */
    static String where(Request r, JsonObject o, JsonObject lab) {
        String at = r.str("test_at");
        if ("home".equals(at)) {
            if (!"1".equals(Json.str(lab, "sample_collect_at_home"))) return "This lab does not collect samples at home";
            JsonObject a = r.state.table(State.ADDRESSES).get(r.str("user_address_id"));
            if (a == null || Json.integer(a, "user_id", -1) != r.userId()) return "Please select an address";
            o.addProperty("user_address_id", Json.str(a, "id"));
            o.addProperty("price_for_sample_pickup", Json.str(lab, "sample_collection_home_price"));
        } else if (!"lab".equals(at)) {
            return "Please select where the sample is collected";
        }
        o.addProperty("test_at", at);
        return null;
    }

    /** {page, is_completed "0"|"1", limit}: the user's current or past lab orders, newest first. */
    private JsonObject orderList(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        boolean past = "1".equals(r.str("is_completed"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : orders(r).where("user_id", r.userId())) {
            if (DONE.contains(Json.str(o, "slug")) == past) rows.add(summary(r, o));
        }
        Collections.reverse(rows);
        if (rows.isEmpty()) return Json.obj("status", 404, "message", "No order found", "pages", 0, "data", rows);
        return paged(rows, r.integer("page", 1), r.integer("limit", 10), "No order found");
    }

    static JsonObject status(JsonObject o) {
        return Json.obj("slug", Json.str(o, "slug"), "status", Json.integer(o, "status_code", 0), "current_status", Json.str(o, "order_status"));
    }

    static JsonArray prescriptionUrls(Request r, JsonObject o) {
        JsonObject pr = r.state.table(PRESCRIPTIONS, "lab_prescription_id").get(Json.str(o, "prescription_id"));
        JsonArray urls = new JsonArray();
        if (pr != null) for (JsonElement f : pr.getAsJsonArray("files")) urls.add(Json.str(f.getAsJsonObject(), "file_name"));
        return urls;
    }

    static JsonObject summary(Request r, JsonObject o) {
        JsonObject s = Json.obj("id", Json.integer(o, "id", 0), "order_id", Json.str(o, "id"), "user_id", Json.str(o, "user_id"),
                "lab_id", Json.str(o, "lab_id"), "prescription_notes", Json.str(o, "prescription_notes"),
                "prescription_name", Json.str(o, "prescription_name"), "reference_doctor", "", "package_id", Json.str(o, "package_id"),
                "test_at", Json.str(o, "test_at"), "user_address_id", Json.str(o, "user_address_id"),
                "price_for_sample_pickup", Json.str(o, "price_for_sample_pickup"), "order_type", Json.str(o, "order_type"),
                "payment_type", Json.str(o, "payment_type"), "payment_status", Json.str(o, "payment_status"),
                "order_number", Json.str(o, "order_number"), "prescription_id", Json.str(o, "prescription_id"),
                "use_wallet", Json.str(o, "use_wallet"), "order_price", Json.str(o, "order_price"),
                "net_payable_amount", State.money(netPayable(o)), "created_at", Json.str(o, "created_at"),
                "updated_at", Json.str(o, "created_at"), "prescription_url", prescriptionUrls(r, o),
                "current_status", status(o), "lab_detail", lab(r, Json.str(o, "lab_id")));
        if (o.has("quote")) s.add("quote_detail", o.get("quote"));
        return s;
    }

    /** {order_id}: the whole order as the detail screen reads it. */
    private JsonObject orderDetail(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        JsonObject o = ownOrder(r);
        if (o == null) return Reply.notFound("Order not found");
        JsonObject address = r.state.table(State.ADDRESSES).get(Json.str(o, "user_address_id"));
        JsonObject pkg = labPackage(r, Json.str(o, "lab_id"), Json.str(o, "package_id"));
        JsonObject packageDetail = null;
        if (pkg != null) {
            packageDetail = Json.copy(pkg);
            packageDetail.addProperty("id", Json.str(pkg, "LabReportPackageID"));
            packageDetail.addProperty("name", Json.str(pkg, "PackageName"));
            packageDetail.addProperty("price", Json.str(pkg, "PackagePrice"));
            packageDetail.addProperty("can_be_tested_at", "1".equals(Json.str(pkg, "can_be_tested_at_home")) ? "Home or lab" : "Lab");
        }
        // a prescription booked without a quotation has its detail too, empty until the lab prices it
        JsonObject quote = o.has("quote") ? o.getAsJsonObject("quote") : Json.obj("total_price", "0", "included_test", new JsonArray());
        JsonObject d = Json.obj("order_id", Json.str(o, "id"), "user_address", address == null ? new JsonObject() : address,
                "order_number", Json.str(o, "order_number"), "order_type", Json.str(o, "order_type"),
                "package_id", Json.str(o, "package_id"), "order_amount", Json.str(o, "order_price"),
                "wallet_used", Json.number(o, "wallet_amount", 0) > 0 ? "1" : "0",
                "amout_paid_from_wallet", Json.number(o, "wallet_amount", 0) > 0 ? Json.str(o, "wallet_amount") : "",
                "net_payable_amount", State.money(netPayable(o)), "payment_type", Json.str(o, "payment_type"),
                "payment_status", Json.str(o, "payment_status"), "transaction_id", Json.str(o, "transaction_id"),
                "transaction_datetime", Json.str(o, "transaction_datetime"), "patient_address_id", Json.str(o, "user_address_id"),
                "prescription_note", Json.str(o, "prescription_notes"), "prescription_name", Json.str(o, "prescription_name"),
                "sample_collect_at", Json.str(o, "test_at"), "reference_doctor", "", "prescription_id", Json.str(o, "prescription_id"),
                "price_for_sample_pickup", Json.str(o, "price_for_sample_pickup"), "ord_feedback", Json.number(o, "order_feedback", 0),
                "is_feedback", Json.number(o, "order_feedback", 0) > 0 ? 1 : 0,
                "invoice_doc", Json.str(o, "invoice_doc").isEmpty() ? "" : backend.fileUrl(Json.str(o, "invoice_doc")),
                "reports_doc", Json.str(o, "reports_doc"), "order_status", status(o), "prescription_files", prescriptionUrls(r, o),
                "lab_detail", lab(r, Json.str(o, "lab_id")), "package_detail", packageDetail,
                "refund_detail", o.has("refund") ? o.get("refund") : null,
                "prescription_detail", Json.str(o, "prescription_id").isEmpty() ? null : Json.obj("total_test_price", Json.str(quote, "total_price"),
                        "included_test", quote.get("included_test"), "test_samples", Json.str(quote, "test_samples"),
                        "test_precautions", Json.str(quote, "test_precautions")),
                "rejected_reason", Json.str(o, "reject_reason"));
        return Reply.ok("Success", d);
    }

    /**
     * {order_id, action accept|reject, reject_reason; on accept test_at, user_address_id, use_wallet}: a
     * received quotation is accepted (the quoted total becomes the order price) or rejected.
     */
    private JsonObject quoteDecision(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        JsonObject o = ownOrder(r);
        if (o == null) return Reply.notFound("Order not found");
        if (!"quote_received".equals(Json.str(o, "slug"))) return Reply.notFound("This quotation can no longer be changed");
        if ("reject".equals(r.str("action"))) {
            if (r.str("reject_reason").trim().isEmpty()) return Reply.status(400, "Please give a reason");
            o.addProperty("reject_reason", r.str("reject_reason").trim());
            setStatus(o, "rejected_by_user");
            return Reply.ok("The quotation has been rejected");
        }
        if (!"accept".equals(r.str("action"))) return Reply.status(400, "Unknown action");
        String error = where(r, o, lab(r, Json.str(o, "lab_id")));
        if (error != null) return Reply.status(400, error);
        o.addProperty("order_price", Json.str(o.getAsJsonObject("quote"), "total_price"));
        // accepted, the quotation is a prescription order: the app opens a quote's row only while it is
        // pending, received, rejected or cancelled (OrderFragment.onItemClick)
        o.addProperty("order_type", "prescription");
        setStatus(o, "accepted");
        if ("1".equals(r.str("use_wallet"))) payFromWallet(r, o);
        return Reply.ok("The quotation has been accepted");
    }

    /** {order_id, cancelreason_id}: only before the lab has the sample; the wallet part is refunded to the wallet. */
    private JsonObject cancel(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        JsonObject o = ownOrder(r);
        if (o == null) return Reply.notFound("Order not found");
        if (!CANCELLABLE.contains(Json.str(o, "slug"))) return Reply.notFound("This order can no longer be cancelled");
        String reason = r.str("cancelreason_id").trim();
        if (reason.isEmpty()) return Reply.notFound("Please give a reason");
        double wallet = Json.number(o, "wallet_amount", 0);
        if (wallet > 0) {
            r.state.walletCredit(r.userId(), wallet, "Refund of lab order " + Json.str(o, "order_number"));
            o.add("refund", Json.obj("refund_id", Json.str(o, "id"), "refund_amount", State.money(wallet),
                    "date_time", State.now(), "wallet_amount", State.money(wallet), "refund_mode", "Wallet", "refund_charge", "0"));
        }
        o.addProperty("reject_reason", reason);
        setStatus(o, "cancelled");
        return Reply.ok("Your order has been cancelled", Json.obj("order_id", Json.str(o, "id")));
    }

    /** get_order_price for order_type "lab": order amount, pickup, wallet and what is left to pay. */
    public static JsonObject orderPrice(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        JsonObject o = ownOrder(r);
        if (o == null) return Reply.notFound("Order not found");
        double wallet = Json.number(o, "wallet_amount", 0);
        List<JsonObject> calc = new ArrayList<>();
        calc.add(Json.obj("key", "Order Amount", "slug", "OrderAmount", "value", amount(Json.number(o, "order_price", 0))));
        calc.add(Json.obj("key", "Sample Pickup", "slug", "SamplePickup", "value", amount(pickup(o))));
        HomeRoutes.couponRows(o, amount(Json.number(o, "coupon_amount", 0)), calc);
        calc.add(Json.obj("key", "Wallet", "slug", "WalletUsed", "value", amount(wallet)));
        calc.add(Json.obj("key", "Net Payable Amount", "slug", "NetPayableAmount", "value", amount(netPayable(o))));
        JsonObject result = Json.obj("order_amount", amount(Json.number(o, "order_price", 0)), "pharmacy_discount_amount", "0",
                "pharmacy_discount_per", "0", "coupon_code_used", Json.str(o, "coupon_code"), "health_arena_discount", "0",
                "health_arena_discount_amount", "0", "applied_coupon_amount", amount(Json.number(o, "coupon_amount", 0)),
                "net_payable_amount", amount(netPayable(o)), "is_coupon_used", o.has("coupon_code") ? "1" : "0",
                "is_health_arena_discount", "0", "wallet_used", wallet > 0 ? "1" : "0", "wallet_paid_amount", amount(wallet),
                "upi_paid_amount", "0");
        return Reply.ok("Order price", Json.obj("calculation", calc, "result", result));
    }

    static String amount(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : State.money(d);
    }

    /** apply_wallet for order_type "lab" (PharmacyRoutes owns the route): pays what the wallet holds toward the order. */
    public static JsonObject applyWallet(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        if (!"lab".equals(r.str("order_type"))) return Reply.notFound("Order not found");
        JsonObject o = ownOrder(r);
        if (o == null) return Reply.notFound("Order not found");
        if (netPayable(o) <= 0) return Reply.notFound("Nothing to pay on this order");
        if (r.state.walletBalance(r.userId()) <= 0) return Reply.notFound("Your wallet is empty");
        payFromWallet(r, o);
        return Reply.ok("Wallet applied");
    }

    /** {order_id, amount, payment_type, transaction_id}: online payment, settled only if billing says paid. */
    private JsonObject paymentStore(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        JsonObject o = ownOrder(r);
        if (o == null) return Reply.notFound("Order not found");
        String txn = r.str("transaction_id").isEmpty() ? "lab-" + Json.str(o, "id") : r.str("transaction_id");
        if (!r.state.billing.isPaid(txn)) return Reply.status(402, "Payment not completed");
        o.addProperty("transaction_id", txn);
        o.addProperty("online_paid", State.money(netPayable(o)));
        o.addProperty("payment_status", "paid");
        o.addProperty("payment_type", r.str("payment_type").isEmpty() ? "upi" : r.str("payment_type"));
        o.addProperty("transaction_datetime", State.now());
        invoice(r.state, o);
        return Reply.ok("Payment successful");
    }

    // ---- the lab's side ----

    /** The lab order the app shows under that number (e.g. LAB1001), or null. */
    public static JsonObject order(State state, String number) {
        return state.table(State.LAB_ORDERS).first("order_number", number.trim().toUpperCase(Locale.ROOT));
    }

    /**
     * The lab answers a quotation request (the launcher's `lab quote ORDER [TESTS]`): the catalogue's tests
     * that the text names (by name or code), the text being TESTS or else the prescription's name and note,
     * priced from the catalogue; the order then awaits the user. A prescription booked without a quotation
     * is priced the same way and becomes payable.
     */
    public static String labQuotes(State state, JsonObject o, String tests) {
        String number = Json.str(o, "order_number"), slug = Json.str(o, "slug");
        boolean booked = "prescription".equals(Json.str(o, "order_type")) && !o.has("quote") && !DONE.contains(slug);
        if (!booked && !"quote_pending".equals(slug)) return "! " + number + " has no quotation request or unpriced prescription waiting";
        String text = tests.trim().isEmpty() ? Json.str(o, "prescription_name") + " " + Json.str(o, "prescription_notes") : tests;
        List<JsonObject> quoted = new ArrayList<>();
        List<String> offered = new ArrayList<>();
        Set<String> samples = new LinkedHashSet<>(), precautions = new LinkedHashSet<>();
        double total = 0;
        for (JsonObject t : state.catalogue.list("lab_tests")) {
            offered.add(Json.str(t, "code"));
            boolean named = text.toLowerCase(Locale.ROOT).contains(Json.str(t, "test_name").toLowerCase(Locale.ROOT))
                    || Pattern.compile("\\b" + Pattern.quote(Json.str(t, "code")) + "\\b", Pattern.CASE_INSENSITIVE).matcher(text).find();
            if (!named) continue;
            quoted.add(Json.obj("test_name", Json.str(t, "test_name"), "test_price", Json.str(t, "test_price")));
            total += Json.number(t, "test_price", 0);
            samples.add(Json.str(t, "test_sample"));
            if (!"None".equals(Json.str(t, "test_precaution"))) precautions.add(Json.str(t, "test_precaution"));
        }
        if (quoted.isEmpty()) return "! " + number + ": name the tests to quote, e.g. lab quote " + number + " " + String.join(", ", offered);
        o.add("quote", Json.obj("total_price", amount(total), "can_be_tested_at", "home,lab", "included_test", quoted,
                "test_samples", String.join(", ", samples), "test_precautions", String.join(", ", precautions)));
        if (booked) {
            o.addProperty("order_price", amount(total));
            state.notify(Json.integer(o, "user_id", 0), "Lab order priced", "The lab priced " + number + " at Rs." + amount(total), null);
            return number + ": priced " + quoted.size() + " tests, Rs." + amount(netPayable(o)) + " to pay";
        }
        setStatus(o, "quote_received");
        state.notify(Json.integer(o, "user_id", 0), "Quotation received", "The lab quoted Rs." + amount(total) + " for " + number, null);
        return number + ": quoted " + quoted.size() + " tests, Rs." + amount(total);
    }

    /**
     * The lab completes a booked order (the launcher's `lab report ORDER`): its report, a PDF of the tests
     * done, is stored and served by URL like uploaded files; it also shows under the user's lab reports.
     */
    public static String labReports(Backend backend, JsonObject o) {
        String number = Json.str(o, "order_number"), slug = Json.str(o, "slug");
        if (slug.startsWith("quote_") || DONE.contains(slug)) return "! " + number + " is " + Json.str(o, "order_status") + ": no test to report";
        State state = backend.state;
        JsonObject lab = state.catalogue.find("labs", "LabID", Json.str(o, "lab_id"));
        JsonObject user = state.user(Json.integer(o, "user_id", 0));
        List<String> lines = new ArrayList<>(Arrays.asList("Lab report " + number, Json.str(lab, "LabName"),
                "Patient: " + Json.str(user, "name"), "Date: " + State.today(), "", "Tests done:"));
        JsonObject pkg = o.has("quote") ? o.getAsJsonObject("quote")
                : labPackage(state, Json.str(o, "lab_id"), Json.str(o, "package_id"));
        if (pkg != null && pkg.has("included_test")) {
            for (JsonElement t : pkg.getAsJsonArray("included_test")) lines.add("- " + Json.str(t.getAsJsonObject(), "test_name"));
        }
        String path = state.store(new Upload("report", number + "-report.pdf", "application/pdf", ReportPdf.of(lines)));
        o.addProperty("reports_doc", backend.fileUrl(path));
        o.addProperty("report_date", State.today());
        setStatus(o, "completed");
        state.notify(Json.integer(o, "user_id", 0), "Lab report ready", "The report of your lab order " + number + " is ready", null);
        return number + ": completed, report at " + backend.fileUrl(path);
    }

    /** {searchtext, page}: the reports of the user's lab orders, newest first, 10 a page. */
    private JsonObject reports(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : orders(r).where("user_id", r.userId())) {
            if (Json.str(o, "reports_doc").isEmpty()) continue;
            rows.add(Json.obj("order_id", Json.integer(o, "id", 0), "order_number", Json.str(o, "order_number"),
                    "image", Json.str(o, "reports_doc"), "date", Json.str(o, "report_date")));
        }
        Collections.reverse(rows);
        return Reply.page("Success", rows, r.integer("page", 1), 10);
    }

    // ---- lab prescriptions ----

    static Table prescriptions(Request r) {
        return r.state.table(PRESCRIPTIONS, "lab_prescription_id");
    }

    private JsonObject prescriptionList(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        String q = r.str("searchtext").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : prescriptions(r).where("user_id", r.userId())) {
            if (q.isEmpty() || Json.str(p, "prescription_name").toLowerCase(Locale.ROOT).contains(q)) rows.add(p);
        }
        Collections.reverse(rows);
        if (rows.isEmpty()) return Json.obj("status", 404, "message", "No prescription found", "pages", 0, "data", rows);
        return paged(rows, r.integer("page", 1), 10, "No prescription found");
    }

    /** Multipart data {prescription_name, prescription_note} + image[] files. */
    private JsonObject prescriptionUpload(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        List<Upload> files = r.files;
        if (files.isEmpty()) return Reply.status(400, "Please add a prescription image");
        String name = r.str("prescription_name").trim();
        if (name.isEmpty()) return Reply.status(400, "Please enter a name");
        List<JsonObject> rows = new ArrayList<>();
        List<String> urls = new ArrayList<>();
        for (Upload f : files) {
            String url = backend.fileUrl(r.state.store(f));
            urls.add(url);
            rows.add(Json.obj("id", String.valueOf(rows.size() + 1), "file_name", url, "file", f.fileName, "mimetype", f.contentType));
        }
        JsonObject p = Json.obj("user_id", r.userId(), "prescription_name", name, "prescription_note", r.str("prescription_note"),
                "created_at", State.now(), "files", rows, "prescription_files", urls);
        prescriptions(r).insert(p);
        p.addProperty("lab_prescription_id", Json.str(p, "lab_prescription_id"));
        return Reply.ok("Prescription uploaded successfully", Json.copy(p));
    }

    private JsonObject ownPrescription(Request r) {
        JsonObject p = prescriptions(r).get(r.str("lab_prescription_id"));
        return p != null && Json.integer(p, "user_id", -1) == r.userId() ? p : null;
    }

    private JsonObject prescriptionEdit(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        JsonObject p = ownPrescription(r);
        if (p == null) return Reply.notFound("Prescription not found");
        String name = r.str("prescription_new_name").trim();
        if (name.isEmpty()) return Reply.status(400, "Please enter a name");
        p.addProperty("prescription_name", name);
        return Reply.ok("Prescription renamed");
    }

    private JsonObject prescriptionDelete(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        JsonObject p = ownPrescription(r);
        if (p == null) return Reply.notFound("Prescription not found");
        prescriptions(r).remove(Json.integer(p, "lab_prescription_id", 0));
        return Reply.ok("Prescription deleted");
    }
}
