/*
 * A Gson type token that captures List<String>. The activity argument is ignored.
 */
package app.listeners;

import com.google.gson.reflect.TypeToken;
import com.torvozo.myhealthchart.activities.ActivityPillReminderList;

import java.util.List;

public class StringListTypeToken extends TypeToken<List<String>> {
    public StringListTypeToken(ActivityPillReminderList activityPillReminderList) {

    }
}
