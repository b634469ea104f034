// Stand-in for the app's backend (stubs/backend): the catalogue (cities, pharmacies, medicines, labs,
// packages, coupons, banners, announcements, settings, ...) read from the plain data file
// stubs/backend/catalogue.json. Lists are handed out as copies, so the file's data stays as loaded.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public final class Catalogue {
    private final JsonObject data;

    Catalogue(JsonObject data) {
        this.data = data;
    }

    static Catalogue load(Path file) {
        try {
            return new Catalogue(Json.parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }

    /** The list under that key of the data file (copies of its objects); empty when absent. */
    public List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = data.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : (JsonArray) e) out.add(item.getAsJsonObject().deepCopy());
        }
        return out;
    }

    /** The first object of that list whose value under key reads as value, or null. */
    public JsonObject find(String list, String key, Object value) {
        for (JsonObject o : list(list)) if (Json.str(o, key).equals(String.valueOf(value))) return o;
        return null;
    }

    /** The "settings" object of the data file (a copy). */
    public JsonObject settings() {
        return object("settings");
    }

    public JsonObject object(String key) {
        JsonElement e = data.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject().deepCopy() : new JsonObject();
    }
}
