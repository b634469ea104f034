/*
 * Puts the date picked in a date dialog into the edit-profile screen's date-of-birth field as
 * day-month-year text.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.torvozo.myhealthchart.activities.ActivityEditProfile;
import image.picker.StringUtils;

import java.util.Calendar;

public class EditProfileDateListener implements DatePickerDialog.OnDateSetListener {
    public final ActivityEditProfile activity;

    public EditProfileDateListener(ActivityEditProfile activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month,
                          int dayOfMonth) {
        // Show selected date
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        // Calendar.getInstance starts at the current time, so only year, month and day are
        // replaced. The zero-based picker month matches Calendar.MONTH and is set unchanged.
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        activity.mEdtDob.setText(StringUtils.formatDate(c, "dd-MM-yyyy"));
    }
}
