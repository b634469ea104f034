// Stand-in for the app's backend (stubs/backend): one request as a route sees it: the decrypted `data`
// JSON, the Authorization header, the file parts and the query.
package backend;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Request {
    public final String route;
    public final String method;
    /** The request JSON (decrypted `data` field or part); empty when none was sent. */
    public final JsonObject json;
    /** The raw Authorization header ("Bearer <token>", "" for a guest) or null when not sent. */
    public final String authorization;
    public final List<Upload> files;
    public final Map<String, String> query;
    public final State state;

    Request(String route, String method, JsonObject json, String authorization, List<Upload> files,
            Map<String, String> query, State state) {
        this.route = route;
        this.method = method;
        this.json = json;
        this.authorization = authorization;
        this.files = files;
        this.query = query;
        this.state = state;
    }

    /** A value of the request JSON as text ("" when absent). */
    public String str(String key) {
        return Json.str(json, key);
    }

    public int integer(String key, int def) {
        return Json.integer(json, key, def);
    }

    /** The signed-in user the Authorization header stands for, or null (then reply Reply.unauthorized()). */
    public JsonObject user() {
        return state.userForAuth(authorization);
    }

    /** The user_id of user() (0 when none). */
    public int userId() {
        JsonObject u = user();
        return u == null ? 0 : Json.integer(u, "user_id", 0);
    }

    /** The file parts of that name (e.g. "prescription[]"), in the order sent. */
    public List<Upload> files(String partName) {
        List<Upload> out = new ArrayList<>();
        for (Upload u : files) if (u.partName.equals(partName)) out.add(u);
        return out;
    }
}
