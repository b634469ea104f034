// Stand-in for EventsCalendar (com.github.tizisdeepan:eventscalendar), which the registry doesn't serve:
// the platform's month calendar.
package com.events.calendar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CalendarView;

public class EventsCalendar extends CalendarView {

    public EventsCalendar(Context context) {
        this(context, null);
    }

    public EventsCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
