/*
 * Screen that shows a reminder time and opens a 12-hour time picker when its button is tapped. The
 * picker starts at the time shown in the text view if that text is a valid string, or at the
 * current time otherwise. The chosen time is handed to a ReminderTimeListener built with this
 * activity.
 */
package com.torvozo.myhealthchart;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import app.reminder.utils.ReminderTimeListener;

import androidx.appcompat.app.AppCompatActivity;

import image.picker.StringUtils;

import java.util.Calendar;

public class DemoReminderActivity extends AppCompatActivity {

    public TextView txtTime;
    public Button btnNotification;
    public final static int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_reminder);
        txtTime = findViewById(R.id.mTxtTime);
        btnNotification = findViewById(R.id.mBtnNotification);

        btnNotification.setOnClickListener(v -> {
            Calendar c = Calendar.getInstance();
            if(StringUtils.isValidString(txtTime.getText().toString())){
                // The text is read with the pattern "hh:mm a", so "07:30 PM" should give
                // HOUR_OF_DAY 19 and MINUTE 30 for the picker below.
                c = StringUtils.parseDate(txtTime.getText().toString(),"hh:mm a");
            }
            TimePickerDialog timePicker = new TimePickerDialog(this, new ReminderTimeListener(this),
                    c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE),false);
            timePicker.show();
        });
    }
}
