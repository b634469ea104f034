/*
 * Writes the date picked in a date picker into the report form's date field, formatted as
 * day-month-year.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.torvozo.myhealthchart.activities.ActivityAddReports;

import java.util.Calendar;

import image.picker.StringUtils;

public class ReportDateSetListener implements DatePickerDialog.OnDateSetListener {
	
	public final ActivityAddReports reportsActivity;
	
	public ReportDateSetListener(ActivityAddReports reportsActivity) {
		this.reportsActivity = reportsActivity;
	}
	
	@Override
	public void onDateSet(DatePicker view, int year, int month, int date) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		// DatePicker gives the month zero-based, and Calendar.MONTH uses the same base, so it is
		// passed unchanged; for example, March arrives as 2.
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.DAY_OF_MONTH, date);
		reportsActivity.mEdtDate.setText(StringUtils.formatDate(calendar, "dd-MM-yyyy"));
	}
}
