// Stand-in for the app's backend (stubs/backend): the pill-reminder routes (pillreminder, pillreminderdetail,
// create_pillreminder, edit_pillreminder, removedose, new_pillreminder). Reminders are the rows of
// State.REMINDERS, keyed by pill_reminder_id and owned by the signed-in user.
package backend.areas;

import backend.Area;
import backend.Backend;
import backend.Json;
import backend.Reply;
import backend.Request;
import backend.State;
import backend.Table;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ReminderRoutes implements Area {

    static final String[] DAY_CODES = {"sun", "mon", "tue", "wed", "thu", "fri", "sat"};

    @Override
    public void register(Backend b) {
        b.route("pillreminder", this::list);
        b.route("pillreminderdetail", this::detail);
        b.route("create_pillreminder", r -> save(r, false));
        b.route("edit_pillreminder", r -> save(r, true));
        b.route("removedose", this::remove);
        b.route("new_pillreminder", this::today);
    }

    static Table reminders(Request r) {
        return r.state.table(State.REMINDERS, "pill_reminder_id");
    }

    private JsonObject own(Request r) {
        JsonObject row = reminders(r).get(r.str("pill_reminder_id"));
        return row != null && Json.integer(row, "user_id", -1) == r.userId() ? row : null;
    }

    private JsonObject list(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        List<JsonObject> rows = reminders(r).where("user_id", r.userId());
        return rows.isEmpty() ? Reply.notFound("No reminder found") : Reply.ok("Success", rows);
    }

    private JsonObject detail(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        JsonObject row = own(r);
        return row == null ? Reply.notFound("Reminder not found") : Reply.ok("Success", Json.copy(row));
    }

    private JsonObject save(Request r, boolean edit) {
        if (r.user() == null) return Reply.unauthorized();
        String name = r.str("reminder_name").trim();
        String schedule = r.str("day_schedule");
        if (name.length() < 3) return Reply.status(400, "Please enter reminder name");
        if (!schedule.matches("once|daily|weekly")) return Reply.status(400, "Please select a schedule");
        if (!r.str("time_schedule").matches("\\d{2}:\\d{2}")) return Reply.status(400, "Please select time");
        if (schedule.equals("once") && !r.str("date_schedule").matches("\\d{4}-\\d{2}-\\d{2}")) {
            return Reply.status(400, "Please select date");
        }
        JsonArray days = array(r.json.get("days"));
        if (schedule.equals("weekly") && days.size() == 0) return Reply.status(400, "Please select at least one day");
        JsonArray names = array(r.json.get("medicine_name"));
        JsonArray doses = array(r.json.get("dose"));
        JsonArray types = array(r.json.get("doseType"));
        JsonArray taken = array(r.json.get("toBeTaken"));
        if (names.size() == 0) return Reply.status(400, "Please add a medicine");
        JsonArray medicines = new JsonArray();
        for (int i = 0; i < names.size(); i++) {
            medicines.add(Json.obj("medicine_name", names.get(i), "dose", at(doses, i), "doseType", at(types, i),
                    "toBeTaken", at(taken, i)));
        }
        JsonObject row = edit ? own(r) : new JsonObject();
        if (row == null) return Reply.notFound("Reminder not found");
        row.addProperty("user_id", String.valueOf(r.userId()));
        row.addProperty("reminder_name", name);
        row.addProperty("day_schedule", schedule);
        row.addProperty("date_schedule", schedule.equals("once") ? r.str("date_schedule") : "");
        row.addProperty("time_schedule", r.str("time_schedule"));
        row.add("days", schedule.equals("weekly") ? days : new JsonArray());
        row.add("medicines", medicines);
        if (!edit) reminders(r).insert(row);
        return Reply.ok(edit ? "Reminder updated successfully" : "Reminder added successfully");
    }

    private JsonObject remove(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        JsonObject row = own(r);
        if (row == null) return Reply.notFound("Reminder not found");
        reminders(r).remove(Json.integer(row, "pill_reminder_id", 0));
        return Reply.ok("Reminder deleted successfully");
    }

    /** The signed-in user's reminders that fall due on the given date. */
    private JsonObject today(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        Calendar day = Calendar.getInstance();
        try {
            day.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(r.str("date")));
        } catch (ParseException e) {
            return Reply.status(400, "Invalid date");
        }
        String date = r.str("date");
        String code = DAY_CODES[day.get(Calendar.DAY_OF_WEEK) - 1];
        List<JsonObject> due = reminders(r).filter(row -> Json.integer(row, "user_id", -1) == r.userId()
                && (Json.str(row, "day_schedule").equals("daily")
                || (Json.str(row, "day_schedule").equals("once") && Json.str(row, "date_schedule").equals(date))
                || (Json.str(row, "day_schedule").equals("weekly") && row.getAsJsonArray("days").contains(Json.tree(code)))));
        due.sort((a, b) -> Json.str(a, "time_schedule").compareTo(Json.str(b, "time_schedule")));
        return due.isEmpty() ? Reply.notFound("No reminder for today") : Reply.ok("Success", due);
    }

    static JsonArray array(JsonElement e) {
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonElement at(JsonArray a, int i) {
        return i < a.size() ? a.get(i) : Json.tree("");
    }
}
