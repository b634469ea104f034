/*
 * Shows a dose calendar. Selecting a day writes that date as dd-MM-yyyy into the bottom sheet,
 * reveals the sheet and opens DialogMissedDoseNotify. The views are bound by ButterKnife in
 * onCreate and released in onDestroy.
 */
package com.torvozo.myhealthchart.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.events.calendar.views.EventsCalendar;
import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.dialogs.DialogMissedDoseNotify;

import java.util.Calendar;

import image.picker.StringUtils;

/**
 * Calendar of doses: picking a day shows it in the bottom sheet and asks, page by page, whether
 * that day's doses were taken or skipped.
 */
public class ActivityMissedDose extends BaseActivity implements CalendarView.OnDateChangeListener {

    public EventsCalendar mEventsCalendar;
    public LinearLayout mLinearBottomSheet;
    public TextView mTxtDate;
    public Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_missed_dose);
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());
        // This must follow bind, since binding fills mEventsCalendar.
        mEventsCalendar.setOnDateChangeListener(this);
    }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        Calendar day = Calendar.getInstance();
        // The month arrives zero-based and Calendar.set expects the same; hour and minute keep the
        // current time.
        day.set(year, month, dayOfMonth);
        mTxtDate.setText(StringUtils.formatDate(day, "dd-MM-yyyy"));
        mLinearBottomSheet.setVisibility(View.VISIBLE);
        // A new dialog is shown on every selection.
        new DialogMissedDoseNotify().show(getSupportFragmentManager(), DialogMissedDoseNotify.TAG);
    }

    @Override
    public void onDestroy() {
        // Unbinding drops the bound view references before the activity is destroyed.
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }
}
