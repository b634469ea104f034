/*
 * Runs a screen that creates or edits a pill reminder with a name, a schedule of once, daily or
 * weekly, a time, and one or more medicine rows. onCreate builds the seven weekday checkboxes,
 * sets the once schedule, and then either fills the form from a "reminder_model" extra (edit) or
 * adds one blank medicine row (create). onBtnSaveClick checks the fields in a fixed order and
 * stops at the first failure. It then builds a JSON object whose per-medicine arrays are read row
 * by row from mLinearMedicineContent, and sends it to the edit or create endpoint. Throughout, the
 * last child of mLinearMedicineContent is not a medicine row, so every row loop stops at
 * getChildCount() - 1.
 */
package com.torvozo.myhealthchart.activities;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.torvozo.myhealthchart.R;

import app.listeners.AddPillReminderCallback;
import app.listeners.PillReminderDateSetListener;
import app.listeners.ReminderTimeListener;
import app.adapters.HighlightArrayAdapter;
import app.network.api.ApiCaller;
import app.model.medicine.ReminderMedicine;
import app.model.medicine.ReminderRecord;
import app.support.AppPreferences;
import app.support.AppUtils;
import image.picker.StringUtils;
import util.json.JsonUtils;
import retrofit2.Call;
import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity screen. The bound views come from activity_add_pill_reminder1, and medicine rows
 * are inflated from view_medicine_content at run time.
 */
public class ActivityAddPillReminder1 extends BaseActivity {

    @BindView(R.id.mTilReminderName)
    public TextInputLayout mTilReminderName;
    @BindView(R.id.mEdtReminderName)
    public EditText mEdtReminderName;

    @BindView(R.id.mTilDate)
    public TextInputLayout mTilDate;
    @BindView(R.id.mEdtDate)
    public EditText mEdtDate;

    @BindView(R.id.mTilTime)
    public TextInputLayout mTilTime;
    @BindView(R.id.mEdtTime)
    public EditText mEdtTime;

    @BindView(R.id.mLinearMedicineContent)
    public LinearLayout mLinearMedicineContent;

    @BindView(R.id.mLinearDateSchedule)
    public LinearLayout mLinearDateSchedule;
    @BindView(R.id.mLinearTimeSchedule)
    public LinearLayout mLinearTimeSchedule;

    @BindView(R.id.mChipOnce)
    public Chip mChipOnce;
    @BindView(R.id.mChipDaily)
    public Chip mChipDaily;
    @BindView(R.id.mChipWeekly)
    public Chip mChipWeekly;
    @BindView(R.id.mChipGroupWeekly)
    public ChipGroup mChipGroupWeekly;
    @BindView(R.id.mTxtToolbarTitle)
    public TextView mTxtToolbarTitle;

    @BindView(R.id.mTxtDaysError)
    public TextView mTxtDaysError;

    /**
     * Non-null only when the screen was opened with a "reminder_model" extra. Its presence
     * switches saving to edit mode and adds pill_reminder_id to the request.
     */
    public ReminderRecord reminderModel;

    public Context context;
    public AppPreferences sessionManager;
    public static final String TAG = ActivityAddPillReminder1.class.getSimpleName();

