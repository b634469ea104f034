/*
 * Opens a local SQLite database at version 1 with a single pill_reminder_list table, and reads all
 * its rows back as ReminderItem objects. SQLiteOpenHelper calls onCreate the first time the
 * database is opened and onUpgrade when the version passed to super rises; both build the same
 * eight-column table. getAllReminders opens a readable handle, copies every row in cursor order,
 * then closes the cursor and the database before returning.
 */
package app.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.model.reminder.ReminderItem;

public class ReminderDbHelper extends SQLiteOpenHelper {

    public static final String TAG = ReminderDbHelper.class.getSimpleName();

    public ReminderDbHelper(Context context) {
        // The version number drives onUpgrade: raising it above 1 makes the helper drop and
        // recreate the table on the next open.
        super(context, "myhealthchart.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is INTEGER PRIMARY KEY, so SQLite uses it as the rowid and assigns a value when an
        // insert leaves it null. Every other column is TEXT, including date, time and days.
        String CREATE_USERS_TABLE = "CREATE TABLE pill_reminder_list(" +
                "id INTEGER PRIMARY KEY," +
                "serverId TEXT," +
                "reminderName TEXT," +
                "scheduleType TEXT," +
                "date TEXT," +
                "time TEXT," +
                "days TEXT," +
                "details TEXT)";
        db.execSQL(CREATE_USERS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Dropping before creating means every stored reminder is lost on upgrade, whatever
        // oldVersion and newVersion are.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS pill_reminder_list");
        String CREATE_USERS_TABLE = "CREATE TABLE pill_reminder_list(" +
                "id INTEGER PRIMARY KEY," +
                "serverId TEXT," +
                "reminderName TEXT," +
                "scheduleType TEXT," +
                "date TEXT," +
                "time TEXT," +
                "days TEXT," +
                "details TEXT)";
        sqLiteDatabase.execSQL(CREATE_USERS_TABLE);
    }

    @SuppressLint("Range")
    public ArrayList<ReminderItem> getAllReminders() {
        ArrayList<ReminderItem> reminderItemList = new ArrayList<>();

        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from pill_reminder_list", null);
        // On an empty table moveToFirst returns false, so the loop is skipped and the method
        // returns an empty list rather than null.
        if (cursor.moveToFirst()) {
            do {
                ReminderItem reminderItem = new ReminderItem();
                // Columns are found by name, so each name here must match the CREATE statement
                // exactly.
                reminderItem.id = cursor.getInt(cursor.getColumnIndex("id"));
                reminderItem.serverId = cursor.getString(cursor.getColumnIndex("serverId"));
                reminderItem.reminderName = cursor.getString(cursor.getColumnIndex("reminderName"));
                reminderItem.scheduleType = cursor.getString(cursor.getColumnIndex("scheduleType"));
                reminderItem.date = cursor.getString(cursor.getColumnIndex("date"));
                reminderItem.time = cursor.getString(cursor.getColumnIndex("time"));
                reminderItem.days = cursor.getString(cursor.getColumnIndex("days"));
                reminderItem.details = cursor.getString(cursor.getColumnIndex("details"));
                reminderItemList.add(reminderItem);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Closing ends this handle; the next getReadableDatabase call opens the database again.
        sqLiteDatabase.close();
        return reminderItemList;
    }
}
