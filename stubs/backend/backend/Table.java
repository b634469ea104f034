// Stand-in for the app's backend (stubs/backend): one table of the run's state (rows are JSON objects
// with a numeric id under a key of the table's choosing, assigned on insert).
package backend;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class Table {
    public final String name;
    public final String idKey;
    private final Map<Integer, JsonObject> rows = new LinkedHashMap<>();
    private int nextId = 1;

    Table(String name, String idKey) {
        this.name = name;
        this.idKey = idKey;
    }

    /** Stores the row (as given, not copied) under a fresh id written into row[idKey]; returns it. */
    public synchronized JsonObject insert(JsonObject row) {
        int id = nextId++;
        row.addProperty(idKey, id);
        rows.put(id, row);
        return row;
    }

    public synchronized JsonObject get(int id) {
        return rows.get(id);
    }

    /** The row with that id, or null; the id may come as text, as the app often sends it. */
    public synchronized JsonObject get(String id) {
        try {
            return rows.get((int) Double.parseDouble(id.trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    public synchronized JsonObject remove(int id) {
        return rows.remove(id);
    }

    public synchronized List<JsonObject> all() {
        return new ArrayList<>(rows.values());
    }

    /** Rows whose value under key reads as the given text (numbers compared as text, e.g. user_id 3 = "3"). */
    public synchronized List<JsonObject> where(String key, Object value) {
        String v = String.valueOf(value);
        return filter(r -> Json.str(r, key).equals(v) || sameNumber(Json.str(r, key), v));
    }

    public synchronized JsonObject first(String key, Object value) {
        List<JsonObject> l = where(key, value);
        return l.isEmpty() ? null : l.get(0);
    }

    public synchronized List<JsonObject> filter(Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows.values()) if (p.test(r)) out.add(r);
        return out;
    }

    private static boolean sameNumber(String a, String b) {
        try {
            return Double.parseDouble(a) == Double.parseDouble(b);
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
