// Stand-in for the app's backend (stubs/backend): the routes of home and its content screens
// (get_ongoing_and_complated_orders, skip_orderfeedback, lab_orderfeedback, wallet_transaction_history,
// allow_module, available_cities, announcement, notification_user, clearallnotification, invited_user (through HealthRoutes),
// contact_report, coupon_list, apply_coupon, remove_coupon). Orders are the rows of State.ORDERS and
// State.LAB_ORDERS, the wallet and notifications are State's, modules, banners, cities, announcements and
// coupons come from the catalogue; referrals are the rows "referrals" written by the account routes.
package backend.areas;

import backend.Area;
import backend.Backend;
import backend.Json;
import backend.Reply;
import backend.Request;
import backend.State;
import backend.Upload;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class HomeRoutes implements Area {

    /** Statuses after which a medicine order is no longer ongoing. */
    static final List<String> COMPLETED = Arrays.asList("Delivered", "Cancelled", "Rejected", "Delivery Attempted");
    /** Statuses after which a lab order is no longer ongoing. */
    static final List<String> LAB_COMPLETED = Arrays.asList("Completed", "Delivered", "Cancelled", "Rejected");
    static final int NOTIFICATIONS_PER_PAGE = 10;

    private Backend backend;

    @Override
    public void register(Backend b) {
        backend = b;
        b.route("get_ongoing_and_complated_orders", this::ongoingOrders);
        b.route("skip_orderfeedback", this::skipFeedback);
        b.route("lab_orderfeedback", this::labFeedback);
        b.route("wallet_transaction_history", this::wallet);
        b.route("allow_module", this::allowModule);
        b.route("available_cities", this::cities);
        b.route("announcement", this::announcements);
        b.route("notification_user", this::notifications);
        b.route("clearallnotification", this::clearNotifications);
        b.route("contact_report", this::contactReport);
        b.route("coupon_list", this::couponList);
        b.route("apply_coupon", this::applyCoupon);
        b.route("remove_coupon", this::removeCoupon);
    }

    // ---- home dashboard: orders and rating ----

    private static boolean isLab(String type) {
        return "lab".equals(type);
    }

    private static JsonObject ownOrder(Request r, String type) {
        JsonObject o = r.state.table(isLab(type) ? State.LAB_ORDERS : State.ORDERS).get(r.str("order_id"));
        return o != null && Json.integer(o, "user_id", -1) == r.userId() ? o : null;
    }

    private static String pharmacyName(Request r, JsonObject order) {
        JsonObject p = r.state.catalogue.find("pharmacies", "id", Json.str(order, "pharmacy_id"));
        if (p == null) p = r.state.catalogue.find("pharmacies", "pharmacy_id", Json.str(order, "pharmacy_id"));
        if (p == null) return Json.str(order, "pharmacy_name");
        String n = Json.str(p, "name");
        return n.isEmpty() ? Json.str(p, "pharmacy_name") : n;
    }

    private static String labName(Request r, JsonObject order) {
        JsonObject l = r.state.catalogue.find("labs", "LabID", Json.str(order, "lab_id"));
        return l == null ? Json.str(order, "lab_name") : Json.str(l, "LabName");
    }

    /** A completed order still waiting for a rating: delivered, not rated and not skipped. */
    private static boolean awaitsRating(JsonObject o, boolean lab) {
        String s = Json.str(o, "order_status");
        boolean done = lab ? "Completed".equals(s) || "Delivered".equals(s) : "Delivered".equals(s);
        return done && Json.number(o, "order_feedback", 0) <= 0 && !o.has("feedback_skipped");
    }

    /** A row of ongoing_order for a medicine or lab order; from is the pharmacy's or lab's name. */
    private static JsonObject ongoingRow(JsonObject o, String type, String from) {
        boolean lab = isLab(type);
        return Json.obj("order_id", Json.integer(o, "id", 0), "order_from_id", Json.str(o, lab ? "lab_id" : "pharmacy_id"),
                "order_number", Json.str(o, "order_number"), "order_type", type,
                "order_from", from, "order_status", Json.str(o, "order_status"),
                "message", (lab ? "Your lab order is " : "Your order is ") + Json.str(o, "order_status").toLowerCase(),
                "payment_status", Json.str(o, "payment_status"));
    }

    /**
     * {user_id}: ongoing orders (medicine and lab) newest first, plus completed_order: the newest
     * delivered order awaiting a rating (order_id 0 when there is none).
     */
    private JsonObject ongoingOrders(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        int uid = r.userId();
        List<JsonObject> ongoing = new ArrayList<>();
        JsonObject toRate = null;
        String toRateType = "";
        for (JsonObject o : r.state.table(State.ORDERS).where("user_id", uid)) {
            if (!COMPLETED.contains(Json.str(o, "order_status"))) {
                ongoing.add(ongoingRow(o, "medicine", pharmacyName(r, o)));
            } else if (awaitsRating(o, false)) {
                toRate = o;
                toRateType = "medicine";
            }
        }
        for (JsonObject o : r.state.table(State.LAB_ORDERS).where("user_id", uid)) {
            if (!LAB_COMPLETED.contains(Json.str(o, "order_status"))) {
                ongoing.add(ongoingRow(o, "lab", labName(r, o)));
            } else if (toRate == null && awaitsRating(o, true)) {
                toRate = o;
                toRateType = "lab";
            }
        }
        Collections.reverse(ongoing);
        JsonObject completed = toRate == null
                ? Json.obj("order_id", 0, "order_from_id", 0, "order_number", "", "order_type", "", "order_from", "")
                : Json.obj("order_id", Json.integer(toRate, "id", 0),
                        "order_from_id", Json.integer(toRate, isLab(toRateType) ? "lab_id" : "pharmacy_id", 0),
                        "order_number", Json.str(toRate, "order_number"), "order_type", toRateType,
                        "order_from", isLab(toRateType) ? labName(r, toRate) : pharmacyName(r, toRate));
        return Reply.ok("Success", Json.obj("ongoing_order", ongoing, "completed_order", completed));
    }

    /** {user_id, order_id, order_type}: the user doesn't want to rate this order; it is not asked again. */
    private JsonObject skipFeedback(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        JsonObject o = ownOrder(r, r.str("order_type"));
        if (o == null) return Reply.notFound("Order not found");
        o.addProperty("feedback_skipped", State.now());
        return Reply.ok("Feedback skipped");
    }

    /** {user_id, order_id, lab_id, rating, suggestion, improve_text}: rates a completed lab order. */
    private JsonObject labFeedback(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        JsonObject o = ownOrder(r, "lab");
        if (o == null || Json.integer(o, "lab_id", -1) != r.integer("lab_id", -2)) return Reply.notFound("Order not found");
        if (!awaitsRating(o, true) && Json.number(o, "order_feedback", 0) <= 0) return Reply.notFound("Only a completed order can be rated");
        return MyOrdersRoutes.rate(r, o);
    }

    // ---- wallet ----

    /** {user_id}: balance and transactions, newest first. */
    private JsonObject wallet(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        int uid = r.userId();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : r.state.walletTransactions(uid)) {
            rows.add(Json.obj("title", Json.str(t, "title"), "amount", Json.str(t, "amount"), "date", Json.str(t, "date"),
                    "transaction_type", Json.str(t, "transaction_type")));
        }
        Collections.reverse(rows);
        return Reply.ok("Success", Json.obj("total_amount", State.money(r.state.walletBalance(uid)), "content", rows));
    }

    // ---- city, modules, banners ----

    private static final String[] FLAGS = {"is_lab_allow", "is_pill_reminder_allow", "is_health_summary_allow",
            "is_my_report_allow", "is_order_medicine_allow", "is_wallet_allow", "is_refer_and_earn_allow",
            "is_pharmacy_manual_order_allow", "is_doctor_allow", "is_fitness_allow", "is_my_voucher_allow"};

    /** {city_id}: the modules open in that city and its banners; every flag 0 for a city not served. */
    private JsonObject allowModule(Request r) {
        String city = r.str("city_id");
        JsonObject module = r.state.catalogue.find("modules", "city_id", Json.integer(r.json, "city_id", -1));
        JsonObject data = new JsonObject();
        for (String f : FLAGS) data.addProperty(f, module == null ? 0 : Json.integer(module, f, 0));
        List<String> sliders = new ArrayList<>();
        for (JsonObject banner : r.state.catalogue.list("banners")) {
            if (city.equals(Json.str(banner, "city_id"))) sliders.add(backend.fileUrl(Json.str(banner, "image")));
        }
        data.add("sliders", Json.arr(sliders));
        if (module == null) {
            JsonObject reply = Reply.notFound("Our services are not available in this city yet");
            reply.add("data", data);
            return reply;
        }
        return Reply.ok("Success", data);
    }

    /** No data: every city served, with its localities. */
    private JsonObject cities(Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : r.state.catalogue.list("cities")) {
            rows.add(Json.obj("id", Json.str(c, "id"), "state_id", Json.str(c, "state_id"), "name", Json.str(c, "name"),
                    "locality", c.get("locality")));
        }
        return Reply.ok("Success", rows);
    }

    // ---- announcements, notifications ----

    /** {user_id}: announcements not yet over (end_date today or later), newest first. */
    private JsonObject announcements(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        String today = State.today();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : r.state.catalogue.list("announcements")) {
            String end = Json.str(a, "end_date");
            if (end.isEmpty() || end.compareTo(today) >= 0) rows.add(Json.copy(a));
        }
        rows.sort((a, b) -> Json.str(b, "created_date").compareTo(Json.str(a, "created_date")));
        if (rows.isEmpty()) return Reply.notFound("No announcements");
        return Reply.ok("Success", rows);
    }

    /** {user_id, page}: the user's notifications, newest first, 10 a page. */
    private JsonObject notifications(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        List<JsonObject> rows = new ArrayList<>(r.state.table(State.NOTIFICATIONS).where("user_id", r.userId()));
        Collections.reverse(rows);
        return Reply.page("Success", rows, r.integer("page", 1), NOTIFICATIONS_PER_PAGE);
    }

    /** {user_id}: removes all of the user's notifications. */
    private JsonObject clearNotifications(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        for (JsonObject n : r.state.table(State.NOTIFICATIONS).where("user_id", r.userId())) {
            r.state.table(State.NOTIFICATIONS).remove(Json.integer(n, "id", 0));
        }
        return Reply.ok("All notifications cleared");
    }

    // ---- refer and earn ----

    /**
     * {user_id, user_referral_code}: the reward terms and the users who joined with the user's code.
     * The route invited_user is registered by HealthRoutes (family members), which hands a request
     * carrying user_referral_code to this method.
     */
    public static JsonObject invitedUsers(Request r) {
        JsonObject user = r.user();
        if (user == null) return Reply.unauthorized();
        JsonObject settings = r.state.settings;
        double amount = Json.number(settings, "referral_amount", 0);
        int maxUsers = Json.integer(settings, "referral_max_users", 0);
        String code = Json.str(user, "user_code");
        List<JsonObject> invited = new ArrayList<>();
        for (JsonObject ref : r.state.table("referrals").where("user_id", r.userId())) {
            JsonObject u = r.state.user(Json.integer(ref, "invited_user_id", 0));
            if (u == null) continue;
            invited.add(Json.obj("id", Json.integer(u, "user_id", 0), "name", Json.str(u, "name"),
                    "profile_image", Json.str(u, "profile_image"), "date", Json.str(ref, "date")));
        }
        String valid = java.time.LocalDate.now().plusDays(Json.integer(settings, "referral_valid_days", 0)).toString();
        return Reply.ok("Success", Json.obj("invite_user_msg", String.format(Json.str(settings, "invite_user_msg"), code),
                "amount", State.money(amount), "single_user_amount", State.money(amount * maxUsers),
                "valid_date", valid, "content", invited));
    }

    // ---- contact us, report a problem ----

    /**
     * Multipart part data {user_id, name, email, mobile_number, description} (a problem report adds
     * order_id and type) and files image[]: kept with the stored images' URLs.
     */
    private JsonObject contactReport(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        if (r.str("description").trim().isEmpty()) return Reply.notFound("Please enter a description");
        List<String> images = new ArrayList<>();
        for (Upload u : r.files("image[]")) images.add(backend.fileUrl(r.state.store(u)));
        JsonObject row = Json.copy(r.json);
        row.addProperty("user_id", r.userId());
        row.add("images", Json.arr(images));
        row.addProperty("created_at", State.now());
        r.state.table("contact_reports").insert(row);
        return Reply.ok(r.str("order_id").isEmpty() ? "Thank you for contacting us. We will get back to you soon."
                : "Your problem is reported. We will get back to you soon.");
    }

    // ---- coupons ----

    /** What a coupon is taken from: a lab order's price, or a medicine order's amount (Pharmacist.amounts). */
    private static double orderAmount(Request r, JsonObject order, String type) {
        return isLab(type) ? Json.number(order, "order_price", 0) : Pharmacist.amounts(r.state, order)[Pharmacist.AMOUNT];
    }

    /** The applied coupon's rows of an order's price breakdown (get_order_price): its code, discount and flag. */
    static void couponRows(JsonObject order, String discount, List<JsonObject> calc) {
        if (!order.has("coupon_code")) return;
        calc.add(Json.obj("key", "Coupon Code", "slug", "CouponCodeUsed", "value", Json.str(order, "coupon_code")));
        calc.add(Json.obj("key", "Coupon Discount", "slug", "AppliedCouponAmount", "value", discount));
        calc.add(Json.obj("key", "Coupon Used", "slug", "IsCouponUsed", "value", "1"));
    }

    private static boolean validToday(JsonObject c) {
        String today = State.today();
        return Json.str(c, "valid_from").compareTo(today) <= 0 && Json.str(c, "valid_to").compareTo(today) >= 0;
    }

    private static String couponType(String orderType) {
        return isLab(orderType) ? "lab" : "medicine";
    }

    /**
     * {user_id, order_type, order_id}: coupons of that order type valid today; the amount the app shows is
     * a flat coupon's amount, or "up to" a percentage coupon's max_discount.
     */
    private JsonObject couponList(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        String type = couponType(r.str("order_type"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : r.state.catalogue.list("coupons")) {
            if (type.equals(Json.str(c, "order_type")) && validToday(c)) {
                rows.add(Json.obj("coupon_id", Json.integer(c, "coupon_id", 0), "code", Json.str(c, "code"),
                        "discount_type", Json.str(c, "discount_type"),
                        "amount", Json.integer(c, "flat".equals(Json.str(c, "discount_type")) ? "amount" : "max_discount", 0),
                        "valid_from", Json.str(c, "valid_from"), "valid_to", Json.str(c, "valid_to")));
            }
        }
        return Reply.page("Success", rows, 1, Math.max(rows.size(), 1));
    }

    /**
     * {user_id, order_type, order_id, coupon_code}: checks the coupon against the order (waiting for
     * payment, type, validity, minimum amount) and stores it there, where the order's amount to pay
     * subtracts it; the discount is flat, or a percentage capped at max_discount.
     */
    private JsonObject applyCoupon(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        String type = couponType(r.str("order_type"));
        JsonObject order = ownOrder(r, type);
        if (order == null) return Reply.notFound("Order not found");
        boolean due = isLab(type) ? "unpaid".equals(Json.str(order, "payment_status")) && LabRoutes.netPayable(order) > 0
                : Pharmacist.payable(r.state, order);
        if (!due) return Reply.notFound("A coupon applies only to an order waiting for payment");
        JsonObject c = r.state.catalogue.find("coupons", "code", r.str("coupon_code").trim().toUpperCase());
        if (c == null || !type.equals(Json.str(c, "order_type"))) return Reply.notFound("Invalid coupon code");
        if (!validToday(c)) return Reply.notFound("This coupon has expired");
        double amount = orderAmount(r, order, type);
        double min = Json.number(c, "min_order_amount", 0);
        if (amount < min) return Reply.notFound("This coupon needs an order of at least " + State.money(min));
        double discount = "flat".equals(Json.str(c, "discount_type")) ? Json.number(c, "amount", 0)
                : amount * Json.number(c, "amount", 0) / 100;
        double max = Json.number(c, "max_discount", 0);
        if (max > 0) discount = Math.min(discount, max);
        discount = Math.min(discount, amount);
        order.addProperty("coupon_code", Json.str(c, "code"));
        order.addProperty("coupon_amount", State.money(discount));
        return Reply.ok("Coupon applied", Json.obj("amount", State.money(discount), "code", Json.str(c, "code")));
    }

    /** {user_id, order_type, order_id}: takes the applied coupon off the order. */
    private JsonObject removeCoupon(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        JsonObject order = ownOrder(r, couponType(r.str("order_type")));
        if (order == null) return Reply.notFound("Order not found");
        if (!order.has("coupon_code")) return Reply.notFound("No coupon applied");
        order.remove("coupon_code");
        order.remove("coupon_amount");
        return Reply.ok("Coupon removed", Json.obj("amount", State.money(orderAmount(r, order, couponType(r.str("order_type")))), "code", ""));
    }
}
