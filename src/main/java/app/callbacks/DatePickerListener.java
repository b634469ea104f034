/*
 * Writes the date picked in a DatePickerDialog into a text field, formatted with the pattern
 * dd-MM-yyyy.
 */
package app.callbacks;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.google.android.material.textfield.TextInputEditText;
import com.torvozo.myhealthchart.fragments.AllergiesFragment;

import image.picker.StringUtils;

import java.util.Calendar;

public class DatePickerListener implements DatePickerDialog.OnDateSetListener {

    public final TextInputEditText input;

    public DatePickerListener(AllergiesFragment fragment, TextInputEditText input) {
        this.input = input;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Starts from the current time and overwrites only the year, month and day. The picker's
        // month is zero-based like Calendar.MONTH, so it is set without adjustment.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        String selectedDate = StringUtils.formatDate(calendar, "dd-MM-yyyy");
        input.setText(selectedDate);
    }
}