    /**
     * Holds the seven day labels in Sunday-first order. Checkbox i in mChipGroupWeekly shows label
     * i, and the first three letters of each label, lowercased, are the day codes used on load and
     * save.
     */
    public ArrayList<String> weekdayNames = new ArrayList<>();
    /**
     * These are the spinner choices for each medicine row's dose type. On load, a stored doseType
     * is matched against these strings exactly.
     */
    public ArrayList<String> medicineTypes = new ArrayList<>();
    /**
     * Set in onCreate and released in onDestroy.
     */
    public Unbinder unbinder = null;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_pill_reminder1);
        // Must run before any bound view is touched, because every @BindView field is null until
        // it does.
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());
        context = this;
        sessionManager = new AppPreferences(ActivityAddPillReminder1.this);

        medicineTypes.add("Tablet");
        medicineTypes.add("Capsule");
        medicineTypes.add("ML");
        medicineTypes.add("Drop");

        // Caps the reminder name at 160 characters, the same upper bound that onBtnSaveClick
        // checks.
        mEdtReminderName.setFilters(
                new InputFilter[] { AppUtils.characterTypeFilter, new InputFilter.LengthFilter(160) });

        weekdayNames.add("Sunday");
        weekdayNames.add("Monday");
        weekdayNames.add("Tuesday");
        weekdayNames.add("Wednesday");
        weekdayNames.add("Thursday");
        weekdayNames.add("Friday");
        weekdayNames.add("Saturday");
        // The checkboxes are added in list order, so child index 0 is Sunday and index 6 is
        // Saturday. The day-restore code below relies on that order.
        for (String weekday : weekdayNames) {
            CheckBox checkBox = new CheckBox(context);
            checkBox.setText(weekday);
            checkBox.setTextSize(10);
            checkBox.setTextColor(ContextCompat.getColor(context, R.color.colorTitle));
            checkBox.setTypeface(ResourcesCompat.getFont(context, R.font.poppins_regular));
            mChipGroupWeekly.addView(checkBox);
        }

        // Sets the default schedule to once, with the date and time rows shown. For an edit, the
        // stored schedule replaces this default just below.
        onChipOnceClick();

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Any extras at all put the screen in edit mode and change the title, even when
        // "reminder_model" is missing. In that case reminderModel stays null and no medicine row
        // is added.
        if (bundle != null) {
            mTxtToolbarTitle.setText(context.getString(R.string.lbl_edit_reminder));
            reminderModel = bundle.getParcelable("reminder_model");
            if (reminderModel != null) {
                mEdtReminderName.setText(reminderModel.getReminderName());
                // The schedule type is applied before the days are ticked, because setScheduleType
                // unchecks every weekday box. Ticking the days first would erase them.
                if (reminderModel.getDaySchedule().equals("once")) {
                    setScheduleType(0);
                } else if (reminderModel.getDaySchedule().equals("daily")) {
                    setScheduleType(1);
                } else if (reminderModel.getDaySchedule().equals("weekly")) {
                    setScheduleType(2);
                }
                // Maps each stored three-letter code to the checkbox at the matching Sunday-first
                // index. For example, "wed" checks child 3. Unknown codes are ignored.
                if (reminderModel.getDays().size() > 0) {
                    for (String day : reminderModel.getDays()) {
                        if (day.equals("sun")) {
                            ((CheckBox) mChipGroupWeekly.getChildAt(0)).setChecked(true);
                        } else if (day.equals("mon")) {
                            ((CheckBox) mChipGroupWeekly.getChildAt(1)).setChecked(true);
                        } else if (day.equals("tue")) {
                            ((CheckBox) mChipGroupWeekly.getChildAt(2)).setChecked(true);
                        } else if (day.equals("wed")) {
                            ((CheckBox) mChipGroupWeekly.getChildAt(3)).setChecked(true);
                        } else if (day.equals("thu")) {
                            ((CheckBox) mChipGroupWeekly.getChildAt(4)).setChecked(true);
                        } else if (day.equals("fri")) {
                            ((CheckBox) mChipGroupWeekly.getChildAt(5)).setChecked(true);
                        } else if (day.equals("sat")) {
                            ((CheckBox) mChipGroupWeekly.getChildAt(6)).setChecked(true);
                        }
                    }
                }
                // A date is shown only for a once reminder. The stored yyyy-MM-dd form is
                // rewritten to the dd-MM-yyyy form that onChipDateClick and onBtnSaveClick parse.
                if (reminderModel.getDaySchedule().equals("once")) {
                    if (StringUtils.isNotEmpty(reminderModel.getDateSchedule())) {
                        mEdtDate.setText(StringUtils.formatDate(
                                StringUtils.parseDate(reminderModel.getDateSchedule(), "yyyy-MM-dd"), "dd-MM-yyyy"));
                    }
                }
                // Converts the stored 24-hour time to the 12-hour field format. For example,
                // "14:30" becomes "02:30 PM", which is the "hh:mm a" form parsed on save.
                if (StringUtils.isNotEmpty(reminderModel.getTimeSchedule())) {
                    mEdtTime.setText(StringUtils.formatDate(
                            StringUtils.parseDate(reminderModel.getTimeSchedule(), "HH:mm"), "hh:mm a"));
                }
                // Adds one inserted row per stored medicine, each placed before the trailing
                // child. With zero stored medicines, an edit starts with no rows.
                if (reminderModel.getMedicines().size() > 0) {
                    for (ReminderMedicine medicine : reminderModel.getMedicines()) {
                        addMedicineView(medicine);
                    }
                }
            }
        } else {
            // Create mode starts with one empty medicine row, and updateRemoveButtons hides that
            // row's remove control.
            onBtnAddMoreClick();
        }
    }

    @OnClick(R.id.mIvBack) public void onIvBackClick() {
        onBackPressed();
    }

    /**
     * Validation is a nested chain in this order: name length 3–160, at least one weekday when
     * weekly, a date when once, a time, a future date-time when once, then each medicine row's
     * name. The first failure sets isValid to false and skips the later checks.
     */
    @OnClick(R.id.mBtnSave) public void onBtnSaveClick() {
        boolean isValid = true;
        if (StringUtils.validateLengthRange(context, mEdtReminderName, mTilReminderName,
                context.getString(R.string.err_enter_reminder_name), 3,
                context.getString(R.string.err_reminder_name_contain_character, 3), 160, "")) {
            mTxtDaysError.setVisibility(View.GONE);
            boolean isDaySelected = true;
            // Only a visible weekly group is checked. The loop stops at the first ticked box, and
            // with none ticked, mTxtDaysError is shown.
            if (mChipGroupWeekly.getVisibility() == View.VISIBLE && mChipWeekly.isChecked()) {
                isDaySelected = false;
                for (int i = 0; i < mChipGroupWeekly.getChildCount(); i++) {
                    if (((CheckBox) mChipGroupWeekly.getChildAt(i)).isChecked()) {
                        mTxtDaysError.setVisibility(View.GONE);
                        isDaySelected = true;
                        break;
                    }
                }
                if (!isDaySelected) {
                    mTxtDaysError.setVisibility(View.VISIBLE);
                }
            }
            if (isDaySelected) {
                boolean isDateValid = true;
                // A date is required only for a once schedule whose date row is visible. Daily and
                // weekly reminders skip this check.
                if (mChipOnce.isChecked() && mLinearDateSchedule.getVisibility() == View.VISIBLE) {
                    isDateValid = StringUtils.validateNotEmpty(mEdtDate, mTilDate,
                            context.getString(R.string.err_enter_date));
                }
                if (isDateValid) {
                    if (StringUtils.validateNotEmpty(mEdtTime, mTilTime,
                            context.getString(R.string.err_enter_time))) {
                        boolean isDateTimeValid = true;
                        // Joins the two fields into a form like "05-03-YYYY 02:30 PM" and compares
                        // it with the current moment. A result of 0 or less means now or earlier,
                        // so the save is refused and the date picker reopens to choose again.
                        if (mChipOnce.isChecked() && mLinearDateSchedule.getVisibility() == View.VISIBLE) {
                            if (JsonUtils.hasText(mEdtDate) && JsonUtils.hasText(mEdtTime)) {
                                String dateTime =
                                        mEdtDate.getText().toString() + " " + mEdtTime.getText().toString();
                                Calendar calendar =
                                        StringUtils.parseDate(dateTime, "dd-MM-yyyy hh:mm a");
                                if (calendar.compareTo(Calendar.getInstance()) <= 0) {
                                    isDateTimeValid = false;
                                    AppUtils.showToast(context, context.getString(R.string.err_enter_valid_date_and_time));
                                    onChipDateClick();
                                }
                            }
                        }
                        if (isDateTimeValid) {
                            boolean isMedicineValid = true;
                            // Checks each medicine row but skips the trailing child. The loop
                            // stops at the first row whose name is empty or shorter than 3
                            // characters and shows the error on that row. Rows that pass have
                            // their error cleared.
                            if ((mLinearMedicineContent.getChildCount() - 1) > 0) {
                                for (int i = 0; i < mLinearMedicineContent.getChildCount() - 1; i++) {
                                    View child = mLinearMedicineContent.getChildAt(i);
                                    EditText editText = child.findViewById(R.id.mEdtMedicineName);
                                    TextInputLayout textInputLayout = child.findViewById(R.id.mTilMedicineName);
                                    if (!JsonUtils.hasText(editText)) {
                                        isMedicineValid = false;
                                        textInputLayout.setError(context.getString(R.string.err_enter_medicin_name));
                                        break;
                                    } else if (editText.getText().toString().length() < 3) {
                                        isMedicineValid = false;
                                        textInputLayout.setError(
                                                context.getString(R.string.err_medicin_name_contain_charaters, 3));
                                        break;
                                    } else {
                                        textInputLayout.setErrorEnabled(false);
                                    }
                                }
                            }
                            if (isMedicineValid) {
                                isValid = true;
                            } else {
                                isValid = false;
                            }
                        } else {
                            isValid = false;
                        }
                    } else {
                        isValid = false;
                    }
                } else {
                    isValid = false;
                }
            } else {
                isValid = false;
            }
        } else {
            isValid = false;
        }

        // Event logging sits in its own try, so a failure there does not stop the request from
        // being built and sent.
        if (isValid) {
            try {
                AppUtils.logEvent(getApplicationContext(), "Save Button Pressed", "ActivityAddPillReminder1_Save");
                AppUtils.logFirebaseEvent(getApplicationContext(), "Save Button Pressed", "ActivityAddPillReminder1_Save");
            } catch (Exception e) {
                e.getMessage();
            }
            try {
                JSONObject params = new JSONObject();
                params.put("user_id", sessionManager.getId());
                params.put("reminder_name", mEdtReminderName.getText().toString());
                // The value follows the checked schedule chip in the order once, daily, weekly,
                // and falls back to an empty string if none is checked.
                params.put("day_schedule",
                        mChipOnce.isChecked() ? "once" : mChipDaily.isChecked() ? "daily" : mChipWeekly.isChecked() ? "weekly" : "");
                // The date is sent only while the date row is visible, which means only for once.
                // It is converted back to yyyy-MM-dd, and every other schedule sends an empty
                // string.
                params.put("date_schedule", (mLinearDateSchedule.getVisibility() == View.VISIBLE) ? StringUtils.formatDate(
                        StringUtils.parseDate(mEdtDate.getText().toString(), "dd-MM-yyyy"), "yyyy-MM-dd") : "");
                // Converts the 12-hour field back to 24-hour form. For example, "02:30 PM" becomes
                // "14:30", the reverse of the conversion in onCreate.
                params.put("time_schedule",
                        StringUtils.formatDate(StringUtils.parseDate(mEdtTime.getText().toString(), "hh:mm a"), "HH:mm"));

                JSONArray jsonArray = new JSONArray();
                // Day codes come from the labels: "Thursday".substring(0, 3).toLowerCase() gives
                // "thu", which is the same code onCreate maps back to index 4.
                for (int i = 0; i < mChipGroupWeekly.getChildCount(); i++) {
                    CheckBox checkBox = (CheckBox) mChipGroupWeekly.getChildAt(i);
                    if (checkBox.isChecked()) {
                        jsonArray.put(checkBox.getText().toString().substring(0, 3).toLowerCase());
                    }
                }
                params.put("days", jsonArray);

                // medicine_name, dose, doseType and toBeTaken are parallel arrays indexed by row.
                // This holds because validation has already rejected empty names, so
                // getMedicineNames drops no row.
                params.put("medicine_name", getMedicineNames());
                params.put("dose", getMedicineDoses());

                // Each row's spinner always has a selection from medicineTypes, so this array has
                // one entry per row.
                JSONArray doseType = new JSONArray();
                if ((mLinearMedicineContent.getChildCount() - 1) > 0) {
                    for (int i = 0; i < mLinearMedicineContent.getChildCount() - 1; i++) {
                        View child = mLinearMedicineContent.getChildAt(i);
                        Spinner spinnerDoseType = child.findViewById(R.id.mSpinnerDoseType);
                        doseType.put(spinnerDoseType.getSelectedItem().toString());
                    }
                }
                params.put("doseType", doseType);
                params.put("toBeTaken", getMedicineTimings());

                // The id is present only when editing. The same condition chooses editPillReminder
                // over createPillReminder below.
                if (reminderModel != null) {
                    params.put("pill_reminder_id", reminderModel.getPillReminderId());
                }

                params.toString();

                // The JSON text goes through AppUtils.decryptString, and the result is sent with
                // the session's API token.
                String encryptedString = AppUtils.decryptString(context, params.toString());

                Call<ResponseBody> call = null;
                if (reminderModel != null) {
                    call = StringUtils.getApiService().editPillReminder(sessionManager.getApiToken(), encryptedString);
                } else {
                    call = StringUtils.getApiService().createPillReminder(sessionManager.getApiToken(), encryptedString);
                }
                // The response is handled asynchronously by AddPillReminderCallback, which is
                // given this activity.
                new ApiCaller().execute(context, true, call, new AddPillReminderCallback(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.mBtnAddMore) public void onBtnAddMoreClick() {
        addMedicineView(null);
    }

    /**
     * Inflates one medicine row, wires its controls, and optionally fills it from a stored
     * medicine. It then inserts the row just before the trailing child of mLinearMedicineContent
     * and refreshes the remove controls.
     */
    public final void addMedicineView(ReminderMedicine medicine) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // The row is inflated without a parent and attached later by addView at a chosen
            // index.
            View view = inflater.inflate(R.layout.view_medicine_content, null);
            EditText mEdtMedicineName = view.findViewById(R.id.mEdtMedicineName);
            mEdtMedicineName.setFilters(
                    new InputFilter[] { AppUtils.characterTypeFilter, new InputFilter.LengthFilter(220) });
            Spinner mSpinnerDoseType = view.findViewById(R.id.mSpinnerDoseType);
            // Every row shares the medicineTypes list, so index i in every spinner is the same
            // dose type.
            HighlightArrayAdapter adapterSpinnerArrow =
                    new HighlightArrayAdapter(context, R.layout.row_item_spinner_text, medicineTypes);
            mSpinnerDoseType.setAdapter(adapterSpinnerArrow);
            ImageView mIvSpiinerArrow = view.findViewById(R.id.mIvSpiinerArrow);
            // Tapping the arrow image opens the spinner as if the spinner itself had been tapped.
            mIvSpiinerArrow.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    mSpinnerDoseType.performClick();
                }
            });

            Chip mChipHalf = view.findViewById(R.id.mChipHalf);
            Chip mChipOne = view.findViewById(R.id.mChipOne);
            Chip mChipSecond = view.findViewById(R.id.mChipSecond);

            // The three dose chips behave as one-of-three. Each listener checks its own chip and
            // unchecks the other two, and half is the default.
            mChipHalf.setChecked(true);
            mChipHalf.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    mChipHalf.setChecked(true);
                    mChipOne.setChecked(false);
                    mChipSecond.setChecked(false);
                }
            });
            mChipOne.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    mChipOne.setChecked(true);
                    mChipHalf.setChecked(false);
                    mChipSecond.setChecked(false);
                }
            });
            mChipSecond.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    mChipSecond.setChecked(true);
                    mChipHalf.setChecked(false);
                    mChipOne.setChecked(false);
                }
            });

            RelativeLayout mRelRemove = view.findViewById(R.id.mRelRemove);
            mRelRemove.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // The index is looked up at click time rather than captured at creation,
                    // because removing other rows shifts positions.
                    int childIndex = mLinearMedicineContent.indexOfChild(view);
                    mLinearMedicineContent.removeViewAt(childIndex);
                    updateRemoveButtons();
                }
            });

            Chip mChipBeforeMeal = view.findViewById(R.id.mChipBeforeMeal);
            Chip mChipAfterMeal = view.findViewById(R.id.mChipAfterMeal);
            // The before-meal and after-meal chips are mutually exclusive, and before is the
            // default.
            mChipBeforeMeal.setChecked(true);
            mChipBeforeMeal.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    mChipBeforeMeal.setChecked(true);
                    mChipAfterMeal.setChecked(false);
                }
            });
            mChipAfterMeal.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    mChipAfterMeal.setChecked(true);
                    mChipBeforeMeal.setChecked(false);
                }
            });

            if (medicine != null) {
                mEdtMedicineName.setText(medicine.getMedicineName());
                // performClick runs the listeners above, so loading keeps the one-of-three rule. A
                // dose other than "0.5", "1" or "2" leaves the default half selected.
                if (medicine.getDose().equals("0.5")) {
                    mChipHalf.performClick();
                } else if (medicine.getDose().equals("1")) {
                    mChipOne.performClick();
                } else if (medicine.getDose().equals("2")) {
                    mChipSecond.performClick();
                }
                // Selects the first medicineTypes entry that equals the stored dose type. With no
                // match, the spinner keeps its initial selection.
                for (int i = 0; i < medicineTypes.size(); i++) {
                    if (medicine.getDoseType().equals(medicineTypes.get(i))) {
                        mSpinnerDoseType.setSelection(i);
                        break;
                    }
                }
                // Only "before" and "after" are recognized. Any other value leaves before-meal
                // checked.
                if (medicine.getToBeTaken().equals("before")) {
                    mChipBeforeMeal.performClick();
                } else if (medicine.getToBeTaken().equals("after")) {
                    mChipAfterMeal.performClick();
                }
            }
            // Inserting at getChildCount() - 1 keeps the trailing child last. With one row already
            // present, the count is 2, so the new row goes to index 1.
            mLinearMedicineContent.addView(view, mLinearMedicineContent.getChildCount() - 1);
        }
        // Runs even when no inflater is found, so the remove controls always match the current row
        // count.
        updateRemoveButtons();
    }

    @OnClick(R.id.mChipOnce) public void onChipOnceClick() {
        setScheduleType(0);
    }

    @OnClick(R.id.mChipDaily) public void onChipDailyClick() {
        setScheduleType(1);
    }

    @OnClick(R.id.mChipWeekly) public void onChipWeeklyClick() {
        setScheduleType(2);
    }

    /*
     * @param type (0 = once, 1 = daily, 2 = weekly)
     * */
    public final void setScheduleType(int type) {
        // Resets all three chips, hides all three sections, and unchecks every weekday before
        // applying the new type. Switching schedules therefore never carries over old day choices.
        mChipOnce.setChecked(false);
        mChipDaily.setChecked(false);
        mChipWeekly.setChecked(false);
        mLinearDateSchedule.setVisibility(View.GONE);
        mLinearTimeSchedule.setVisibility(View.GONE);
        mChipGroupWeekly.setVisibility(View.GONE);
        for (int i = 0; i < mChipGroupWeekly.getChildCount(); i++) {
            ((CheckBox) mChipGroupWeekly.getChildAt(i)).setChecked(false);
        }

        // A type outside 0–2 returns here, leaving every chip unchecked and the time row hidden as
        // well.
        switch (type) {
            case 0:
                mChipOnce.setChecked(true);
                mLinearDateSchedule.setVisibility(View.VISIBLE);
                break;
            case 1:
                mChipDaily.setChecked(true);
                break;
            case 2:
                mChipWeekly.setChecked(true);
                mChipGroupWeekly.setVisibility(View.VISIBLE);
                break;
            default:
                return;
        }
        // Reached only for types 0–2, so each valid schedule shows the time row.
        mLinearTimeSchedule.setVisibility(View.VISIBLE);
    }

    /**
     * Reads each row's checked dose chip and puts its trimmed label text. A row with no dose chip
     * checked adds nothing, but the click handlers and the default keep exactly one checked.
     */
    public final JSONArray getMedicineDoses() {
        JSONArray jsonArray = new JSONArray();
        if ((mLinearMedicineContent.getChildCount() - 1) > 0) {
            for (int i = 0; i < mLinearMedicineContent.getChildCount() - 1; i++) {
                View child = mLinearMedicineContent.getChildAt(i);
                Chip mChipHalf = child.findViewById(R.id.mChipHalf);
                Chip mChipOne = child.findViewById(R.id.mChipOne);
                Chip mChipSecond = child.findViewById(R.id.mChipSecond);
                if (mChipHalf.isChecked()) {
                    jsonArray.put(mChipHalf.getText().toString().trim());
                } else if (mChipOne.isChecked()) {
                    jsonArray.put(mChipOne.getText().toString().trim());
                } else if (mChipSecond.isChecked()) {
                    jsonArray.put(mChipSecond.getText().toString().trim());
                }
            }
        }
        return jsonArray;
    }

    /**
     * Collects the name of each row, skipping the trailing child. Empty names are left out, which
     * would shorten the array relative to the others. onBtnSaveClick calls this only after every
     * name has passed validation.
     */
    public final JSONArray getMedicineNames() {
        JSONArray jsonArray = new JSONArray();
        if ((mLinearMedicineContent.getChildCount() - 1) > 0) {
            for (int i = 0; i < mLinearMedicineContent.getChildCount() - 1; i++) {
                View child = mLinearMedicineContent.getChildAt(i);
                EditText editText = child.findViewById(R.id.mEdtMedicineName);
                if (JsonUtils.hasText(editText)) {
                    jsonArray.put(editText.getText().toString());
                }
            }
        }
        return jsonArray;
    }

    /**
     * Sends "before" or "after" per row, matching the codes that addMedicineView reads when
     * loading.
     */
    public final JSONArray getMedicineTimings() {
        JSONArray jsonArray = new JSONArray();
        if ((mLinearMedicineContent.getChildCount() - 1) > 0) {
            for (int i = 0; i < mLinearMedicineContent.getChildCount() - 1; i++) {
                View child = mLinearMedicineContent.getChildAt(i);
                Chip mChipBeforeMeal = child.findViewById(R.id.mChipBeforeMeal);
                Chip mChipAfterMeal = child.findViewById(R.id.mChipAfterMeal);
                if (mChipBeforeMeal.isChecked()) {
                    jsonArray.put("before");
                } else if (mChipAfterMeal.isChecked()) {
                    jsonArray.put("after");
                }
            }
        }
        return jsonArray;
    }

    /**
     * Hides each row's remove control when exactly one row exists and shows it otherwise, so the
     * last remaining row cannot be removed. The null check skips a row without that control.
     */
    public final void updateRemoveButtons() {
        for (int i = 0; i < mLinearMedicineContent.getChildCount() - 1; i++) {
            View child = mLinearMedicineContent.getChildAt(i);
            RelativeLayout mRelRemove = child.findViewById(R.id.mRelRemove);
            if (mRelRemove != null) {
                if ((mLinearMedicineContent.getChildCount() - 1) == 1) {
                    mRelRemove.setVisibility(View.GONE);
                } else {
                    mRelRemove.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Opens the date picker at the date already entered, or at today when the field is empty. The
     * picked date is handled by PillReminderDateSetListener.
     */
    @OnClick(R.id.mEdtDate) public void onChipDateClick() {
        keyboardHelper.hideKeyboard(0);
        Calendar calendar = Calendar.getInstance();
        if (JsonUtils.hasText(mEdtDate)) {
            calendar = StringUtils.parseDate(mEdtDate.getText().toString(), "dd-MM-yyyy");
        }
        DatePickerDialog datePickerDialog =
                new DatePickerDialog(context, new PillReminderDateSetListener(this), calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Dates before today cannot be picked. A time earlier today is still caught by the
        // date-time check in onBtnSaveClick.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Opens a 12-hour time picker (the false argument) starting at the entered time, or at the
     * current time when the field is empty. ReminderTimeListener receives the chosen time.
     */
    @OnClick(R.id.mEdtTime) public void onChipTimeClick() {
        keyboardHelper.hideKeyboard(0);
        Calendar calendar = Calendar.getInstance();
        if (JsonUtils.hasText(mEdtTime)) {
            calendar = StringUtils.parseDate(mEdtTime.getText().toString(), "hh:mm a");
        }
        TimePickerDialog timePickerDialog =
                new TimePickerDialog(context, new ReminderTimeListener(this), calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE), false);
        timePickerDialog.show();
    }

    @Override public void onDestroy() {
        // Releases the ButterKnife bindings before the base class tears down the activity.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
