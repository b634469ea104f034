package app.listeners;

import com.torvozo.myhealthchart.activities.ActivityAddAddress1;

import e.h.a.c.i.a.a_2;

/**
 * Only stores the activity. No interface method bodies are defined in this class.
 */
public class AddressHandler implements a_2 {
    public final ActivityAddAddress1 activity;

    public AddressHandler(ActivityAddAddress1 activity) {
        this.activity = activity;
    }

}
