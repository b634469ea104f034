// Stand-in for the app's backend (stubs/backend): the reply envelopes the app parses:
// {"status":int, "message":String, "data":...}. The status is inside an HTTP 200; Backend encrypts it.
package backend;

import com.google.gson.JsonObject;
import java.util.List;

public final class Reply {
    private Reply() {
    }

    public static JsonObject ok(String message, Object data) {
        return Json.obj("status", 200, "message", message, "data", data);
    }

    public static JsonObject ok(String message) {
        return Json.obj("status", 200, "message", message);
    }

    /** A reply with that status and message and no data (ApiStatus). */
    public static JsonObject status(int status, String message) {
        return Json.obj("status", status, "message", message);
    }

    /** 404: what the app's callbacks treat as "refused / nothing found" and toast. */
    public static JsonObject notFound(String message) {
        return status(404, message);
    }

    /** 401: the app toasts the message and logs out. */
    public static JsonObject unauthorized() {
        return status(401, "Your session has expired, please sign in again");
    }

    /**
     * A page envelope {currentPageIndex, totalPage, content} of rows (page counted from 1); an empty
     * result still carries the envelope, because the app reads data.totalPage on 404 too.
     */
    public static JsonObject page(String message, List<JsonObject> rows, int page, int perPage) {
        int total = (rows.size() + perPage - 1) / perPage;
        int p = Math.max(page, 1);
        int from = Math.min((p - 1) * perPage, rows.size());
        int to = Math.min(from + perPage, rows.size());
        JsonObject data = Json.obj("currentPageIndex", p, "totalPage", total, "content", rows.subList(from, to));
        return Json.obj("status", from < to ? 200 : 404, "message", from < to ? message : "No data found", "data", data);
    }
}
