package app.model.reminder;

/**
 * One row of the local pill_reminder_list table: a reminder as mirrored from the server, with its
 * schedule ("once"/"daily"/"weekly", date yyyy-MM-dd, time HH:mm, days as JSON array text of
 * "sun".."sat") and its medicines as JSON array text in details.
 */
public class ReminderItem {
    public int id;
    public String reminderId;
    public String serverId;
    public String reminderName;
    public String scheduleType;
    public String date;
    public String time;
    public String days;
    public String details;
}
