/*
 * Shows the signed-in user's pill reminders in a pull-to-refresh list, fetches them from the
 * server, and saves a copy of each one in the local pill_reminder_list SQLite table before
 * scheduling its alarm through AlarmReceiver. onCreate sets up the adapter, the swipe helper, the
 * refresh listener and the scroll listener, then starts the first fetchPillReminders. A
 * pull-to-refresh or any AllergyChangedEvent posted on the default EventBus runs the same fetch
 * again. The adapter renders the shared pillReminders list directly: a fetch empties it and the
 * response callback refills it, so the adapter is notified after each step. onDestroy unregisters
 * from the EventBus and releases the ButterKnife bindings.
 */
package com.torvozo.myhealthchart.activities;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.internal.bind.JsonTreeWriter;
import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.adapter.PillReminderListAdapter;
import com.torvozo.myhealthchart.receiver.AlarmReceiver;
import com.torvozo.myhealthchart.superrecyclerview.SuperRecyclerView;

import app.listeners.StringListTypeToken;
import app.listeners.ReminderMedicineListTypeToken;
import app.network.api.ApiCaller;
import app.network.api.ResponseListener;
import app.support.SwipeReminderCallback;
import app.support.AppPreferences;
import app.support.AppUtils;
import app.database.ReminderDbHelper;
import app.events.AllergyChangedEvent;
import app.model.reminder.PillReminder;
import app.model.reminder.PillReminderResponse;
import app.model.medicine.ReminderMedicine;
import app.model.reminder.ReminderItem;
import e.n.b.callback.ItemClickListener;
import image.picker.StringUtils;
import okhttp3.ResponseBody;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself both as the adapter's click listener, through onItemClick, and as the swipe
 * helper's listener built in onCreate.
 */
public class ActivityPillReminderList extends BaseActivity implements ItemClickListener, SwipeReminderCallback.SwipeListener {

    public static String TAG = ActivityPillReminderList.class.getSimpleName();
    public Context context;
    @BindView(R.id.mRvPillReminderList)
    public SuperRecyclerView mRvPillReminderList;
    public PillReminderListAdapter pillReminderAdapter;
    /**
     * Handed to the adapter in onCreate and afterwards only changed in place with clear and
     * addAll, each followed by notifyDataSetChanged.
     */
    public List<PillReminder> pillReminders = new ArrayList<>();
    @BindView(R.id.fab_add_reminder)
    public FloatingActionButton mFabAddReminder;
    public AppPreferences userSession;
    public ApiCaller apiRequester;
    /**
     * Each database read or write in fetchPillReminders opens its own database from this helper
     * and closes it right after.
     */
    public ReminderDbHelper dbHelper = null;
    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy.
     */
    public Unbinder unbinder = null;

    @Override
    public void onItemClick(View view, int position) {
        // A position of -1 is ignored, so pillReminders.get is never called with a negative index.
        if(position!=-1){
            // Analytics failures are caught and discarded, so the detail screen still opens.
            try {
                AppUtils.logEvent(context, "Pill Reminder Item Pressed", "ActivityPillReminderList_Item");
                AppUtils.logFirebaseEvent(context, "Pill Reminder Item Pressed", "ActivityPillReminderList_Item");
            } catch (Exception e) {
                String error = e.getMessage();
            }
            Intent intent = new Intent(context, ActivityPillReminderDetail1.class);
            // Only the server id is passed, under pill_reminder_id. The detail screen gets no
            // reminder object.
            intent.putExtra("pill_reminder_id", pillReminders.get(position).getPillReminderId());
            startActivity(intent);
        }
    }

