// Stand-in for the app's backend (stubs/backend): the routes of ordering medicines from a pharmacy
// (medicines/search, pharmacylist_newversion_2, check_prescription_exit, check_user_amount,
// delivery_charges, place_order, apply_wallet, set_default_city). Pharmacies, delivery charges and
// medicines come from the data file; orders are rows of State.ORDERS (the my-orders routes read them).
// The wallet is real (State wallet); online payment is billing and is never taken here.
package backend.areas;

import backend.Area;
import backend.Backend;
import backend.Json;
import backend.Reply;
import backend.Request;
import backend.State;
import backend.Upload;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class PharmacyRoutes implements Area {

    /**
     * Local time of the pharmacies: India's, or the setting pharmacy_clock (HH:mm today, or
     * yyyy-MM-ddTHH:mm), which -Dlaunch.settings and tests set.
     */
    static LocalDateTime clock(State state) {
        String set = Json.str(state.settings, "pharmacy_clock").trim();
        LocalDateTime india = LocalDateTime.now(ZoneId.of("Asia/Kolkata"));
        if (set.isEmpty()) return india;
        return set.contains("T") ? LocalDateTime.parse(set) : LocalDateTime.of(india.toLocalDate(), LocalTime.parse(set));
    }

    static final int PHARMACIES_PER_PAGE = 10;
    static final int MEDICINES_PER_PAGE = 10;

    private Backend backend;

    @Override
    public void register(Backend b) {
        backend = b;
        b.route("medicines/search", this::searchMedicines);
        b.route("pharmacylist_newversion_2", this::pharmacies);
        b.route("check_prescription_exit", this::checkPrescription);
        b.route("check_user_amount", this::walletAmount);
        b.route("delivery_charges", this::deliveryCharges);
        b.route("place_order", this::placeOrder);
        b.route("apply_wallet", this::applyWallet);
        b.route("set_default_city", this::setDefaultCity);
    }

    // ---- catalogue ----

    /** GET ?q=&page=: medicines whose name or company contains q (any case), 10 a page, in its own envelope. */
    private JsonElement searchMedicines(Request r) {
        String q = r.query.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
        int page = Math.max(1, parseInt(r.query.get("page"), 1));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject m : r.state.catalogue.list("medicines")) {
            if (Json.str(m, "name").toLowerCase(Locale.ROOT).contains(q)
                    || Json.str(m, "company_name").toLowerCase(Locale.ROOT).contains(q)) hits.add(m);
        }
        int from = Math.min((page - 1) * MEDICINES_PER_PAGE, hits.size());
        int to = Math.min(from + MEDICINES_PER_PAGE, hits.size());
        JsonObject medicines = Json.obj("current_page", page, "data", hits.subList(from, to));
        return Json.obj("Data", Json.obj("StatusCode", 200, "Message", "Success",
                "Content", Json.obj("medicines", medicines)));
    }

    /**
     * Pharmacies that deliver to the address (within their radius of its lat/long), with search text,
     * distance / discount / rating filters and sorting (most_popular, new_arrival, ratings; nearest
     * first otherwise); open / closed from their hours and the logistic's delivery window.
     */
    private JsonObject pharmacies(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        double lat = number(r.str("current_latitude")), lng = number(r.str("current_longitude"));
        String search = r.str("searchtext").trim().toLowerCase(Locale.ROOT);
        double maxDistance = r.str("filter_distance").isEmpty() ? Double.MAX_VALUE : number(r.str("filter_distance"));
        double minDiscount = number(r.str("filter_discount"));
        double minRating = number(r.str("filter_ratings"));
        LocalDateTime now = clock(r.state);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : r.state.catalogue.list("pharmacies")) {
            double km = distanceKm(lat, lng, Json.number(p, "latitude", 0), Json.number(p, "longitude", 0));
            if (km > Json.number(p, "pharmacy_radius", 0) || km > maxDistance) continue;
            if (!search.isEmpty() && !Json.str(p, "name").toLowerCase(Locale.ROOT).contains(search)) continue;
            if (Json.number(p, "discount", 0) < minDiscount || Json.number(p, "rating", 0) < minRating) continue;
            JsonObject row = Json.copy(p);
            row.addProperty("pharmacy_distance", String.format(Locale.ROOT, "%.1f", km));
            row.addProperty("distance_unit", "km");
            boolean open = within(now.toLocalTime(), Json.str(p, "opens"), Json.str(p, "closes"));
            String[] window = deliveryWindow(Json.str(p, "logistic_id"));
            boolean delivering = within(now.toLocalTime(), window[0], window[1]);
            row.addProperty("pharmacy_current_status", open);
            row.addProperty("next_pharmacy_working_day", nextDay(now, Json.str(p, "opens")));
            row.addProperty("logistic_current_status", delivering);
            row.addProperty("next_logistic_working_day", nextDay(now, window[0]));
            rows.add(row);
        }
        Comparator<JsonObject> order;
        switch (r.str("sortings")) {
            case "most_popular": order = Comparator.comparingDouble((JsonObject p) -> -Json.number(p, "total_order", 0)); break;
            case "new_arrival": order = Comparator.comparingDouble((JsonObject p) -> -Json.number(p, "id", 0)); break;
            case "ratings": order = Comparator.comparingDouble((JsonObject p) -> -Json.number(p, "rating", 0)); break;
            default: order = Comparator.comparingDouble((JsonObject p) -> Json.number(p, "pharmacy_distance", 0));
        }
        rows.sort(order);
        return Reply.page("Success", rows, r.integer("page", 1), PHARMACIES_PER_PAGE);
    }

    /** Own delivery (logistic 1) runs 07:00-23:00, the partner courier (2) 09:00-19:00. */
    static String[] deliveryWindow(String logisticId) {
        return "2".equals(logisticId) ? new String[]{"09:00", "19:00"} : new String[]{"07:00", "23:00"};
    }

    static boolean within(LocalTime t, String from, String to) {
        return !t.isBefore(LocalTime.parse(from)) && t.isBefore(LocalTime.parse(to));
    }

    /** The next day the place opens: today when it has not opened yet, else tomorrow ("yyyy-MM-dd"). */
    static String nextDay(LocalDateTime now, String opens) {
        LocalDate d = now.toLocalTime().isBefore(LocalTime.parse(opens)) ? now.toLocalDate() : now.toLocalDate().plusDays(1);
        return d.toString();
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The delivery options of a logistic partner. */
    private JsonObject deliveryCharges(Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : r.state.catalogue.list("delivery_charges")) {
            if (Json.str(c, "logistic_id").equals(r.str("logistic_id"))) rows.add(c);
        }
        return rows.isEmpty() ? Reply.notFound("No delivery options") : Reply.ok("Success", rows);
    }

    // ---- prescriptions, wallet ----

    /** A new prescription's name must not be one the user already saved. */
    private JsonObject checkPrescription(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        String name = r.str("prescription_name").trim();
        for (JsonObject p : r.state.table(State.PRESCRIPTIONS).where("user_id", r.userId())) {
            if (Json.str(p, "name").trim().equalsIgnoreCase(name)) {
                return Reply.notFound("A prescription with this name already exists");
            }
        }
        return Reply.ok("Success");
    }

    /** WalletResponse: data [{total_wallet_amount, is_amount}]. */
    private JsonObject walletAmount(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        double balance = r.state.walletBalance(r.userId());
        return Reply.ok("Success", Json.arr(List.of(Json.obj("total_wallet_amount", State.money(balance),
                "is_amount", balance > 0 ? "1" : "0"))));
    }

    // ---- orders ----

    /**
     * Stores the order (State.ORDERS, the row shape the my-orders routes read) with its items and
     * prescription files. Refused: no pharmacy or address, a manual order without items, any other
     * order without a prescription (neither files nor a saved prescription), a paid delivery without a
     * delivery option. The order total is the priced items plus the chosen delivery charge.
     */
    private JsonObject placeOrder(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        int uid = r.userId();
        JsonObject pharmacy = r.state.catalogue.find("pharmacies", "id", r.str("pharmacy_id"));
        if (pharmacy == null && !"-1".equals(r.str("logistic_id"))) return Reply.notFound("Please select a pharmacy");
        JsonObject address = r.state.table(State.ADDRESSES).get(r.str("address_id"));
        if (address == null || Json.integer(address, "user_id", -1) != uid) return Reply.notFound("Please select a delivery address");

        JsonArray items = new JsonArray();
        double itemsTotal = 0;
        JsonElement data = r.json.get("order_data");
        if (data != null && data.isJsonArray()) {
            for (JsonElement e : data.getAsJsonArray()) {
                JsonObject in = e.getAsJsonObject();
                JsonObject item = Json.obj("id", items.size() + 1, "product", Json.str(in, "product"),
                        "qty", Json.str(in, "qty"), "price", Json.str(in, "price"), "company_name", Json.str(in, "company_name"),
                        "is_in", Json.str(in, "is_in"), "image", "");
                String image = Json.str(in, "image_string");
                if (!image.isEmpty()) {
                    Upload u = new Upload("image_string", Json.str(in, "image_name").isEmpty() ? "item.jpg" : Json.str(in, "image_name"),
                            "image/jpeg", java.util.Base64.getMimeDecoder().decode(image));
                    item.addProperty("image", backend.fileUrl(r.state.store(u)));
                }
                itemsTotal += Json.number(item, "price", 0) * Json.integer(item, "qty", 0);
                items.add(item);
            }
        }
        if ("manual_order".equals(r.str("order_type")) && items.size() == 0) return Reply.notFound("Please add items to the order");

        JsonArray files = new JsonArray();
        String prescriptionId = r.str("prescription_id");
        if (!prescriptionId.isEmpty()) {
            JsonObject saved = r.state.table(State.PRESCRIPTIONS).get(prescriptionId);
            if (saved == null || Json.integer(saved, "user_id", -1) != uid) return Reply.notFound("Prescription not found");
            JsonElement images = saved.get("image");
            if (images != null && images.isJsonArray()) files = images.getAsJsonArray().deepCopy();
        } else {
            for (Upload u : r.files("prescription[]")) {
                files.add(Json.obj("id", files.size() + 1, "image", backend.fileUrl(r.state.store(u)), "mimetype", u.contentType));
            }
            // Uploaded files are saved as a prescription under the order's prescription name (the name check_prescription_exit
            // guards); the order keeps its id, which a reorder sends in place of the files.
            if (files.size() > 0) prescriptionId = Json.str(r.state.table(State.PRESCRIPTIONS).insert(Json.obj("user_id", uid,
                    "name", r.str("prescription_name"), "date", State.today(), "image", files.deepCopy())), "id");
        }
        // Typed-in items (a manual order) may go without a prescription; every other order type needs one.
        if (files.size() == 0 && !"manual_order".equals(r.str("order_type"))) return Reply.notFound("Please upload a prescription");

        JsonObject charge = null;
        if (r.integer("is_external_delivery", 0) == 1) {
            charge = r.state.catalogue.find("delivery_charges", "delivery_charges_id", r.str("delivery_charges_id"));
            if (charge == null) return Reply.notFound("Please select a delivery option");
        }
        double deliveryPrice = charge == null ? 0 : Json.number(charge, "delivery_price", 0);

        JsonObject order = r.state.table(State.ORDERS).insert(Json.obj(
                "user_id", uid, "pharmacy_id", r.str("pharmacy_id"), "address_id", r.str("address_id"),
                "order_date", State.now(), "order_type", r.str("order_type"), "total_days", r.str("total_days"),
                "reminder_days", r.str("reminder_days"), "order_note", r.str("order_note"),
                "prescription_id", prescriptionId, "prescription_name", r.str("prescription_name"),
                "leaved_with_neighbor", r.str("leaved_with_neighbor"), "is_buy_from_jan_aushadhi", r.str("is_buy_from_jan_aushadhi").isEmpty() ? "0" : r.str("is_buy_from_jan_aushadhi"),
                "logistic_id", r.str("logistic_id"), "is_intersection", r.str("is_intersection"),
                "is_external_delivery", r.integer("is_external_delivery", 0), "use_wallet", r.integer("is_cashback", 0),
                "delivery_charges_id", charge == null ? "" : Json.str(charge, "delivery_charges_id"),
                "delivery_type", charge == null ? "Free delivery" : Json.str(charge, "delivery_type"),
                "delivery_price", State.money(deliveryPrice), "order_total", State.money(itemsTotal + deliveryPrice),
                "order_status", "Checking Order", "payment_status", "unpaid", "payment_type", "",
                "allowed_payment_method", "wallet,upi", "wallet_amount", "0", "order_amount", "0",
                "manual_order", items, "order_detail_image", files));
        String orderId = Json.str(order, "id");
        order.addProperty("order_number", Pharmacist.number(order));
        String pharmacyName = pharmacy == null ? "" : Json.str(pharmacy, "name");
        r.state.notify(uid, "Order placed", "Your order " + Json.str(order, "order_number") + " was sent to " + pharmacyName, orderId);
        // No payment_url: the pharmacy checks and prices the order first (Pharmacist); the detail then gives the page.
        return Reply.ok("Order placed successfully", Json.obj("payment_order_id", "", "order_id", orderId,
                "payment_url", "", "order_number", Json.str(order, "order_number"), "pharmacy_name", pharmacyName,
                "order_message", "Total Rs." + State.money(itemsTotal + deliveryPrice)));
    }

    /**
     * Pays a priced, unpaid order from the wallet: as much of what is left to pay (Pharmacist.amounts) as the
     * balance covers. The order is paid when nothing is left.
     */
    private JsonObject applyWallet(Request r) {
        if ("lab".equals(r.str("order_type"))) return LabRoutes.applyWallet(r);
        if (r.user() == null) return Reply.unauthorized();
        int uid = r.userId();
        JsonObject o = r.state.table(State.ORDERS).get(r.str("order_id"));
        if (o == null || Json.integer(o, "user_id", -1) != uid) return Reply.notFound("Order not found");
        if (Pharmacist.paid(o)) return Reply.notFound("The order is already paid");
        if (!Pharmacist.priced(o)) return Reply.notFound("The pharmacy has not priced the order yet");
        double due = Pharmacist.amounts(r.state, o)[Pharmacist.NET];
        double take = Math.min(due, r.state.walletBalance(uid));
        if (take <= 0) return Reply.notFound("Your wallet balance is empty");
        r.state.walletDebit(uid, take, "Payment of order " + Json.str(o, "order_number"));
        o.addProperty("wallet_amount", State.money(Json.number(o, "wallet_amount", 0) + take));
        if (take >= due) {
            Pharmacist.settle(r.state, o, "wallet", "");
            return Reply.ok("Order paid from your wallet");
        }
        return Reply.ok("Rs." + State.money(take) + " paid from your wallet, Rs." + State.money(due - take) + " left to pay");
    }

    // ---- city ----

    /** Stores the user's default city (default_city_id / default_city_name on the user row). */
    private JsonObject setDefaultCity(Request r) {
        JsonObject user = r.user();
        if (user == null) return Reply.unauthorized();
        JsonObject city = r.state.catalogue.find("cities", "id", r.str("city_id"));
        if (city == null) return Reply.notFound("Please select a city");
        user.addProperty("default_city_id", Json.integer(city, "id", 0));
        user.addProperty("default_city_name", Json.str(city, "name"));
        return Reply.ok("Default city saved");
    }

    // ---- helpers ----

    static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    static double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
