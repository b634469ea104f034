// Stand-in for the app's backend (stubs/backend): the state of one run, held in memory: named tables
// (users, addresses, orders, ...), api tokens, uploaded files, wallet and notifications.
package backend;

import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class State {

    /** Table names used by more than one area; an area may open any other name with table(name). */
    public static final String USERS = "users";                       // id key user_id
    public static final String FAMILY_MEMBERS = "family_members";
    public static final String ADDRESSES = "addresses";
    public static final String ALLERGIES = "allergies";
    public static final String DISEASES = "diseases";                 // timeline records
    public static final String PRESCRIPTIONS = "prescriptions";
    public static final String REPORTS = "reports";
    public static final String REMINDERS = "pill_reminders";
    public static final String ORDERS = "orders";
    public static final String LAB_ORDERS = "lab_orders";
    public static final String WALLET = "wallet_transactions";
    public static final String NOTIFICATIONS = "notifications";
    public static final String DEVICES = "devices";

    private static final SecureRandom RANDOM = new SecureRandom();

    public final Catalogue catalogue;
    /** The service settings of this run: the data file's "settings", which a test may change (e.g. is_under_maintence). */
    public final JsonObject settings;
    public final OtpService otp = new OtpService();
    public final Billing billing = new Billing();
    private final Map<String, Table> tables = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Upload> files = new HashMap<>();
    private int fileSeq = 1;

    State(Catalogue catalogue) {
        this.catalogue = catalogue;
        this.settings = catalogue.settings();
        table(USERS, "user_id");
    }

    /** The table of that name (created empty on first use, with row ids under "id"). */
    public synchronized Table table(String name) {
        return table(name, "id");
    }

    /** The table of that name; idKey is the key its rows carry their id under (used when it is created). */
    public synchronized Table table(String name, String idKey) {
        return tables.computeIfAbsent(name, n -> new Table(n, idKey));
    }

    // ---- users and api tokens ----

    public JsonObject user(int userId) {
        return table(USERS).get(userId);
    }

    public JsonObject userByMobile(String mobile) {
        return table(USERS).first("mobile_number", mobile);
    }

    /** A new api token for the user; the app stores it with the "Bearer " prefix and sends it back as the Authorization header. */
    public synchronized String issueToken(int userId) {
        byte[] b = new byte[24];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        tokens.put(s.toString(), userId);
        return s.toString();
    }

    /** The user the Authorization header stands for ("Bearer <token>" or the bare token), or null. */
    public synchronized JsonObject userForAuth(String authorization) {
        if (authorization == null) return null;
        String t = authorization.trim();
        if (t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7).trim();
        Integer id = tokens.get(t);
        return id == null ? null : user(id);
    }

    public synchronized void revokeToken(String authorization) {
        String t = authorization == null ? "" : authorization.trim();
        if (t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7).trim();
        tokens.remove(t);
    }

    // ---- uploaded files (served back at <server>/files/<n>/<name>) ----

    /** Keeps an uploaded part and returns the path under the server root where it is served. */
    public synchronized String store(Upload file) {
        String safe = (file.fileName == null || file.fileName.isEmpty() ? "file" : file.fileName).replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "files/" + (fileSeq++) + "/" + safe;
        files.put(path, file);
        return path;
    }

    public synchronized Upload file(String path) {
        return files.get(path);
    }

    // ---- wallet ----

    /** The balance: credits minus debits of the user's wallet transactions. */
    public synchronized double walletBalance(int userId) {
        double sum = 0;
        for (JsonObject t : table(WALLET).where("user_id", userId)) {
            double a = Json.number(t, "amount", 0);
            sum += "credit".equals(Json.str(t, "transaction_type")) ? a : -a;
        }
        return Math.round(sum * 100) / 100.0;
    }

    public synchronized JsonObject walletCredit(int userId, double amount, String title) {
        return table(WALLET).insert(Json.obj("user_id", userId, "title", title, "amount", money(amount),
                "date", now(), "transaction_type", "credit"));
    }

    /** Debits the wallet; returns null (and changes nothing) when the balance is short. */
    public synchronized JsonObject walletDebit(int userId, double amount, String title) {
        if (amount > walletBalance(userId) + 1e-9) return null;
        return table(WALLET).insert(Json.obj("user_id", userId, "title", title, "amount", money(amount),
                "date", now(), "transaction_type", "debit"));
    }

    public synchronized List<JsonObject> walletTransactions(int userId) {
        return table(WALLET).where("user_id", userId);
    }

    // ---- notifications ----

    public synchronized JsonObject notify(int userId, String title, String subtitle, Object orderId) {
        return table(NOTIFICATIONS).insert(Json.obj("user_id", userId, "title", title, "subtitle", subtitle,
                "order_id", orderId == null ? "" : String.valueOf(orderId), "created_at", now(), "date", today()));
    }

    // ---- formats the app parses ----

    public static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    /** "yyyy-MM-dd HH:mm:ss" */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** "yyyy-MM-dd" */
    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