    /**
     * Wired to the fab_add_reminder view by ActivityPillReminderList_ViewBinding, which calls this
     * through a debouncing click listener.
     */
    @OnClick
    public void btnAddReminderClicK() {
        try {
            AppUtils.logEvent(context, "Add Reminder FAB Pressed", "ActivityPillReminderList_FAB");
            AppUtils.logFirebaseEvent(context, "Add Reminder FAB Pressed", "ActivityPillReminderList_FAB");
        } catch (Exception e) {
            String error = e.getMessage();
        }
        startActivity(new Intent(context, ActivityAddPillReminder1.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pill_reminder_list);
        // This must run before anything below touches mRvPillReminderList or mFabAddReminder,
        // because those fields stay null until ButterKnife assigns them.
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());
        context = ActivityPillReminderList.this;
        userSession = new AppPreferences(this);
        apiRequester = new ApiCaller();
        dbHelper = new ReminderDbHelper(context);
        final Calendar c = StringUtils.getStartOfDay();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        mRvPillReminderList.setLayoutManager(new LinearLayoutManager(context));
        pillReminderAdapter = new PillReminderListAdapter(context, pillReminders);
        // The adapter reports row taps back to onItemClick through this listener.
        pillReminderAdapter.listener = this;
        mRvPillReminderList.setAdapter(pillReminderAdapter);
        // Passes 0 and ItemTouchHelper.LEFT, with this activity as the listener. The helper built
        // below only reacts in the left direction.
        SwipeReminderCallback swipeReminderCallback =
                new SwipeReminderCallback(0,
                        ItemTouchHelper.LEFT,
                        this);
        // The helper attaches to the inner RecyclerView taken from SuperRecyclerView, not to the
        // wrapper view.
        new ItemTouchHelper(swipeReminderCallback)
                .attachToRecyclerView(mRvPillReminderList.getRecyclerView());
        // A pull-to-refresh reruns the whole fetch, which first clears the current list.
        mRvPillReminderList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRvPillReminderList.showProgress();
                fetchPillReminders();
            }
        });
        // First load. Until the response arrives the list is empty and the progress indicator is
        // shown.
        mRvPillReminderList.showProgress();
        fetchPillReminders();
        // Registered once here and unregistered in onDestroy. The @Subscribe method at the end
        // only receives events while registered.
        EventBus.getDefault().register(this);
        mRvPillReminderList.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy (content moving up) hides the FAB and a negative dy shows it
                // again. The visibility checks skip hide or show calls when the FAB is already in
                // that state.
                if (dy > 0 && mFabAddReminder.getVisibility() == View.VISIBLE) {
                    mFabAddReminder.hide();
                } else if (dy < 0 && mFabAddReminder.getVisibility() != View.VISIBLE) {
                    mFabAddReminder.show();
                }
            }
        });
    }

    /**
     * Empties the list and posts the user id to the pill reminder endpoint. Results arrive later
     * in responseListener, so the list stays empty until onSuccess refills it or onError reports a
     * failure.
     */
    public final void fetchPillReminders() {
        try {
            // Clearing and notifying together keeps the adapter from binding rows that were just
            // removed.
            pillReminders.clear();
            pillReminderAdapter.notifyDataSetChanged();
            mRvPillReminderList.showProgress();
            JSONObject jsonObjectInput = new JSONObject();
            jsonObjectInput.put("user_id", userSession.getId());
            // The JSON holding only user_id is passed through AppUtils.decryptString. The
            // resulting string is what the call sends, together with the session's API token.
            String cipherText = AppUtils.decryptString(context, jsonObjectInput.toString());
            Call<ResponseBody> call = StringUtils.getApiService().pillReminder(userSession.getApiToken(), cipherText);
            ResponseListener responseListener = new ResponseListener() {
                @Override
                public void onSuccess(String data) {
                    // When data is empty by StringUtils.isNotEmpty, nothing below runs and the
                    // list stays as it was cleared.
                    if (StringUtils.isNotEmpty(data)) {
                        mRvPillReminderList.hideProgress();
                        Gson gson = new Gson();
                        PillReminderResponse response = gson.fromJson(data, PillReminderResponse.class);
                        // The status is read from the parsed body, not the HTTP response. 200
                        // refills the list and syncs each reminder, 401 logs the user out, and any
                        // other value only hides the progress indicator.
                        if (response.getStatus() == 200) {
                            pillReminders.addAll(response.getReminders());
                            // Because pillReminders was cleared at the start of this fetch, the
                            // loop covers exactly the reminders in this response.
                            for (PillReminder pillItem : pillReminders) {
                                ReminderItem model = new ReminderItem();
                                model.serverId = pillItem.getPillReminderId();
                                model.reminderName = pillItem.getReminderName();
                                model.scheduleType = pillItem.getDaySchedule();
                                model.date = pillItem.getDateSchedule();
                                model.time = pillItem.getTimeSchedule();
                                List<String> daysList = pillItem.getDays();
                                Gson gsonDays = new Gson();
                                // The days list is written through a Gson tree so the stored
                                // column holds a JSON array string; a list of two strings becomes
                                // a two-element array text. A null list produces JsonNull, which
                                // is not a JsonArray, so an empty string is stored.
                                java.lang.reflect.Type stringStringMap = new StringListTypeToken(ActivityPillReminderList.this).getType();
                                JsonTreeWriter jsonTreeWriter = new JsonTreeWriter();
                                gsonDays.toJson(daysList, stringStringMap, jsonTreeWriter);
                                JsonElement treeDays = jsonTreeWriter.get();
                                model.days = treeDays instanceof JsonArray ? treeDays.getAsJsonArray().toString() : "";
                                List<ReminderMedicine> medicineList = pillItem.getMedicines();
                                Gson gsonMedicines = new Gson();
                                // Medicines go through the same tree serialisation into the
                                // details column, with an empty string when the result is not an
                                // array.
                                java.lang.reflect.Type medicineListType = new ReminderMedicineListTypeToken(ActivityPillReminderList.this).getType();
                                JsonTreeWriter jsonTreeWriterMedicines = new JsonTreeWriter();
                                gsonMedicines.toJson(medicineList, medicineListType, jsonTreeWriterMedicines);
                                JsonElement treeMedicines = jsonTreeWriterMedicines.get();
                                model.details = treeMedicines instanceof JsonArray ? treeMedicines.getAsJsonArray().toString() : "";

                                // store the reminder locally, updating the row if it is already there
                                SQLiteDatabase countDatabase = dbHelper.getWritableDatabase();
                                boolean reminderExists;
                                try {
                                    reminderExists = DatabaseUtils.queryNumEntries(countDatabase, "pill_reminder_list",
                                            "serverId = ? ", new String[]{model.serverId}) > 0L;
                                } catch (Exception e) {
                                    reminderExists = false;
                                } finally {
                                    // The count database is closed in finally before a fresh
                                    // writable database is opened for the write.
                                    countDatabase.close();
                                }
                                if (reminderExists) {
                                    SQLiteDatabase database = dbHelper.getWritableDatabase();
                                    ContentValues values = new ContentValues();
                                    values.put("reminderName", model.reminderName);
                                    values.put("scheduleType", model.scheduleType);
                                    values.put("date", model.date);
                                    values.put("time", model.time);
                                    values.put("days", model.days);
                                    values.put("details", model.details);
                                    // An update rewrites the six data columns and leaves serverId
                                    // as the match key.
                                    database.update("pill_reminder_list", values, "serverId = ?",
                                            new String[]{String.valueOf(model.serverId)});
                                    database.close();
                                } else {
                                    SQLiteDatabase database = dbHelper.getWritableDatabase();
                                    ContentValues values = new ContentValues();
                                    values.put("serverId", model.serverId);
                                    values.put("reminderName", model.reminderName);
                                    values.put("scheduleType", model.scheduleType);
                                    values.put("date", model.date);
                                    values.put("time", model.time);
                                    values.put("days", model.days);
                                    values.put("details", model.details);
                                    // Inserting serverId lets later fetches find this row and
                                    // update it instead of inserting a duplicate.
                                    database.insert("pill_reminder_list", null, values);
                                    database.close();
                                }
                                // The alarm is scheduled after the local row is written. This
                                // happens on every successful fetch, including for reminders
                                // already stored.
                                AlarmReceiver.setReminderAlarm(context, model);
                            }
                        } else if (response.getStatus() == 401) {
                            // On 401 the server's message is shown before the session is ended and
                            // the app restarted.
                            AppUtils.showToast(ActivityPillReminderList.this.context, response.getMessage());
                            AppUtils.logoutAndRestart(ActivityPillReminderList.this);
                        } else {
                            mRvPillReminderList.hideProgress();
                        }
                        // Runs once for any status whenever the body was non-empty, so the adapter
                        // reflects whatever the list now holds.
                        pillReminderAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(String errorData) {
                    // Network or server errors hide the progress indicator and show the error text
                    // only when it is non-empty.
                    mRvPillReminderList.hideProgress();
                    if (StringUtils.isNotEmpty(errorData)) {
                        AppUtils.showToast(context, errorData);
                    }
                }
            };
            // ApiCaller runs the call and delivers the outcome to responseListener.
            apiRequester.execute(context, false, call, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wired to the iv_back view by the binding class.
     */
    @OnClick
    public void ivBackClicK() {
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The EventBus is unregistered before the views are unbound, so no event can trigger a
        // fetch against cleared view fields.
        EventBus.getDefault().unregister(this);
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroy();
    }

    /**
     * No threadMode is given, so EventBus calls this on the thread that posted the event. Any
     * AllergyChangedEvent triggers a full refetch.
     */
    @Subscribe
    public void onPillReminderListChange(AllergyChangedEvent event) {
        mRvPillReminderList.showProgress();
        fetchPillReminders();
    }

}
