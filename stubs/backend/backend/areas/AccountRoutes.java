// Stand-in for the app's backend (stubs/backend): the routes of app start-up and account (app_launch,
// get_started*, get_settings, mobile_verify, verify_otp, createaccount, resend_otp, profile, editprofile,
// profile_otp, profile_verify_otp, logout). Sign-in codes come from the OTP sign-in service stand-in.
package backend.areas;

import backend.Area;
import backend.Backend;
import backend.Json;
import backend.Reply;
import backend.Request;
import backend.State;
import backend.Upload;
import com.google.gson.JsonObject;
import java.util.List;

public class AccountRoutes implements Area {

    private Backend backend;

    @Override
    public void register(Backend b) {
        backend = b;
        b.route("app_launch", this::appLaunch);
        b.route("get_started", this::getStarted);
        b.route("get_started_one", this::getStarted);
        b.route("get_started_two", this::getStarted);
        b.route("get_started_skip", this::getStarted);
        b.route("get_settings", this::getSettings);
        b.route("mobile_verify", this::mobileVerify);
        b.route("resend_otp", this::resendOtp);
        b.route("verify_otp", this::verifyOtp);
        b.route("createaccount", this::createAccount);
        b.route("profile", this::profile);
        b.route("editprofile", this::editProfile);
        b.route("profile_otp", this::profileOtp);
        b.route("profile_verify_otp", this::profileVerifyOtp);
        b.route("logout", this::logout);
    }

    // ---- start-up ----

    /** {device_unique_id, device_type, app_version}: counts the launch of the device (when it names itself). */
    private JsonObject appLaunch(Request r) {
        JsonObject device = device(r);
        if (device != null) {
            device.addProperty("launches", Json.integer(device, "launches", 0) + 1);
            device.addProperty("app_version", r.str("app_version"));
        }
        return Reply.ok("Welcome");
    }

    /** get_started and its variants: records which step of the intro the device took; replies with the app settings. */
    private JsonObject getStarted(Request r) {
        JsonObject device = device(r);
        if (device != null) device.addProperty("intro_step", r.route);
        return Reply.ok("Success", config(r, null));
    }

    /** The device row for data.device_unique_id (created on first sight), or null when none is sent. */
    private static JsonObject device(Request r) {
        String id = r.str("device_unique_id");
        if (id.isEmpty()) return null;
        JsonObject d = r.state.table(State.DEVICES).first("device_unique_id", id);
        if (d == null) d = r.state.table(State.DEVICES).insert(Json.obj("device_unique_id", id, "created_at", State.now()));
        return d;
    }

    /** Settings for a guest (empty Authorization) or a signed-in user; an unknown token is refused. */
    private JsonObject getSettings(Request r) {
        JsonObject user = r.user();
        if (user == null && r.authorization != null && !r.authorization.trim().isEmpty()) return Reply.unauthorized();
        return Reply.ok("Success", config(r, user));
    }

