/*
 * Shows one pill reminder: its name, its scheduled time and its medicines, split into before-meal
 * and after-meal sections. onCreate reads the reminder id and a from-notification flag from the
 * intent extras, requests the detail through loadReminderDetail, and registers with EventBus so
 * that a posted AllergyChangedEvent reloads it. The success callback stores the reminder, fills
 * beforeMeals and afterMeals, and inflates one row per medicine into the matching LinearLayout.
 * When the screen is opened from a notification, the edit icon is hidden and Back goes to
 * ActivityHome.
 */
package com.torvozo.myhealthchart.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.torvozo.myhealthchart.R;

import image.picker.StringUtils;
import app.events.AllergyChangedEvent;
import app.model.medicine.ReminderMedicine;
import app.model.medicine.ReminderRecord;
import app.model.medicine.ReminderResponse;
import app.network.api.ApiCaller;
import app.network.api.ResponseListener;
import app.support.AppPreferences;
import app.support.AppUtils;
import retrofit2.Call;
import okhttp3.ResponseBody;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityPillReminderDetail1 extends BaseActivity {

    public static final String TAG = ActivityPillReminderDetail1.class.getSimpleName();
    public Context context;
    @BindView(R.id.mTxtToolbarTitle)
    public TextView mTxtToolbarTitle;
    @BindView(R.id.mTxtTime)
    public TextView mTxtTime;
    @BindView(R.id.mIvEdit)
    public ImageView mIvEdit;
    @BindView(R.id.mLinearBeforeMeal)
    public LinearLayout mLinearBeforeMeal;
    @BindView(R.id.mTxtBeforeMeal)
    public TextView mTxtBeforeMeal;
    @BindView(R.id.mLinearAfterMeal)
    public LinearLayout mLinearAfterMeal;
    @BindView(R.id.mTxtAfterMeal)
    public TextView mTxtAfterMeal;

    public Unbinder unbinder;
    public AppPreferences session;
    /**
     * This stays null until the detail request succeeds, and the edit icon does nothing while it
     * is null.
     */
    public ReminderRecord reminder;
    /**
     * These lists are appended to on each successful load and cleared only by
     * onPillReminderChange, so that method must clear them before reloading or every medicine
     * would be listed twice.
     */
    public List<ReminderMedicine> beforeMeals = new ArrayList<>();
    public List<ReminderMedicine> afterMeals = new ArrayList<>();

    public String reminderId = "";
    /**
     * Set from the "screenNavigateToNotification" extra; it hides the edit icon and changes what
     * Back does.
     */
    public boolean openedFromNotification = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pill_reminder_detail1);
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());
        context = this;
        session = new AppPreferences(this);

        Bundle extra = getIntent().getExtras();
        // With no extras there is no reminder id to request, so the screen closes before anything
        // is loaded or registered.
        if (extra == null) {
            finish();
            return;
        }

        reminderId = extra.getString("pill_reminder_id", "");
        openedFromNotification = extra.getBoolean("screenNavigateToNotification", false);

        if (openedFromNotification)
            mIvEdit.setVisibility(View.GONE);
        else
            mIvEdit.setVisibility(View.VISIBLE);


        loadReminderDetail();

        // Registration happens only after the extras check, so an activity that finished early
        // never receives reminder events.
        EventBus.getDefault().register(this);
    }


    @OnClick(R.id.mIvEdit)
    public void onIvEditClick() {
        // There is nothing to edit until the detail has loaded, so a tap before then is ignored.
        if (reminder != null) {
            // Analytics failures are swallowed so they cannot stop the editor from opening.
            try {
                AppUtils.logEvent(getApplicationContext(),"Edit Icon Button Pressed","ActivityPillReminderDetail1_EditIcon");
                AppUtils.logFirebaseEvent(getApplicationContext(),"Edit Icon Button Pressed","ActivityPillReminderDetail1_EditIcon");
            } catch (Exception e) {
                e.getMessage();
            }
            Intent intent = new Intent(context, ActivityAddPillReminder1.class);
            // The loaded ReminderRecord is passed whole to the editor under "reminder_model".
            intent.putExtra("reminder_model", reminder);
            startActivity(intent);
        }
    }

    @OnClick(R.id.mIvBack)
    public void onIvBackClick() {
        onBackPressed();
    }


    public final void loadReminderDetail() {
        try {
            // The request body is a JSON object with user_id and pill_reminder_id, passed through
            // AppUtils.decryptString and then sent with the session's API token.
            JSONObject params = new JSONObject();
            params.put("user_id", session.getId());
            params.put("pill_reminder_id", reminderId);


            String decrypted_pin_string = (params.toString());

            String enecrpted_string = AppUtils.decryptString(context, decrypted_pin_string);

            Call<ResponseBody> allReminders = StringUtils.getApiService().pillReminderDetail(session.getApiToken(), enecrpted_string);
            new ApiCaller().execute(context, true, allReminders, new ResponseListener() {
                @Override
                public void onSuccess(String responseBody) {
                    // An empty body is ignored, leaving the screen as it was.
                    if (StringUtils.isNotEmpty(responseBody)) {
                        ReminderResponse reminderResponse = new Gson().fromJson(responseBody, ReminderResponse.class);
                        // Status 200 fills the screen, 401 shows the server message and logs out,
                        // and any other status is ignored.
                        if (reminderResponse.getStatus() == 200) {
                            reminder = reminderResponse.getReminder();
                            if (reminder != null) {
                                mTxtToolbarTitle.setText(reminder.getReminderName());
                                // The schedule is parsed as 24-hour "HH:mm" and shown in 12-hour
                                // form, so "14:30" becomes "02:30 PM".
                                mTxtTime.setText(StringUtils.formatDate(StringUtils.parseDate(reminder.getTimeSchedule(), "HH:mm"), "hh:mm a"));

                                // Each medicine goes to at most one section by its to-be-taken
                                // value; values other than "before" and "after" appear in neither.
                                for (ReminderMedicine medicine : reminder.getMedicines()) {
                                    if (medicine.getToBeTaken().equals("before"))
                                        beforeMeals.add(medicine);
                                    else if (medicine.getToBeTaken().equals("after"))
                                        afterMeals.add(medicine);
                                }

                                // The header is shown only while the section has medicines.
                                if (beforeMeals.size() > 0)
                                    mTxtBeforeMeal.setVisibility(View.VISIBLE);
                                else
                                    mTxtBeforeMeal.setVisibility(View.GONE);
                                // Old rows are removed first so that a reload replaces the section
                                // instead of adding to it.
                                mLinearBeforeMeal.removeAllViews();
                                for (ReminderMedicine medicine : beforeMeals) {

                                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    if (inflater != null) {
                                        // The row is inflated with the container as parent but not
                                        // attached, so the container's layout params apply;
                                        // addView attaches it after its texts are set.
                                        View v = inflater.inflate(R.layout.layout_pill_reminder_detail, mLinearBeforeMeal, false);
                                        TextView mTxtMedicineName = (TextView) v.findViewById(R.id.mTxtMedicineName);
                                        TextView mTxtDose = (TextView) v.findViewById(R.id.mTxtDose);
                                        TextView mTxtDoseType = (TextView) v.findViewById(R.id.mTxtDoseType);

                                        mTxtMedicineName.setText(medicine.getMedicineName());
                                        mTxtDose.setText(medicine.getDose());
                                        mTxtDoseType.setText(medicine.getDoseType());

                                        mLinearBeforeMeal.addView(v);
                                    }
                                }

                                if (afterMeals.size() > 0)
                                    mTxtAfterMeal.setVisibility(View.VISIBLE);
                                else
                                    mTxtAfterMeal.setVisibility(View.GONE);
                                mLinearAfterMeal.removeAllViews();
                                for (ReminderMedicine medicine : afterMeals) {

                                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    if (inflater != null) {
                                        View v = inflater.inflate(R.layout.layout_pill_reminder_detail, mLinearAfterMeal, false);
                                        TextView mTxtMedicineName = (TextView) v.findViewById(R.id.mTxtMedicineName);
                                        TextView mTxtDose = (TextView) v.findViewById(R.id.mTxtDose);
                                        TextView mTxtDoseType = (TextView) v.findViewById(R.id.mTxtDoseType);

                                        mTxtMedicineName.setText(medicine.getMedicineName());
                                        mTxtDose.setText(medicine.getDose());
                                        mTxtDoseType.setText(medicine.getDoseType());

                                        mLinearAfterMeal.addView(v);
                                    }
                                }
                            }
                        } else if (reminderResponse.getStatus() == 401) {
                            AppUtils.showToast(context, reminderResponse.getMessage());
                            AppUtils.logoutAndRestart(ActivityPillReminderDetail1.this);
                        }
                    }
                }

                @Override
                public void onError(String errorBody) {
                    // An empty error body shows nothing; any other error text is shown as a toast.
                    if (StringUtils.isNotEmpty(errorBody)) {
                        AppUtils.showToast(context, errorBody);
                    }
                }
            });

        } catch (JSONException e) {
            // A failure while building the JSON is only printed, so no request is made and the
            // screen stays empty.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // When opened from a notification, Back starts ActivityHome and closes this screen instead
        // of returning to the previous activity.
        if(openedFromNotification){
            startActivity(new Intent(context, ActivityHome.class));
            finish();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // This matches the register call in onCreate, so the event bus stops calling this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroy();
    }

    @Subscribe
    public void onPillReminderChange(AllergyChangedEvent event) {
        // Without a reminder id there is nothing to reload.
        if (StringUtils.isNotEmpty(reminderId)) {
            beforeMeals.clear();
            afterMeals.clear();
            loadReminderDetail();

        }
    }
}
