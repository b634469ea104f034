/*
 * Writes the date picked in the reminder form's date picker into its date field as day-month-year
 * text.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.torvozo.myhealthchart.activities.ActivityAddPillReminder1;

import java.util.Calendar;

import image.picker.StringUtils;

public class PillReminderDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final ActivityAddPillReminder1 activity;

    public PillReminderDateSetListener(ActivityAddPillReminder1 activityAddPillReminder1) {
        this.activity = activityAddPillReminder1;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Starts from the current time and replaces only the date fields. DatePicker months are
        // zero-based like Calendar.MONTH, so month passes in unchanged.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        activity.mEdtDate.setText(StringUtils.formatDate(c, "dd-MM-yyyy"));
    }
}
