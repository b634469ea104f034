// Stand-in for the app's backend (stubs/backend): routes of the health records area — family members
// (get_family_members, invited_user, verify_family_member_otp), allergies (healthsummaryallergies,
// createallergy, delete_allergy), timeline / disease records (helthsummarytimeline,
// helthsummarytimelinedetail, get_disease, disease_list, add_disease, edit_disease, delete_disease),
// (invited_user with user_referral_code is the referral list: HomeRoutes answers it),
// the user's reports (report, patient_report_display, patient_report_delete, patient_report_edit_name)
// and adding a prescription (save_prescription_multiple; its list/rename/delete are MyOrdersRoutes').
// Everything is kept in the per-run State tables; uploaded files are stored and served back by URL.
package backend.areas;

import backend.Area;
import backend.Backend;
import backend.Json;
import backend.Reply;
import backend.Request;
import backend.State;
import backend.Table;
import backend.Upload;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HealthRoutes implements Area {

    private static final String FILES = "health_files";   // only allocates ids of nested file rows
    private Backend backend;

    @Override
    public void register(Backend b) {
        backend = b;
        b.route("get_family_members", this::familyMembers);
        b.route("invited_user", this::inviteMember);
        b.route("verify_family_member_otp", this::verifyMember);
        b.route("healthsummaryallergies", this::allergies);
        b.route("createallergy", this::createAllergy);
        b.route("delete_allergy", this::deleteAllergy);
        b.route("get_disease", this::diseases);
        b.route("disease_list", this::diseaseList);
        b.route("helthsummarytimeline", this::timeline);
        b.route("helthsummarytimelinedetail", this::timelineDetail);
        b.route("add_disease", this::addDisease);
        b.route("edit_disease", this::editDisease);
        b.route("delete_disease", this::deleteDisease);
        b.route("report", this::addReport);
        b.route("patient_report_display", this::reports);
        b.route("patient_report_delete", this::deleteReport);
        b.route("patient_report_edit_name", this::renameReport);
        b.route("save_prescription_multiple", this::addPrescription);
    }

    // ---- helpers ----

    private static Date parse(String text, String pattern) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
            f.setLenient(false);
            return f.parse(text.trim());
        } catch (ParseException | RuntimeException e) {
            return null;
        }
    }

    private static String format(Date d, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(d);
    }

    /** Adds day "dd" and month "MMM" of row[dateKey] ("yyyy-MM-dd HH:mm:ss") as the list rows carry them. */
    private static JsonObject withDayMonth(JsonObject row, String dateKey) {
        Date d = parse(Json.str(row, dateKey), "yyyy-MM-dd HH:mm:ss");
        row.addProperty("day", d == null ? "" : format(d, "dd"));
        row.addProperty("month", d == null ? "" : format(d, "MMM"));
        return row;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows, String dateKey) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort((a, b) -> {
            int c = Json.str(b, dateKey).compareTo(Json.str(a, dateKey));
            return c != 0 ? c : Integer.compare(Json.integer(b, "id", 0), Json.integer(a, "id", 0));
        });
        return out;
    }

    private static JsonArray list(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static boolean verified(JsonObject m) {
        return m.has("verified") && m.get("verified").getAsBoolean();
    }

    /** The user's own, verified family member row of that id, or null. */
    private static JsonObject member(Request r, String id) {
        JsonObject m = r.state.table(State.FAMILY_MEMBERS).get(id);
        if (m == null || Json.integer(m, "user_id", -1) != r.userId() || !verified(m)) return null;
        return m;
    }

    /** The row of that id in the table when it belongs to the signed-in user, or null. */
    private static JsonObject own(Request r, String table, String id) {
        JsonObject row = r.state.table(table).get(id);
        return row != null && Json.integer(row, "user_id", -1) == r.userId() ? row : null;
    }

    /** Stores an upload and gives the nested file row {id, title, image, mimetype}. */
    private JsonObject storeFile(Request r, Upload u, String title) {
        String url = backend.fileUrl(r.state.store(u));
        JsonObject file = r.state.table(FILES).insert(Json.obj("image", url));
        return Json.obj("id", Json.integer(file, "id", 0), "title", title, "image", url,
                "mimetype", u.contentType == null || u.contentType.isEmpty() ? "image/jpeg" : u.contentType);
    }

    private static String diseaseName(Request r, String diseaseId) {
        JsonObject d = r.state.catalogue.find("diseases", "id", diseaseId);
        return d == null ? "" : Json.str(d, "name");
    }

    // ---- family members ----

    /** {user_id}: the user (created on first call as the "self" member) and the verified members. */
    private JsonObject familyMembers(Request r) {
        JsonObject user = r.user();
        if (user == null) return Reply.unauthorized();
        Table t = r.state.table(State.FAMILY_MEMBERS);
        List<JsonObject> mine = t.where("user_id", r.userId());
        if (mine.stream().noneMatch(m -> Json.integer(m, "member_user_id", 0) == r.userId())) {
            String name = Json.str(user, "name");
            t.insert(Json.obj("user_id", r.userId(), "member_user_id", r.userId(), "mobile_number",
                    Json.str(user, "mobile_number"), "name", name.isEmpty() ? "Me" : name, "verified", true));
            mine = t.where("user_id", r.userId());
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : mine) {
            if (verified(m)) rows.add(Json.obj("id", Json.str(m, "id"), "name", Json.str(m, "name")));
        }
        return Reply.ok("Family members", rows);
    }

    /** {user_id, mobile_number}: a pending member; the code goes to that number (data {family_member_id, otp}). */
    private JsonObject inviteMember(Request r) {
        if (r.json.has("user_referral_code")) return HomeRoutes.invitedUsers(r);   // ActivityReferEarn's use of the route
        JsonObject user = r.user();
        if (user == null) return Reply.unauthorized();
        String mobile = r.str("mobile_number").trim();
        if (!mobile.matches("\\d{10}")) return Reply.status(400, "Please enter a valid mobile number");
        Table t = r.state.table(State.FAMILY_MEMBERS);
        JsonObject row = null;
        for (JsonObject m : t.where("user_id", r.userId())) {
            if (mobile.equals(Json.str(m, "mobile_number"))) row = m;
        }
        if (row != null && verified(row)) return Reply.status(409, "This member is already added");
        if (row == null) {
            JsonObject known = r.state.userByMobile(mobile);
            String name = known == null ? "" : Json.str(known, "name");
            row = t.insert(Json.obj("user_id", r.userId(), "member_user_id", known == null ? 0 : Json.integer(known, "user_id", 0),
                    "mobile_number", mobile, "name", name.isEmpty() ? "Member " + mobile.substring(6) : name, "verified", false));
        }
        String otp = r.state.otp.issue("family:" + Json.str(row, "id"), mobile);
        return Reply.ok("OTP sent to " + mobile, Json.obj("family_member_id", Json.str(row, "id"), "otp", otp));
    }

    /** {user_id, family_member_id, otp}: the right code makes the member one of the user's. */
    private JsonObject verifyMember(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        JsonObject row = r.state.table(State.FAMILY_MEMBERS).get(r.str("family_member_id"));
        if (row == null || Json.integer(row, "user_id", -1) != r.userId()) return Reply.notFound("Family member not found");
        if (!r.state.otp.check("family:" + Json.str(row, "id"), Json.str(row, "mobile_number"), r.str("otp"))) {
            return Reply.notFound("Invalid OTP");
        }
        row.addProperty("verified", true);
        return Reply.ok("Family member added");
    }

    // ---- allergies ----

    /** {user_id, family_member_id, page}: the member's allergies, newest first, 10 a page. */
    private JsonObject allergies(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        List<JsonObject> rows = new ArrayList<>();
        if (member(r, r.str("family_member_id")) != null) {
            for (JsonObject a : newestFirst(r.state.table(State.ALLERGIES).where("family_member_id", r.str("family_member_id")), "date")) {
                rows.add(withDayMonth(Json.obj("id", Json.str(a, "id"), "allergy_name", Json.str(a, "allergy_name"),
                        "date", Json.str(a, "date")), "date"));
            }
        }
        return Reply.page("Allergies", rows, r.integer("page", 1), 10);
    }

    /** {user_id, family_member_id, allergy_date "yyyy-MM-dd HH:mm:ss", allergy_name (3..220)}; no future dates. */
    private JsonObject createAllergy(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        if (member(r, r.str("family_member_id")) == null) return Reply.notFound("Family member not found");
        String name = r.str("allergy_name").trim();
        if (name.length() < 3 || name.length() > 220) return Reply.status(400, "Allergy name must be 3 to 220 characters");
        Date date = parse(r.str("allergy_date"), "yyyy-MM-dd HH:mm:ss");
        if (date == null) return Reply.status(400, "Invalid allergy date");
        if (date.after(new Date())) return Reply.status(400, "Allergy date can't be in the future");
        r.state.table(State.ALLERGIES).insert(Json.obj("user_id", r.userId(), "family_member_id", r.str("family_member_id"),
                "allergy_name", name, "date", format(date, "yyyy-MM-dd HH:mm:ss")));
        return Reply.ok("Allergy added");
    }

    /** {user_id, id}. */
    private JsonObject deleteAllergy(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        JsonObject a = own(r, State.ALLERGIES, r.str("id"));
        if (a == null) return Reply.notFound("Allergy not found");
        r.state.table(State.ALLERGIES).remove(Json.integer(a, "id", 0));
        return Reply.ok("Allergy deleted");
    }

    // ---- diseases and the timeline ----

    /** GET: every disease of the catalogue (OptionResponse). */
    private JsonObject diseases(Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : r.state.catalogue.list("diseases")) rows.add(Json.obj("id", Json.str(d, "id"), "name", Json.str(d, "name")));
        return Reply.ok("Diseases", rows);
    }

    /** {user_id, family_member_id?}: the diseases that the user's (or that member's) records name. */
    private JsonObject diseaseList(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        String memberId = r.str("family_member_id");
        List<String> ids = new ArrayList<>();
        for (JsonObject d : r.state.table(State.DISEASES).where("user_id", r.userId())) {
            if (!memberId.isEmpty() && !memberId.equals(Json.str(d, "family_member_id"))) continue;
            if (!ids.contains(Json.str(d, "disease_id"))) ids.add(Json.str(d, "disease_id"));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : r.state.catalogue.list("diseases")) {
            if (ids.contains(Json.str(d, "id"))) rows.add(Json.obj("id", Json.str(d, "id"), "name", Json.str(d, "name")));
        }
        return Reply.ok("Diseases", rows);
    }

    /** A date filter bound: "yyyy-MM-dd" (or "dd-MM-yyyy") as "yyyy-MM-dd", "" when absent or unreadable. */
    private static String day(String text) {
        Date d = parse(text, "yyyy-MM-dd");
        if (d == null) d = parse(text, "dd-MM-yyyy");
        return d == null ? "" : format(d, "yyyy-MM-dd");
    }

    /** {user_id, family_member_id, start_date, end_date, disease_id, search_text, page}. */
    private JsonObject timeline(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        String from = day(r.str("start_date")), to = day(r.str("end_date"));
        String diseaseId = r.str("disease_id"), search = r.str("search_text").trim().toLowerCase();
        List<JsonObject> rows = new ArrayList<>();
        if (member(r, r.str("family_member_id")) != null) {
            for (JsonObject d : newestFirst(r.state.table(State.DISEASES).where("family_member_id", r.str("family_member_id")), "disease_date")) {
                String date = Json.str(d, "disease_date"), dayOf = date.length() >= 10 ? date.substring(0, 10) : date;
                if (!from.isEmpty() && dayOf.compareTo(from) < 0) continue;
                if (!to.isEmpty() && dayOf.compareTo(to) > 0) continue;
                if (!diseaseId.isEmpty() && !diseaseId.equals(Json.str(d, "disease_id"))) continue;
                if (!search.isEmpty() && !(Json.str(d, "treatement_name") + " " + Json.str(d, "hospital_name") + " "
                        + Json.str(d, "doctor_name")).toLowerCase().contains(search)) continue;
                rows.add(withDayMonth(Json.obj("id", Json.str(d, "id"), "treatement_name", Json.str(d, "treatement_name"),
                        "hospital_name", Json.str(d, "hospital_name"), "doctor_name", Json.str(d, "doctor_name"),
                        "case_number", "", "symptoms", "", "doctor_remark", "", "next_appointment", "",
                        "report_list", list(d, "report_list").deepCopy(), "date", date), "date"));
            }
        }
        return Reply.page("Timeline", rows, r.integer("page", 1), 10);
    }

    /** {user_id, id, family_member_id?}: the record with its prescription and report files. */
    private JsonObject timelineDetail(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        JsonObject d = own(r, State.DISEASES, r.str("id"));
        if (d == null) return Reply.notFound("Record not found");
        JsonObject m = r.state.table(State.FAMILY_MEMBERS).get(Json.str(d, "family_member_id"));
        return Reply.ok("Record", Json.obj("id", Json.str(d, "id"), "treatement_name", Json.str(d, "treatement_name"),
                "disease_id", Json.str(d, "disease_id"), "family_member_id", Json.str(d, "family_member_id"),
                "patient_name", m == null ? "" : Json.str(m, "name"), "hospital_name", Json.str(d, "hospital_name"),
                "case_number", "", "doctor_name", Json.str(d, "doctor_name"), "symptoms", "", "doctor_remark", "",
                "next_appointment", "", "disease_date", Json.str(d, "disease_date"), "date", Json.str(d, "disease_date"),
                "report_list", list(d, "report_list").deepCopy(), "prescription_list", list(d, "prescription_list").deepCopy()));
    }

    /** Checks and copies the form of add_disease / edit_disease into row; an error reply, or null. */
    private JsonObject fillDisease(Request r, JsonObject row) {
        if (member(r, r.str("family_member_id")) == null) return Reply.notFound("Family member not found");
        String name = diseaseName(r, r.str("disease_id"));
        if (name.isEmpty()) return Reply.status(400, "Please select the disease");
        String hospital = r.str("hospital_name").trim(), doctor = r.str("doctor_name").trim();
        if (hospital.length() < 3 || hospital.length() > 120) return Reply.status(400, "Hospital name must be 3 to 120 characters");
        if (doctor.length() < 3 || doctor.length() > 120) return Reply.status(400, "Doctor name must be 3 to 120 characters");
        Date date = parse(r.str("disease_date"), "yyyy-MM-dd HH:mm:ss");
        if (date == null || date.after(new Date())) return Reply.status(400, "Invalid date");
        row.addProperty("user_id", r.userId());
        row.addProperty("family_member_id", r.str("family_member_id"));
        row.addProperty("disease_id", r.str("disease_id"));
        row.addProperty("treatement_name", name);
        row.addProperty("hospital_name", hospital);
        row.addProperty("doctor_name", doctor);
        row.addProperty("disease_date", format(date, "yyyy-MM-dd HH:mm:ss"));
        return null;
    }

    /** Appends one file row per name of data[namesKey], paired in order with the file parts of partName. */
    private void addFiles(Request r, JsonObject row, String listKey, String namesKey, String partName) {
        JsonArray files = list(row, listKey);
        JsonArray names = list(r.json, namesKey);
        List<Upload> uploads = r.files(partName);
        for (int i = 0; i < uploads.size(); i++) {
            String title = i < names.size() ? names.get(i).getAsString() : uploads.get(i).fileName;
            files.add(storeFile(r, uploads.get(i), title));
        }
        row.add(listKey, files);
    }

    /** Multipart data {user_id, family_member_id, disease_id, hospital_name, doctor_name, disease_date,
     *  prescription_list, report_list}, files prescription_report_images[] and report_images[]. */
    private JsonObject addDisease(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        JsonObject row = new JsonObject();
        JsonObject error = fillDisease(r, row);
        if (error != null) return error;
        addFiles(r, row, "prescription_list", "prescription_list", "prescription_report_images[]");
        addFiles(r, row, "report_list", "report_list", "report_images[]");
        r.state.table(State.DISEASES).insert(row);
        return Reply.ok("Record added");
    }

    /** As add_disease plus id, delete_prescription_list [ids] and delete_report_list [ids]. */
    private JsonObject editDisease(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        JsonObject row = own(r, State.DISEASES, r.str("id"));
        if (row == null) return Reply.notFound("Record not found");
        JsonObject form = Json.copy(row);
        JsonObject error = fillDisease(r, form);
        if (error != null) return error;
        for (String key : new String[]{"user_id", "family_member_id", "disease_id", "treatement_name", "hospital_name", "doctor_name", "disease_date"}) {
            row.add(key, form.get(key));
        }
        removeFiles(row, "prescription_list", list(r.json, "delete_prescription_list"));
        removeFiles(row, "report_list", list(r.json, "delete_report_list"));
        addFiles(r, row, "prescription_list", "prescription_list", "prescription_report_images[]");
        addFiles(r, row, "report_list", "report_list", "report_images[]");
        return Reply.ok("Record updated");
    }

    private static void removeFiles(JsonObject row, String listKey, JsonArray ids) {
        JsonArray kept = new JsonArray();
        for (JsonElement e : list(row, listKey)) {
            boolean drop = false;
            for (JsonElement id : ids) drop |= id.getAsString().equals(Json.str(e.getAsJsonObject(), "id"));
            if (!drop) kept.add(e);
        }
        row.add(listKey, kept);
    }

    /** {user_id, id}. */
    private JsonObject deleteDisease(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        JsonObject d = own(r, State.DISEASES, r.str("id"));
        if (d == null) return Reply.notFound("Record not found");
        r.state.table(State.DISEASES).remove(Json.integer(d, "id", 0));
        return Reply.ok("Record deleted");
    }

    // ---- the user's reports ----

    /** Multipart data {user_id, name, remarks, date "yyyy-MM-dd"}, files patient_report[] (1..5 images or PDFs). */
    private JsonObject addReport(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        String name = r.str("name").trim(), remarks = r.str("remarks").trim();
        if (name.length() < 3 || name.length() > 120) return Reply.status(400, "Report name must be 3 to 120 characters");
        if (remarks.length() < 3 || remarks.length() > 500) return Reply.status(400, "Remarks must be 3 to 500 characters");
        Date date = parse(r.str("date"), "yyyy-MM-dd");
        if (date == null) return Reply.status(400, "Invalid date");
        List<Upload> uploads = r.files("patient_report[]");
        if (uploads.isEmpty() || uploads.size() > 5) return Reply.status(400, "Please upload 1 to 5 files");
        JsonArray images = new JsonArray();
        for (Upload u : uploads) images.add(storeFile(r, u, u.fileName));
        r.state.table(State.REPORTS).insert(Json.obj("user_id", r.userId(), "name", name, "remarks", remarks,
                "date", format(date, "yyyy-MM-dd"), "image", images));
        return Reply.ok("Report saved");
    }

    /** {user_id, searchtext, page}: ArticleNote rows {id, name, remarks, date, image:[{id, image, mimetype}]}. */
    private JsonObject reports(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        String search = r.str("searchtext").trim().toLowerCase();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : newestFirst(r.state.table(State.REPORTS).where("user_id", r.userId()), "date")) {
            if (!search.isEmpty() && !Json.str(p, "name").toLowerCase().contains(search)) continue;
            rows.add(Json.obj("id", Json.str(p, "id"), "name", Json.str(p, "name"), "remarks", Json.str(p, "remarks"),
                    "date", Json.str(p, "date"), "image", list(p, "image").deepCopy()));
        }
        return Reply.page("Reports", rows, r.integer("page", 1), 10);
    }

    /** {user_id, id}. */
    private JsonObject deleteReport(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        JsonObject p = own(r, State.REPORTS, r.str("id"));
        if (p == null) return Reply.notFound("Report not found");
        r.state.table(State.REPORTS).remove(Json.integer(p, "id", 0));
        return Reply.ok("Report deleted");
    }

    /** {user_id, id, patient_report_name (3..120)}. */
    private JsonObject renameReport(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        JsonObject p = own(r, State.REPORTS, r.str("id"));
        if (p == null) return Reply.notFound("Report not found");
        String name = r.str("patient_report_name").trim();
        if (name.length() < 3 || name.length() > 120) return Reply.status(400, "Report name must be 3 to 120 characters");
        p.addProperty("name", name);
        return Reply.ok("Report name updated");
    }

    // ---- prescriptions ----

    /** Multipart data {user_id, name, prescription_date "yyyy-MM-dd"}, files prescription[] (1..5 images):
     *  a row of State.PRESCRIPTIONS {user_id, name, date, image:[{id, image, mimetype}]}. */
    private JsonObject addPrescription(Request r) {
        if (r.user() == null) return Reply.unauthorized();
        String name = r.str("name").trim();
        if (name.length() < 3 || name.length() > 120) return Reply.status(400, "Prescription name must be 3 to 120 characters");
        Date date = parse(r.str("prescription_date"), "yyyy-MM-dd");
        if (date == null) return Reply.status(400, "Invalid date");
        List<Upload> uploads = r.files("prescription[]");
        if (uploads.isEmpty() || uploads.size() > 5) return Reply.status(400, "Please upload 1 to 5 images");
        JsonArray images = new JsonArray();
        for (Upload u : uploads) images.add(storeFile(r, u, u.fileName));
        r.state.table(State.PRESCRIPTIONS).insert(Json.obj("user_id", r.userId(), "name", name,
                "date", format(date, "yyyy-MM-dd"), "image", images));
        return Reply.ok("Prescription saved");
    }
}
