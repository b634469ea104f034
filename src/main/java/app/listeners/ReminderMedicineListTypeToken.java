/*
 * A Gson type token that captures List<ReminderMedicine> for parsing JSON lists. The activity
 * argument is ignored.
 */
package app.listeners;

import com.google.gson.reflect.TypeToken;
import com.torvozo.myhealthchart.activities.ActivityPillReminderList;

import java.util.List;

import app.model.medicine.ReminderMedicine;

public class ReminderMedicineListTypeToken extends TypeToken<List<ReminderMedicine>> {
    public ReminderMedicineListTypeToken(ActivityPillReminderList activityPillReminderList) {

    }
}
