// Stand-in for the app's backend (stubs/backend): the address-book routes (get_address, add_address,
// edit_address, delete_address). Addresses are the rows of State.ADDRESSES (id key "id"), owned by the
// signed-in user; medicine and lab orders are allowed to an address whose city is a served city of the catalogue.
package backend.areas;

import backend.Area;
import backend.Backend;
import backend.Json;
import backend.Reply;
import backend.Request;
import backend.State;
import backend.Table;
import com.google.gson.JsonObject;
import java.util.List;

public class AddressRoutes implements Area {

    static final String[] FIELDS = {"name", "mobileno", "blockno", "streetname", "landmark", "city", "pincode",
            "locality", "address"};

    @Override
    public void register(Backend b) {
        b.route("get_address", this::list);
        b.route("add_address", r -> save(r, null));
        b.route("edit_address", r -> {
            JsonObject row = addresses(r).get(r.str("address_id"));
            return save(r, row != null && Json.integer(row, "user_id", -1) == r.userId() ? row : new JsonObject());
        });
        b.route("delete_address", this::delete);
    }

    static Table addresses(Request r) {
        return r.state.table(State.ADDRESSES);
    }

    private JsonObject list(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        List<JsonObject> rows = addresses(r).where("user_id", r.userId());
        JsonObject reply = rows.isEmpty() ? Reply.notFound("No address found") : Reply.ok("Success", rows);
        // the city the user picked, unless a default address names a served city
        reply.addProperty("default_city_id", Json.integer(r.user(), "default_city_id", 0));
        reply.addProperty("default_city_name", Json.str(r.user(), "default_city_name"));
        for (JsonObject row : rows) {
            if (Json.str(row, "default").equals("true")) {
                JsonObject city = r.state.catalogue.find("cities", "name", Json.str(row, "city"));
                if (city != null) {
                    reply.addProperty("default_city_id", Json.integer(city, "id", 0));
                    reply.addProperty("default_city_name", Json.str(city, "name"));
                }
            }
        }
        return reply;
    }

    /** Adds an address (row null) or rewrites the user's own row; "default":"true" makes it the only default. */
    private JsonObject save(Request r, JsonObject row) {
        if (r.user() == null) return Reply.unauthorized();
        if (row != null && !row.has("id")) return Reply.notFound("Address not found");
        for (String key : new String[]{"name", "mobileno", "blockno", "streetname", "city", "pincode"}) {
            if (r.str(key).trim().isEmpty()) return Reply.status(400, "Please enter " + key);
        }
        boolean isNew = row == null;
        if (isNew) row = new JsonObject();
        for (String key : FIELDS) row.addProperty(key, r.str(key).trim());
        row.addProperty("user_id", String.valueOf(r.userId()));
        row.addProperty("latitude", Json.number(r.json, "latitude", 0));
        row.addProperty("longitude", Json.number(r.json, "longitude", 0));
        boolean served = r.state.catalogue.find("cities", "name", r.str("city").trim()) != null;
        row.addProperty("is_order_medicine_allow", served ? 1 : 0);
        row.addProperty("is_lab_order_allow", served ? 1 : 0);
        if (isNew) {
            row.addProperty("default", addresses(r).where("user_id", r.userId()).isEmpty() ? "true" : "false");
            addresses(r).insert(row);
        }
        if (r.str("default").equals("true")) {
            for (JsonObject other : addresses(r).where("user_id", r.userId())) other.addProperty("default", "false");
            row.addProperty("default", "true");
        }
        return Reply.ok(isNew ? "Address added successfully" : "Address updated successfully", Json.copy(row));
    }

    /** The app sends no Authorization here: the address id alone names the row. */
    private JsonObject delete(Request r) {
        JsonObject row = addresses(r).get(r.str("address_id"));
        if (row == null) return Reply.notFound("Address not found");
        addresses(r).remove(Json.integer(row, "id", 0));
        return Reply.ok("Address deleted successfully");
    }
}
