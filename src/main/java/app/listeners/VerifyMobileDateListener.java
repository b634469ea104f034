/*
 * Writes the date chosen in the picker into the verification screen's dob field as dd-MM-yyyy.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.torvozo.myhealthchart.activities.ActivityVerifyMobile;

import java.util.Calendar;

import image.picker.StringUtils;

public class VerifyMobileDateListener implements DatePickerDialog.OnDateSetListener {
    private final ActivityVerifyMobile activity;

    public VerifyMobileDateListener(ActivityVerifyMobile activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        // The time fields keep the current time, but the pattern prints only the day, month and
        // year: month 0 with day 9 shows "09-01-" followed by the year.
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        String strDate = StringUtils.formatDate(cal, "dd-MM-yyyy");
        this.activity.binding.editDob.setText(strDate);
    }
}
