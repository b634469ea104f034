/*
 * Writes the date chosen in the picker into the prescription screen's date field as dd-MM-yyyy.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.torvozo.myhealthchart.activities.ActivityAddPrescriptoin;

import java.util.Calendar;

import image.picker.StringUtils;

public class PrescriptionDateListener implements DatePickerDialog.OnDateSetListener {
    private final ActivityAddPrescriptoin activity;

    public PrescriptionDateListener(ActivityAddPrescriptoin activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        // DatePicker and Calendar both count months from zero, so month passes through unchanged:
        // month 0 with day 5 shows "05-01-" followed by the year.
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        String strDate = StringUtils.formatDate(cal, "dd-MM-yyyy");
        this.activity.mEdtDate.setText(strDate);
    }
}