    /**
     * AppConfigResponse.data: the settings of the data file, the update flag from the app_version sent
     * (lower than settings.min_app_version), and a wallet credit not yet announced to the user (once).
     */
    private static JsonObject config(Request r, JsonObject user) {
        JsonObject s = r.state.settings;
        String version = r.str("app_version");
        int update = !version.isEmpty() && compareVersions(version, Json.str(s, "min_app_version")) < 0 ? 1 : 0;
        int credited = 0;
        String walletMessage = "";
        String walletAmount = "0";
        if (user != null && user.has("wallet_notice")) {
            JsonObject notice = user.remove("wallet_notice").getAsJsonObject();
            credited = 1;
            walletMessage = Json.str(notice, "message");
            walletAmount = Json.str(notice, "amount");
        }
        return Json.obj("is_under_maintence", Json.integer(s, "is_under_maintence", 0), "is_version_update", update,
                "is_wallet_credited", credited, "wallet_message", walletMessage, "wallet_effected_amount", walletAmount,
                "privacy_policy", Json.str(s, "privacy_policy"), "terms_condition", Json.str(s, "terms_condition"),
                "map_key", Json.str(s, "map_key"), "r_key", Json.str(s, "r_key"), "r_secret_key", Json.str(s, "r_secret_key"));
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- sign-in by OTP ----

    /** {mobile_number}: sends a sign-in code by SMS; data: {mobile_number, is_registered "1"/"0"} (the code stays out of the reply). */
    private JsonObject mobileVerify(Request r) {
        return sendOtp(r, "OTP sent to ");
    }

    /** {mobile_number}: a new sign-in code replaces the last one. */
    private JsonObject resendOtp(Request r) {
        return sendOtp(r, "OTP sent again to ");
    }

    private static JsonObject sendOtp(Request r, String message) {
        String mobile = r.str("mobile_number");
        if (!mobile.matches("\\d{10}")) return Reply.notFound("Please enter a valid mobile number");
        r.state.otp.issue("login", mobile);
        return Reply.ok(message + mobile, Json.obj("mobile_number", mobile,
                "is_registered", r.state.userByMobile(mobile) == null ? "0" : "1"));
    }

    /**
     * {mobile_number, otp}: a wrong code is refused (404). A known number is signed in: data is the
     * profile with a new api_token and the user's addresses. A new number is marked verified for
     * createaccount: data {mobile_number, is_registered "0", addresses []}.
     */
    private JsonObject verifyOtp(Request r) {
        String mobile = r.str("mobile_number");
        if (!r.state.otp.check("login", mobile, r.str("otp"))) return Reply.notFound("Invalid OTP");
        JsonObject user = r.state.userByMobile(mobile);
        if (user == null) {
            r.state.table("verified_mobiles").insert(Json.obj("mobile_number", mobile, "date", State.now()));
            return Reply.ok("OTP verified", Json.obj("mobile_number", mobile, "is_registered", "0",
                    "addresses", Json.arr(List.of())));
        }
        JsonObject data = profile(user, r.state.issueToken(Json.integer(user, "user_id", 0)));
        data.add("addresses", Json.arr(r.state.table(State.ADDRESSES).where("user_id", Json.str(user, "user_id"))));
        user.addProperty("is_first_time_call", "false");
        return Reply.ok("Login successfully", data);
    }

    /**
     * {mobile_number, name, email, dob "yyyy-MM-dd", referral_code}: only for a number whose code was verified
     * and that has no account yet. Creates the user, with no gender (the lab asks it once), and signs it in (profile with api_token).
     */
    private JsonObject createAccount(Request r) {
        String mobile = r.str("mobile_number");
        JsonObject verified = r.state.table("verified_mobiles").first("mobile_number", mobile);
        if (verified == null) return Reply.notFound("Please verify your mobile number first");
        if (r.state.userByMobile(mobile) != null) return Reply.notFound("This mobile number is already registered");
        if (r.str("name").trim().isEmpty()) return Reply.notFound("Please enter your name");
        String referral = r.str("referral_code").trim();
        JsonObject referrer = referral.isEmpty() ? null : r.state.table(State.USERS).first("user_code", referral);
        if (!referral.isEmpty() && referrer == null) return Reply.notFound("Invalid referral code");
        r.state.table("verified_mobiles").remove(Json.integer(verified, "id", 0));
        JsonObject user = r.state.table(State.USERS).insert(Json.obj("mobile_number", mobile,
                "name", r.str("name").trim(), "email", r.str("email").trim().toLowerCase(), "dob", r.str("dob"),
                "gender", "", "profile_image", "", "referral_code", "", "user_type", "normal",
                "is_first_time_call", "true", "created_at", State.now()));
        int id = Json.integer(user, "user_id", 0);
        user.addProperty("user_code", "HR" + (1000 + id));
        if (referrer != null) applyReferral(r.state, user, referrer, referral);
        return Reply.ok("Account created successfully", profile(user, r.state.issueToken(id)));
    }

    /** Records who referred the user and credits the referrer's wallet with settings.referral_amount. */
    private static void applyReferral(State state, JsonObject user, JsonObject referrer, String code) {
        user.addProperty("referral_code", code);
        state.table("referrals").insert(Json.obj("user_id", Json.integer(referrer, "user_id", 0),
                "invited_user_id", Json.integer(user, "user_id", 0), "date", State.now()));
        double amount = Json.number(state.settings, "referral_amount", 0);
        if (amount > 0) {
            state.walletCredit(Json.integer(referrer, "user_id", 0), amount, "Referral bonus: " + Json.str(user, "name"));
            // credits not yet announced are announced together, as their sum
            JsonObject earlier = referrer.has("wallet_notice") ? referrer.getAsJsonObject("wallet_notice") : null;
            int joined = earlier == null ? 1 : Json.integer(earlier, "joined", 1) + 1;
            String total = State.money(amount + Json.number(earlier, "amount", 0));
            referrer.add("wallet_notice", Json.obj("amount", total, "joined", joined, "message",
                    (joined == 1 ? Json.str(user, "name") + " joined" : joined + " friends joined") + " with your code. " + total + " added to your wallet."));
        }
    }

    // ---- profile ----

    /** {user_id}: the signed-in user's profile. */
    private JsonObject profile(Request r) {
        JsonObject user = r.user();
        if (user == null) return Reply.unauthorized();
        return Reply.ok("Success", profile(user, bareToken(r)));
    }

    /**
     * Multipart part data {user_id, name, email, mobile_number, dob, gender?, referral_code} and an
     * optional file part profile_image (stored and served back by URL). The number is changed only
     * through profile_otp; a referral code is taken once.
     */
    private JsonObject editProfile(Request r) {
        JsonObject user = r.user();
        if (user == null) return Reply.unauthorized();
        if (r.str("name").trim().isEmpty()) return Reply.notFound("Please enter your name");
        String referral = r.str("referral_code").trim();
        JsonObject referrer = null;
        if (!referral.isEmpty() && Json.str(user, "referral_code").isEmpty()) {
            referrer = r.state.table(State.USERS).first("user_code", referral);
            if (referrer == null || referrer == user) return Reply.notFound("Invalid referral code");
        }
        user.addProperty("name", r.str("name").trim().replaceAll("\\s+", " "));
        user.addProperty("email", r.str("email").trim().toLowerCase());
        if (r.json.has("dob")) user.addProperty("dob", r.str("dob"));
        if (r.json.has("gender")) user.addProperty("gender", r.str("gender"));
        List<Upload> photo = r.files("profile_image");
        if (!photo.isEmpty()) user.addProperty("profile_image", backend.fileUrl(r.state.store(photo.get(0))));
        if (referrer != null) applyReferral(r.state, user, referrer, referral);
        return Reply.ok("Profile updated successfully", profile(user, bareToken(r)));
    }

    /** {user_id, mobile_number}: a code to the new number by SMS (otp.OtpResponse: data {user_id, user_type}). */
    private JsonObject profileOtp(Request r) {
        JsonObject user = r.user();
        if (user == null) return Reply.unauthorized();
        String mobile = r.str("mobile_number");
        if (!mobile.matches("\\d{10}")) return Reply.notFound("Please enter a valid mobile number");
        JsonObject owner = r.state.userByMobile(mobile);
        if (owner == user) return Reply.notFound("This is already your mobile number");
        if (owner != null) return Reply.notFound("This mobile number is already registered");
        r.state.otp.issue("change:" + Json.str(user, "user_id"), mobile);
        return Reply.ok("OTP sent to " + mobile, Json.obj("user_id", Json.integer(user, "user_id", 0),
                "user_type", Json.str(user, "user_type")));
    }

    /** {user_id, mobile_number, otp}: with the right code the user's number becomes the new one. */
    private JsonObject profileVerifyOtp(Request r) {
        JsonObject user = r.user();
        if (user == null) return Reply.unauthorized();
        String mobile = r.str("mobile_number");
        if (!r.state.otp.check("change:" + Json.str(user, "user_id"), mobile, r.str("otp"))) return Reply.notFound("Invalid OTP");
        if (r.state.userByMobile(mobile) != null) return Reply.notFound("This mobile number is already registered");
        user.addProperty("mobile_number", mobile);
        return Reply.ok("Mobile number updated successfully");
    }

    /** {user_id}: the api token stops working. */
    private JsonObject logout(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        r.state.revokeToken(r.authorization);
        return Reply.ok("Logout successfully");
    }

    /** The token the request was signed with (without "Bearer "). */
    private static String bareToken(Request r) {
        String t = r.authorization == null ? "" : r.authorization.trim();
        return t.regionMatches(true, 0, "Bearer ", 0, 7) ? t.substring(7).trim() : t;
    }

    /** ProfileResponse.data for the user with that api_token. */
    private static JsonObject profile(JsonObject u, String apiToken) {
        String name = Json.str(u, "name");
        int space = name.indexOf(' ');
        JsonObject info = Json.obj("user_type", Json.str(u, "user_type"), "profile_image", Json.str(u, "profile_image"),
                "email", Json.str(u, "email"), "mobile_number", Json.str(u, "mobile_number"),
                "referral_code", Json.str(u, "referral_code"), "dob", Json.str(u, "dob"), "name", name,
                "is_first_time_call", Json.str(u, "is_first_time_call"), "user_referral_code", Json.str(u, "user_code"),
                "gender", Json.str(u, "gender"));
        JsonObject data = Json.obj("api_token", apiToken == null ? "" : apiToken, "user_id", Json.str(u, "user_id"),
                "name", name, "first_name", space < 0 ? name : name.substring(0, space),
                "last_name", space < 0 ? "" : name.substring(space + 1),
                "email", Json.str(u, "email"), "dob", Json.str(u, "dob"), "mobile_number", Json.str(u, "mobile_number"),
                "is_registered", "1", "is_first_time_call", Json.str(u, "is_first_time_call"),
                "user_code", Json.str(u, "user_code"), "gender", Json.str(u, "gender"),
                "referral_code", Json.str(u, "referral_code"), "User_referral_code", Json.str(u, "user_code"),
                "profile_image", Json.str(u, "profile_image"), "user_type", Json.str(u, "user_type"), "user_info", info);
        return data;
    }
}
