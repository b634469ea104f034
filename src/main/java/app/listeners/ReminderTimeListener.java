/*
 * Writes the time chosen in the picker into the pill reminder screen's time field in 12-hour form.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.torvozo.myhealthchart.activities.ActivityAddPillReminder1;

import java.util.Calendar;

import image.picker.StringUtils;

public class ReminderTimeListener implements TimePickerDialog.OnTimeSetListener {
    private final ActivityAddPillReminder1 activity;

    public ReminderTimeListener(ActivityAddPillReminder1 activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
        cal.set(Calendar.MINUTE, minute);

        // "hh:mm a" turns hourOfDay 14 and minute 5 into "02:05" followed by the locale's PM
        // marker.
        String strDate = StringUtils.formatDate(cal, "hh:mm a");
        this.activity.mEdtTime.setText(strDate);
    }
}
