/*
 * Drives the app's home dashboard: onCreate checks and binds the layout's views, builds an
 * eight-entry menu grid, wires the header cards and icons, and starts loading data. A signed-in
 * user gets loadSettings, which can redirect or show a wallet dialog and otherwise calls
 * refreshHome. refreshHome requests ongoing orders, wallet history, addresses (which then chain
 * into loadBanners) and the city list. A guest gets only loadOffers. Shared static state on
 * PharmaApp links the steps: count holds the city id that loadBanners sends, and store holds the
 * feature flags that the click handlers read. The banner pager auto-advances through handler and
 * autoSlideRunnable, which onPause and onDestroy cancel.
 */
package com.torvozo.myhealthchart.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.torvozo.myhealthchart.PharmaApp;
import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.adapter.AdapterOrderViewPager;
import com.torvozo.myhealthchart.adapter.HomeAdapter;
import com.torvozo.myhealthchart.dialogs.DialogChangeCity;
import com.torvozo.myhealthchart.dialogs.DialogComingSoon;
import com.torvozo.myhealthchart.dialogs.DialogDelete;
import com.torvozo.myhealthchart.dialogs.DialogNoInternet;
import com.torvozo.myhealthchart.dialogs.SignUpDialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.adapters.ImageSliderAdapter;
import e.n.b.callback.ItemClickListener;
import app.database.ReminderDbHelper;
import app.binding.HomeDashboardBinding;
import app.listeners.HomeBalanceResponseHandler;
import app.listeners.HomeCityDialogListener;
import app.listeners.HomeDialogButtonListener;
import app.listeners.HomeSoundPlaybackRunnable;
import app.listeners.Joiner;
import app.listeners.HomeCallback;
import app.listeners.OrderActionClickListener;
import app.listeners.HomeResponseCallback;
import app.pharmacy.order.AppConfigResponse;
import app.pharmacy.order.NamedCount;
import app.pharmacy.order.OrdersResponse;
import app.model.city.CityResponse;
import app.model.city.SavedAddress;
import app.pharmacy.location.CityListResponse;
import app.pharmacy.location.SettingsResponse;
import app.network.api.ApiCaller;
import app.network.api.ResponseListener;
import app.pager.PagerCallback;
import app.support.AppPreferences;
import app.support.AppUtils;

import image.picker.StringUtils;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import me.relex.circleindicator.CircleIndicator3;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityHome extends BaseActivity implements ItemClickListener {

    /**
     * ButterKnife binding made in onCreate; it attaches onLinearContactUsClick and is released in
     * onDestroy.
     */
    public Unbinder unbinder;
    public static final String TAG = ActivityHome.class.getSimpleName();
    /**
     * Preferences wrapper. An empty getId() marks a guest, and every gated action checks it before
     * opening a screen.
     */
    public AppPreferences session;
    /**
     * Shared caller used only by the detailed feedback submit; every other request builds its own
     * ApiCaller.
     */
    public ApiCaller apiRequester;
    /**
     * Set to this in onCreate and used as the Context for intents, dialogs and requests.
     */
    public ActivityHome activity;
    /**
     * Filled by the detailed rating dialog. rating is written on each rating-bar change and stays
     * null until the bar first changes; improveText is joined from the checked boxes when Submit
     * is pressed.
     */
    public String improveText, rating;
    public HomeDashboardBinding binding;
    /**
     * ratingDialog is the order summary opened from loadOngoingOrders. anotherRatingDialog is
     * created in onCreate so that onResume's isShowing check has an object, and
     * showRatingDialog(type, orderId, providerId) replaces it.
     */
    public Dialog ratingDialog, anotherRatingDialog;
    /**
     * Created in onCreate, stopped in onStop and released in onDestroy.
     */
    public MediaPlayer coinPlayer;
    /**
     * Slider entries from the last loadBanners reply; the list is rebuilt on every reply and
     * handed to the banner adapter.
     */
    public List<String> cities;

    /**
     * Built during construction on the main thread, so it posts autoSlideRunnable to the UI
     * looper.
     */
    public Handler handler = new Handler();
    /**
     * List order sets the grid positions, but onItemClick matches entries by label, not by index.
     */
    public List<NamedCount> menuItems = new ArrayList<>();
    /**
     * Sent as app_version in loadSettings; the server's version_update flag is judged against it.
     */
    public String appVersion;

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult before
     * the activity starts. The callback only logs a cancelled result; any other result is ignored,
     * and the city screen's effect shows up through onResume instead.
     */
    public ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult activityResult) {
                    if (activityResult.getResultCode() == ActivityHome.RESULT_CANCELED) {
                        Log.d(TAG, "From Activity2:    CANCELLED\n");
                    }
                }
            });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paints the status bar with the white colour resource.
        getWindow().setStatusBarColor(getResources().getColor(R.color.white));

        // Bind the layout's views; every one of them is required.
        View root = getLayoutInflater().inflate(R.layout.activity_home, null, false);
        CardView cardWallet = root.findViewById(R.id.card_wallet);
        ImageView imgLocation = root.findViewById(R.id.img_location);
        ImageView imgWallet = root.findViewById(R.id.img_wallet);
        CircleIndicator3 indicator = root.findViewById(R.id.indicator);
        RelativeLayout layoutLocation = root.findViewById(R.id.layout_location);
        RelativeLayout layoutMain = root.findViewById(R.id.layout_main);
        FrameLayout layoutOngoing = root.findViewById(R.id.layout_ongoing);
        LinearLayout layoutOrder = root.findViewById(R.id.layout_order);
        CardView layoutSlider = root.findViewById(R.id.layout_slider);
        CardView labOrderCard = root.findViewById(R.id.mCVLabOrder);
        CardView medicineOrderCard = root.findViewById(R.id.mCVMedicinOrder);
        AppCompatImageView notificationIcon = root.findViewById(R.id.mIvNotification);
        LinearLayout contactUsLayout = root.findViewById(R.id.mLinearContactUs);
        LinearLayout linearHeader = root.findViewById(R.id.mLinearHeader);
        AppCompatImageView userDataIcon = root.findViewById(R.id.mLinearUserData);
        RecyclerView menuList = root.findViewById(R.id.mRvMenu);
        TextView deliveryLocationText = root.findViewById(R.id.mTxtDeliveryLocation);
        ViewPager2 viewPager = root.findViewById(R.id.mViewPager);
        ViewPager2 orderViewPager = root.findViewById(R.id.mViewPagerOrder);
        TextView txtLab = root.findViewById(R.id.txt_lab);
        TextView txtMedicine = root.findViewById(R.id.txt_medicine);
        TextView txtWalletAmount = root.findViewById(R.id.txt_wallet_amount);

        // Stays 0 when every view is found, since Android resource IDs are never 0. Otherwise it
        // records the first missing view in the order checked.
        int missingId = 0;
        if (cardWallet == null) missingId = R.id.card_wallet;
        else if (imgLocation == null) missingId = R.id.img_location;
        else if (imgWallet == null) missingId = R.id.img_wallet;
        else if (indicator == null) missingId = R.id.indicator;
        else if (layoutLocation == null) missingId = R.id.layout_location;
        else if (layoutMain == null) missingId = R.id.layout_main;
        else if (layoutOngoing == null) missingId = R.id.layout_ongoing;
        else if (layoutOrder == null) missingId = R.id.layout_order;
        else if (layoutSlider == null) missingId = R.id.layout_slider;
        else if (labOrderCard == null) missingId = R.id.mCVLabOrder;
        else if (medicineOrderCard == null) missingId = R.id.mCVMedicinOrder;
        else if (notificationIcon == null) missingId = R.id.mIvNotification;
        else if (contactUsLayout == null) missingId = R.id.mLinearContactUs;
        else if (linearHeader == null) missingId = R.id.mLinearHeader;
        else if (userDataIcon == null) missingId = R.id.mLinearUserData;
        else if (menuList == null) missingId = R.id.mRvMenu;
        else if (deliveryLocationText == null) missingId = R.id.mTxtDeliveryLocation;
        else if (viewPager == null) missingId = R.id.mViewPager;
        else if (orderViewPager == null) missingId = R.id.mViewPagerOrder;
        else if (txtLab == null) missingId = R.id.txt_lab;
        else if (txtMedicine == null) missingId = R.id.txt_medicine;
        else if (txtWalletAmount == null) missingId = R.id.txt_wallet_amount;
        if (missingId != 0) {
            // The message carries the full resource name of the first missing view, for example
            // the one for card_wallet.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(missingId)));
        }

        // The root is cast to CoordinatorLayout, so the layout's root element must be one, or the
        // cast fails.
        binding = new HomeDashboardBinding((CoordinatorLayout) root, cardWallet, imgLocation, imgWallet,
                indicator, layoutLocation, layoutMain, layoutOngoing, layoutOrder, layoutSlider,
                labOrderCard, medicineOrderCard, notificationIcon, contactUsLayout, linearHeader,
                userDataIcon, menuList, deliveryLocationText, viewPager, orderViewPager, txtLab,
                txtMedicine, txtWalletAmount);
        setContentView(root);

        activity = ActivityHome.this;
        LinearLayout layoutDots = findViewById(R.id.layoutDots);
        RelativeLayout layoutMainView = findViewById(R.id.layout_main);

        apiRequester = new ApiCaller();

        // Runs on every creation of this screen. The outcome is only logged, and a failure does
        // not stop the screen.
        FirebaseMessaging.getInstance().unsubscribeFromTopic("invite_for_sign_up").addOnCompleteListener(new
                OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        String msg;
                        if (!task.isSuccessful()) {
                            msg = "unsubscribe failed";
                        } else {
                            msg = "unsubscribe";
                        }
                        Log.e("TAG", msg);
                    }
                });


        // Binds against the decor view after setContentView, so the @OnClick target for
        // mLinearContactUs can be found.
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());
        session = new AppPreferences(activity);
        new ReminderDbHelper(activity);
        appVersion = "4.8";

        // Keeps up to three banner pages on each side of the current one built, so auto-sliding
        // does not have to rebuild them.
        binding.pagerOne.setOffscreenPageLimit(3);

        // Placeholder so that onResume can call isShowing before any detailed rating dialog has
        // been built.
        anotherRatingDialog = new Dialog(activity, R.style.NewDialog1);
        // Labels come from string resources, and onItemClick compares against the same resources,
        // so the two must stay in step.
        menuItems.add(new NamedCount(activity.getString(R.string.lbl_my_orders), R.drawable.ic_cart_main));
        menuItems.add(new NamedCount(activity.getString(R.string.lbl_pill_reminder), R.drawable.ic_pill));
        menuItems.add(new NamedCount(activity.getString(R.string.lbl_my_prescriptions), R.drawable.ic_prescription));
        menuItems.add(new NamedCount(activity.getString(R.string.lbl_my_report), R.drawable.ic_report));
        menuItems.add(new NamedCount(activity.getString(R.string.lbl_health_summary), R.drawable.ic_health_summry));
        menuItems.add(new NamedCount(activity.getString(R.string.lbl_address_book), R.drawable.ic_addressbook));
        menuItems.add(new NamedCount(activity.getString(R.string.lbl_announcement), R.drawable.ic_announcement_home));
        menuItems.add(new NamedCount(activity.getString(R.string.lbl_support), R.drawable.ic_support_home));

        HomeAdapter adapter = new HomeAdapter(activity, menuItems);
        // Routes grid taps back to onItemClick with the tapped position.
        adapter.listener = this;
        // Nested scrolling is turned off so the grid scrolls with its parent instead of on its
        // own.
        binding.list.setHasFixedSize(true);
        binding.list.setNestedScrollingEnabled(false);
        // Three columns, so the eight items built here form three rows.
        binding.list.setLayoutManager(new GridLayoutManager(activity, 3));
        binding.list.setAdapter(adapter);

        if (StringUtils.isNotEmpty(session.getReferralCode())
                && StringUtils.isNotEmpty(session.prefs.getString("is_first_time_call", ""))) {
            session.prefs.getString("is_first_time_call", "").equalsIgnoreCase("false");
        }

        // Every page change cancels the pending slide and schedules the next one 2 s later, so
        // each advance keeps the chain going. ViewPager2 clamps setCurrentItem to its item range,
        // so whether the slide continues past the end depends on ImageSliderAdapter's item count.
        binding.pagerOne.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                handler.removeCallbacks(autoSlideRunnable);
                handler.postDelayed(autoSlideRunnable, 2000);
            }
        });

        // City selection returns here with back; onResume then reloads the addresses, which shows
        // the new default city.
        binding.headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isHomeScreen extra tells the city screen it was opened from here.
                Intent intent = new Intent(activity, ActivitySelectCity.class);
                intent.putExtra("isHomeScreen", true);
                activityLauncher.launch(intent, null);
            }
        });

        // Coin sound loaded from the raw resources. MediaPlayer.create returns it already
        // prepared.
        coinPlayer = MediaPlayer.create(activity, R.raw.coin);

        // Opens the wallet for a signed-in user; a guest gets the sign-up prompt instead.
        binding.cardOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(session.getId())) {
                    startActivity(new Intent(activity, ActivityWallet.class));
                } else {
                    showSignUpDialog();
                }

            }
        });
        // Opens the profile with no session check, unlike the other header actions. Analytics
        // failures are caught so they cannot break the click.
        binding.iconTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("mLinearUserData", "mLinearUserData===");
                startActivity(new Intent(activity, ActivityProfile.class));
                try {
                    AppUtils.logFirebaseEvent(activity, "User Profile Button Pressed", "ActivityHome_UserProfile");
                    AppUtils.logEvent(activity, "User Profile Button Pressed", "ActivityHome_UserProfile");
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        });

        // Notifications are only for signed-in users; the analytics calls are wrapped so their
        // failure still lets the screen open.
        binding.iconOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(session.getId())) {
                    try {
                        AppUtils.logFirebaseEvent(activity, "Notification Icon Button Pressed", "ActivityHome_NotificationIcon");
                        AppUtils.logEvent(activity, "Notification Icon Button Pressed", "ActivityHome_NotificationIcon");
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    startActivity(new Intent(activity, ActivityNotification.class));
                } else
                    showSignUpDialog();
            }
        });

        // Lab screen, gated twice: first on sign-in, then on the getLabAllow flag from
        // PharmaApp.store, where 0 shows the coming-soon dialog.
        binding.cardThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!TextUtils.isEmpty(session.getId())) {

                    if (PharmaApp.store.getData().getLabAllow() == 0) {
                        showComingSoonDialog();
                    } else {
                        startActivity(new Intent(activity, ActivityLabReportHome.class));
                    }
                } else
                    showSignUpDialog();
            }
        });
        // Medicine ordering, gated the same way on sign-in and getOrderMedicineAllow. Analytics
        // are logged only when the screen actually opens.
        binding.cardFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!TextUtils.isEmpty(session.getId())) {
                    if (PharmaApp.store.getData().getOrderMedicineAllow() == 0) {
                        showComingSoonDialog();
                    } else {
                        try {
                            AppUtils.logEvent(activity, "Order Now Button Pressed", "ActivityHome_OrderNow");
                            AppUtils.logFirebaseEvent(activity, "Order Now Button Pressed", "ActivityHome_OrderNow");
                        } catch (Exception e) {
                            e.getMessage();
                        }
                        startActivity(new Intent(activity, ActivityOrderMedicine.class));
                    }
                } else
                    showSignUpDialog();

            }
        });

        // Initial load: with a network and a signed-in user the settings chain runs; a guest only
        // gets the city list. Without a network the retry dialog takes over.
        if (AppUtils.isNetworkAvailable(activity)) {
            if (!TextUtils.isEmpty(session.getId())) {
                loadSettings();
            } else
                loadOffers();
        } else
            showNoInternetDialog();
    }

    // Click listners on Home menus.
    @Override
    public void onItemClick(View view, int position) {
        // Each branch either sets intent or returns early, so startActivity only runs for a
        // matched, allowed entry. The sign-up prompt shows for guests, and the coming-soon dialog
        // shows when a flag is 0. A label matching no branch does nothing.
        if (menuItems.get(position) != null) {
            Intent intent;
            if (menuItems.get(position).name.equals(activity.getString(R.string.lbl_my_orders))) {
                if (!TextUtils.isEmpty(session.getId())) {
                    try {
                        AppUtils.logFirebaseEvent(activity, "My Order Button Pressed", "ActivityHome_MyOrder");
                        AppUtils.logEvent(activity, "My Order Button Pressed", "ActivityHome_MyOrder");
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    intent = new Intent(activity, ActivityMyOrder.class);
                } else {
                    showSignUpDialog();
                    return;
                }
            }
            else if (menuItems.get(position).name.equals(activity.getString(R.string.lbl_pill_reminder))) {

                if (!TextUtils.isEmpty(session.getId())) {

                    if (PharmaApp.store.getData().getPillReminderAllow() == 0) {
                        showComingSoonDialog();
                        return;
                    } else {
                        try {
                            AppUtils.logFirebaseEvent(activity, "Pill Reminder Button Pressed", "ActivityHome_PillReminder");
                            AppUtils.logEvent(activity, "Pill Reminder Button Pressed", "ActivityHome_PillReminder");
                        } catch (Exception e) {
                            e.getMessage();
                        }
                        intent = new Intent(activity, ActivityPillReminderList.class);
                    }
                } else {
                    showSignUpDialog();
                    return;
                }
            }
            else if (menuItems.get(position).name.equals(activity.getString(R.string.lbl_my_prescriptions))) {
                if (!TextUtils.isEmpty(session.getId())) {
                    try {
                        AppUtils.logFirebaseEvent(activity, "Saved Prescription Button Pressed", "ActivityHome_SavedPres");
                        AppUtils.logEvent(activity, "Saved Prescription Button Pressed", "ActivityHome_SavedPres");
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    intent = new Intent(activity, ActivitySavedPrescription.class);
                } else {
                    showSignUpDialog();
                    return;
                }
            } else if (menuItems.get(position).name.equals(activity.getString(R.string.lbl_my_report))) {
                if (!TextUtils.isEmpty(session.getId())) {

                    if (PharmaApp.store.getData().getMyReportAllow() == 0) {
                        showComingSoonDialog();
                        return;
                    } else {
                        try {
                            AppUtils.logFirebaseEvent(activity, "Saved Reports Button Pressed", "ActivityHome_SavedReports");
                            AppUtils.logEvent(activity, "Saved Reports Button Pressed", "ActivityHome_SavedReports");
                        } catch (Exception e) {
                            e.getMessage();
                        }
                        intent = new Intent(activity, ActivitySavedReports.class);
                    }
                } else {
                    showSignUpDialog();
                    return;
                }
            }
            else if(menuItems.get(position).name.equals(activity.getString(R.string.lbl_health_summary))) {
                if (!TextUtils.isEmpty(session.getId())) {

                    if (PharmaApp.store.getData().getHealthSummaryAllow() == 0) {
                        showComingSoonDialog();
                        return;
                    } else {
                        try {
                            AppUtils.logEvent(activity, "Health Summary Button Pressed", "ActivityHome_HealthSummary");
                            AppUtils.logFirebaseEvent(activity, "Health Summary Button Pressed", "ActivityHome_HealthSummary");
                        } catch (Exception e) {
                            e.getMessage();
                        }
                        intent = new Intent(activity, ActivityHealthSummary.class);
                    }
                } else {
                    showSignUpDialog();
                    return;
                }
            }
            else if(menuItems.get(position).name.equals(activity.getString(R.string.lbl_announcement)))
            {
                if (!TextUtils.isEmpty(session.getId())) {
                    intent = new Intent(activity, ActivityAnnouncementList.class);
                } else {
                    showSignUpDialog();
                    return;
                }
            }
            else if (menuItems.get(position).name.equals(activity.getString(R.string.lbl_address_book))) {
                if (!TextUtils.isEmpty(session.getId())) {
                    try {
                        AppUtils.logFirebaseEvent(activity, "Manage Address Button Pressed", "ActivityHome_ManageAddress");
                        AppUtils.logEvent(activity, "Manage Address Button Pressed", "ActivityHome_ManageAddress");
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    intent = new Intent(activity, ActivityManageAddress.class);
                    // The from extra set to myaddress tells the address screen it was opened from
                    // the address book.
                    intent.putExtra("from", "myaddress");
                } else {
                    showSignUpDialog();
                    return;
                }
            }
            else if (menuItems.get(position).name.equals(activity.getString(R.string.lbl_support))) {
                if (!TextUtils.isEmpty(session.getId())) {
                    try {
                        AppUtils.logEvent(activity, "Contact us Button Pressed", "ActivityHome_Contactus");
                        AppUtils.logFirebaseEvent(activity, "Contact us Button Pressed", "ActivityHome_Contactus");
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    intent = new Intent(activity, ActivityContactUs.class);
                } else {
                    showSignUpDialog();
                    return;
                }
            }
            else {
                return;
            }
            startActivity(intent);
        }
    }

    // Click listner for ActivityContatcUs
    @OnClick(R.id.mLinearContactUs)
    public void onLinearContactUsClick() {
        try {
            AppUtils.logEvent(activity, "Contact us Button Pressed", "ActivityHome_Contactus");
            AppUtils.logFirebaseEvent(activity, "Contact us Button Pressed", "ActivityHome_Contactus");
        } catch (Exception e) {
            e.getMessage();
        }
        Intent intent = new Intent(activity, ActivityContactUs.class);
        startActivity(intent);
    }

    /**
     * The dialog cannot be cancelled, so retry is the only way out. Each retry that still finds no
     * network opens a new instance of this dialog.
     */
    public final void showNoInternetDialog() {
        DialogNoInternet noInternetDialog = new DialogNoInternet();
        noInternetDialog.setCancelable(false);
        noInternetDialog.listener = new DialogNoInternet.OnRetryListener() {
            @Override
            public void onAction(String msg, String lat_long) {
                // Only "retry" is handled. Each retry either loads settings for a signed-in user,
                // the city list for a guest, or opens a fresh copy of this dialog.
                if (msg.equals("retry")) {
                    noInternetDialog.dismiss();
                    if (AppUtils.isNetworkAvailable(activity)) {
                        if (!TextUtils.isEmpty(session.getId()))
                            loadSettings();
                        else
                            loadOffers();
                    } else
                        showNoInternetDialog();
                }
            }
        };
        noInternetDialog.show(getSupportFragmentManager(), DialogNoInternet.TAG);
    }

    /**
     * Not cancellable. "ok" opens mobile verification and finishes this screen, so back does not
     * return to the guest home. "cancel" only dismisses. The dialog is shown under DialogDelete's
     * tag.
     */
    public final void showSignUpDialog() {
        SignUpDialog signUpDialog = SignUpDialog.newInstance("");
        signUpDialog.setCancelable(false);
        signUpDialog.listener = new SignUpDialog.SignUpListener() {
            @Override
            public void onResult(String action) {
                signUpDialog.dismiss();
                if (action.equals("ok")) {
                    signUpDialog.dismiss();
                    startActivity(new Intent(activity, ActivityVerifyMobile.class));
                    finish();
                } else if (action.equals("cancel")) {
                    signUpDialog.dismiss();
                }
            }
        };
        signUpDialog.show(getSupportFragmentManager(), DialogDelete.TAG);
    }

    /**
     * Advances the banner pager by one; onPageSelected then schedules the next run.
     */
    public Runnable autoSlideRunnable = new Runnable() {
        @Override
        public void run() {
            binding.pagerOne.setCurrentItem((binding.pagerOne.getCurrentItem() + 1));
        }
    };


    /**
     * Sends the user id, passed through AppUtils.decryptString, as the request body. The reply
     * drives both the ongoing-orders pager and the completed-order rating prompt.
     */
    public final void loadOngoingOrders() {
        try {
            JSONObject object = new JSONObject();
            object.put("user_id", session.getId());

            Log.e("object", "object==" + object.toString());
            String decodeData = AppUtils.decryptString(activity, object.toString());
            Call<ResponseBody> call = StringUtils.getApiService().getOngoingAndCompletedOrders(session.getApiToken(), decodeData);
            new ApiCaller().execute(activity, true, call, new ResponseListener() {
                @Override
                public void onSuccess(String response) {
                    OrdersResponse ordersResponse;
                    if (StringUtils.isNotEmpty(response)) {
                        ordersResponse = new Gson().fromJson(response, OrdersResponse.class);
                        // Any status other than 200 ends here after a toast; 401 also logs out and
                        // restarts the app.
                        if (ordersResponse.getStatus() != 200) {
                            if (ordersResponse.getStatus() == 401) {
                                AppUtils.showToast(activity, ordersResponse.getMessage());
                                AppUtils.logoutAndRestart(ActivityHome.this);
                            } else {
                                AppUtils.showToast(activity, ordersResponse.getMessage());
                            }
                            return;
                        }
                        if (!StringUtils.isNotEmpty(response)) {
                            return;
                        }

                        if (ordersResponse.getStatus() == 200) {
                            Log.e("getOngoing_order", "getOngoing_order==" + ordersResponse.getData().getOngoingOrders().size());
                            // With ongoing orders, the container shows a horizontal pager of them;
                            // with none, the container is hidden. For example, two ongoing orders
                            // give a two-page pager.
                            if (ordersResponse.getData().getOngoingOrders().size() > 0) {
                                binding.container.setVisibility(View.VISIBLE);

                                binding.pagerTwo.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
                                // The adapter receives the pager itself as well as the list of
                                // orders.
                                binding.pagerTwo.setAdapter(new AdapterOrderViewPager(activity, ordersResponse.getData().getOngoingOrders(), binding.pagerTwo));
                                PagerCallback callback = new PagerCallback();
                                binding.pagerTwo.setPageTransformer(callback);

                            } else if (ordersResponse.getData().getOngoingOrders().size() == 0) {
                                binding.container.setVisibility(View.GONE);
                            }

                            // The completed order awaiting a rating is dereferenced before the
                            // empty-ID check, so this path expects the response to always include
                            // a completed_order object.
                            Log.e("order_id", "order_id==" + ordersResponse.getData().getCompletedOrder().getOrderFromId());
                            Log.e("order_type", "order_type==" + ordersResponse.getData().getCompletedOrder().getOrderType());

                            // An order ID of 0 means there is nothing to rate, so no dialog opens.
                            // order_from_id is the pharmacy of a medicine order or the lab of a lab
                            // order.
                            if (ordersResponse.getData().getCompletedOrder().getOrderId() != 0) {
                                // order_id is built from an int, so the Integer.parseInt in
                                // showRatingDialog always gets a valid number.
                                String order_id = String.valueOf(ordersResponse.getData().getCompletedOrder().getOrderId());
                                String order_type = ordersResponse.getData().getCompletedOrder().getOrderType();
                                int pharmacy_id = ordersResponse.getData().getCompletedOrder().getOrderFromId();
                                int lab_id = ordersResponse.getData().getCompletedOrder().getOrderFromId();
                                Log.e("order_id", "order_id==" + order_id);
                                Log.e("order_type", "order_type==" + order_type);
                                showRatingDialog(order_id, order_type, pharmacy_id, lab_id);
                            }


                        } else if (ordersResponse.getStatus() != 401) {
                            binding.container.setVisibility(View.GONE);
                        } else {
                            AppUtils.showToast(activity, ordersResponse.getMessage());
                            AppUtils.logoutAndRestart(ActivityHome.this);
                        }

                    }
                }

                @Override
                public void onError(String error) {
                    // Shows the error as a toast only when there is text; an empty error fails
                    // silently.
                    if (StringUtils.isNotEmpty(error)) {
                        AppUtils.showToast(activity, error);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Local list collecting the addresses from this reply; it decides which address becomes the
     * session default.
     */
    public final void loadAddresses() {
        List<SavedAddress> saveLocationList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject();
            object.put("user_id", session.getId());
            String decodeData = AppUtils.decryptString(activity, object.toString());
            Call<ResponseBody> call = StringUtils.getApiService().getAddress(session.getApiToken(), decodeData);
            new ApiCaller().execute(activity, false, call, new ResponseListener() {
                @Override
                public void onSuccess(String response) {
                    Log.e("getAddress", "getAddress==" + response);
                    if (StringUtils.isNotEmpty(response)) {
                        CityResponse cityResponse = new Gson().fromJson(response, CityResponse.class);
                        // A default city id of 0 clears PharmaApp.count and prompts for a city.
                        // Any other id becomes PharmaApp.count, and its name becomes the header
                        // title.
                        if (cityResponse.getStatus() == 200) {
                            saveLocationList.addAll(cityResponse.getCities());
                            if (cityResponse.getDefaultCityId() == 0) {
                                PharmaApp.count = 0;
                                showChangeCityDialog(ActivityHome.this);
                            } else {
                                PharmaApp.count = cityResponse.getDefaultCityId();
                                binding.titleOne.setText(cityResponse.getDefaultCityName());
                            }
                        } else if (cityResponse.getStatus() == 401) {
                            AppUtils.showToast(activity, cityResponse.getMessage());
                            AppUtils.logoutAndRestart(ActivityHome.this);
                        }
                        // One address becomes the default whatever its is_default value. With
                        // several, the first one whose is_default is the string "true" wins. If
                        // none is marked, the stored default stays unchanged.
                        if (saveLocationList.size() > 0) {
                            if (saveLocationList.size() == 1) {
                                // Newlines in the built address text become spaces so it fits on
                                // one line.
                                session.setDefaultAddress(AppUtils.buildAddressText(saveLocationList.get(0)).replaceAll("\n", " "));
                                session.setDefaultAddressId(saveLocationList.get(0).getAddressId());
                                session.setDefaultAddressName(saveLocationList.get(0).getName());
                                session.setDefaultAddressLat(saveLocationList.get(0).getLatitude() + "");
                                session.setDefaultAddressLong(saveLocationList.get(0).getLongitude() + "");
                                session.setDefaultAddressAllowOrder(saveLocationList.get(0).getIsOrderMedicineAllowed());
                            } else {
                                for (SavedAddress data : saveLocationList) {
                                    if (data.getIsDefault().equals("true")) {
                                        session.setDefaultAddress(AppUtils.buildAddressText(data).replaceAll("\n", " "));
                                        session.setDefaultAddressId(data.getAddressId());
                                        session.setDefaultAddressName(data.getName());
                                        session.setDefaultAddressLat(data.getLatitude() + "");
                                        session.setDefaultAddressLong(data.getLongitude() + "");
                                        session.setDefaultAddressAllowOrder(data.getIsOrderMedicineAllowed());
                                        break;
                                    }
                                }
                            }
                        } else {
                            // With no addresses, the stored default fields are blanked and
                            // ordering is marked not allowed. This branch also runs after a
                            // non-200 status, because the list is then still empty.
                            session.prefs.edit().putString("default_address", "").apply();
                            session.prefs.edit().putString("default_addressId", "").apply();
                            session.prefs.edit().putString("default_address_name", "").apply();
                            session.prefs.edit().putString("default_address_lat", "").apply();
                            session.prefs.edit().putString("default_address_long", "").apply();
                            session.setDefaultAddressAllowOrder(0);
                            // The same reply is parsed again to read its default city, so a user
                            // with no addresses still gets a city, or the city prompt.
                            CityResponse cityResponse1 = new Gson().fromJson(response, CityResponse.class);
                            if (cityResponse1.getDefaultCityId() == 0) {
                                PharmaApp.count = 0;
                                showChangeCityDialog(ActivityHome.this);
                            } else {
                                PharmaApp.count = cityResponse1.getDefaultCityId();
                                binding.titleOne.setText(cityResponse1.getDefaultCityName());
                            }
                        }
                    }
                    // Once a city is set, a city prompt still open is closed.
                    Fragment cityPrompt = getSupportFragmentManager().findFragmentByTag(DialogChangeCity.TAG);
                    if (PharmaApp.count != 0 && cityPrompt != null) ((DialogChangeCity) cityPrompt).dismiss();
                    // Banners load only after the address reply, because loadBanners sends
                    // PharmaApp.count as the city id. The error and exception paths also call it,
                    // using whatever count already holds.
                    loadBanners();
                }

                @Override
                public void onError(String error) {
                    if (StringUtils.isNotEmpty(error)) {

                    }
                    loadBanners();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            loadBanners();
        }
    }

    /**
     * Static, taking the activity, so it can be reached from outside it. The dialog cannot be
     * cancelled, and HomeCityDialogListener handles its result.
     */
    public static void showChangeCityDialog(ActivityHome home) {
        // onCreate and onResume both load the addresses, so the dialog may already be up.
        if (home.getSupportFragmentManager().findFragmentByTag(DialogChangeCity.TAG) != null) return;
        DialogChangeCity dialogCancelOrder = new DialogChangeCity();
        Bundle bundle = new Bundle();
        // Empty order_id and pharmacy_name arguments are passed to DialogChangeCity.
        bundle.putString("order_id", "");
        bundle.putString("pharmacy_name", "");
        dialogCancelOrder.setArguments(bundle);
        dialogCancelOrder.setCancelable(false);
        dialogCancelOrder.listener = new HomeCityDialogListener(home, dialogCancelOrder);
        // added at once (show() adds it later), so the check above finds it on the next reply
        dialogCancelOrder.showNow(home.getSupportFragmentManager(), DialogChangeCity.TAG);
    }

    /**
     * Sends the current city, for example count 12 gives {"city_id":"12"}. The reply sets the
     * module flags and the banner slider.
     */
    public final void loadBanners() {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("city_id", String.valueOf(PharmaApp.count));
            Log.e("TAG", "city_id-" + String.valueOf(PharmaApp.count));

            String decodeData = AppUtils.decryptString(activity, jsonObj.toString());

            Call<ResponseBody> call = StringUtils.getApiService().allowModule(session.getApiToken(), decodeData);
            new ApiCaller().execute(activity, true, call, new ResponseListener() {
                @Override
                public void onSuccess(String response) {
                    Log.e("allowModule", "allowModule==" + response);
                    if (StringUtils.isNotEmpty(response)) {
                        SettingsResponse otpResponse = new Gson().fromJson(response, SettingsResponse.class);
                        // The store is replaced only on a 200 status. The home cards and menu read
                        // their getAllow flags from it, and a
                        // flag of 0 shows the coming-soon dialog instead of opening the screen.
                        if (otpResponse.getStatus() == 200) PharmaApp.store = otpResponse;
                        ImageSliderAdapter adapter;
                        // On success the content area becomes visible, and the slider card shows
                        // only when the sliders are non-empty.
                        if (otpResponse.getStatus() == 200) {
                            binding.contentLayout.setVisibility(View.VISIBLE);
                            if (otpResponse.getData().getSliders() != null && !otpResponse.getData().getSliders().isEmpty()) {
                                binding.cardTwo.setVisibility(View.VISIBLE);
                            } else {
                                binding.cardTwo.setVisibility(View.GONE);
                            }
                            cities = new ArrayList<>();
                            if (otpResponse.getData().getSliders() != null)
                                cities.addAll(otpResponse.getData().getSliders());
                            adapter = new ImageSliderAdapter(activity, cities, binding.pagerOne);
                        } else {
                            if (otpResponse.getData() != null && otpResponse.getData().getSliders() != null && !otpResponse.getData().getSliders().isEmpty()) {
                                binding.cardTwo.setVisibility(View.VISIBLE);
                            } else {
                                binding.cardTwo.setVisibility(View.GONE);
                            }
                            cities = new ArrayList<>();
                            adapter = new ImageSliderAdapter(activity, cities, binding.pagerOne);
                        }

                        // The pager and indicator are rebound on every reply, replacing any
                        // earlier banner adapter.
                        binding.pagerOne.setAdapter(adapter);
                        binding.indicator.setViewPager(binding.pagerOne);
                    }
                }

                @Override
                public void onError(String error) {
                    if (StringUtils.isNotEmpty(error)) {
                        AppUtils.showToast(activity, error);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the available cities with an empty body. On 200 they replace PharmaApp.items; it is
     * cleared first so repeated calls don't pile up duplicates. This also reveals the content area
     * for guests.
     */
    public final void loadOffers() {
        try {

            Call<ResponseBody> call = StringUtils.getApiService().availableCities(session.getApiToken(), "");
            new ApiCaller().execute(activity, true, call, new ResponseListener() {
                @Override
                public void onSuccess(String response) {
                    if (StringUtils.isNotEmpty(response)) {
                        CityListResponse cityListResponse = new Gson().fromJson(response, CityListResponse.class);
                        if (cityListResponse.getStatus() == 200) {
                            binding.contentLayout.setVisibility(View.VISIBLE);
                            PharmaApp.items.clear();
                            PharmaApp.items.addAll(cityListResponse.getData());
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    if (StringUtils.isNotEmpty(error)) {
                        AppUtils.showToast(activity, error);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for app settings with fixed app_type and device_type of "1", the calling screen, the
     * app version and the user id.
     */
    public final void loadSettings() {
        try {
            JSONObject jsonObj = new JSONObject();

            jsonObj.put("app_type", "1");
            jsonObj.put("device_type", "1");
            jsonObj.put("app_version", appVersion);
            jsonObj.put("calling_from", "dashboard");
            jsonObj.put("user_id", session.getId());

            Log.e("object", "object==" + jsonObj.toString());
            String decodeData = AppUtils.decryptString(activity, jsonObj.toString());
            Call<ResponseBody> call = StringUtils.getApiService().getSettings(session.getApiToken(), decodeData);
            new ApiCaller().execute(activity, true, call, new ResponseListener() {
                @Override
                public void onSuccess(String response) {
                    Log.e("get_settings", "get_settings==" + response);
                    if (StringUtils.isNotEmpty(response)) {
                        AppConfigResponse otpResponse = new Gson().fromJson(response, AppConfigResponse.class);
                        if (otpResponse.getStatus() == 200) {
                            // Stores the map key, privacy policy and terms from a successful reply
                            // into preferences for other screens.
                            session.prefs.edit().putString("map_key", otpResponse.getData().getMapKey()).apply();
                            session.prefs.edit().putString("privacy_policy", otpResponse.getData().getPrivacyPolicy()).apply();
                            SharedPreferences.Editor editor = session.prefs.edit();
                            editor.putString("terms_condition", otpResponse.getData().getTermsCondition());
                            editor.apply();

                            // Checked in order: a forced update, then maintenance, then a wallet
                            // credit. Each returns before refreshHome. For example, flags 0, 0, 1
                            // show the wallet dialog and skip the home refresh here.
                            if (otpResponse.getData().getVersionUpdate() == 1) {
                                startActivity(new Intent(activity, UpdateAppActivity.class));
                                finish();
                                return;
                            } else if (otpResponse.getData().getMaintenanceMode() == 1) {
                                startActivity(new Intent(activity, ActivityUnderMaintenance.class));
                                finish();
                                return;
                            } else if (otpResponse.getData().getWalletCredited() == 1) {
                                showCreditWalletDialog(otpResponse.getData().getWalletMessage(), otpResponse.getData().getWalletEffectedAmount());
                                return;
                            }
                        } else {
                            // A 401 logs out and stops. Other failures only toast and still fall
                            // through to refreshHome.
                            if (otpResponse.getStatus() == 401) {
                                AppUtils.showToast(activity, otpResponse.getMessage());
                                AppUtils.logoutAndRestart(ActivityHome.this);
                                return;
                            } else {
                                AppUtils.showToast(activity, otpResponse.getMessage());
                            }
                        }
                        // Reached on 200 with no blocking flag, or on a non-401 failure.
                        refreshHome();

                    }
                }

                @Override
                public void onError(String error) {
                    if (StringUtils.isNotEmpty(error)) {
                        AppUtils.showToast(activity, error);
                    }

                }
            });


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts four independent requests: ongoing orders, wallet history (handled by
     * HomeBalanceResponseHandler), addresses (which go on to banners) and the city list. They are
     * not chained, so their replies can arrive in any order.
     */
    public void refreshHome() {
        loadOngoingOrders();
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("user_id", session.getId());
            String strJson = jsonObj.toString();
            String decodeData = AppUtils.decryptString(activity, strJson);
            Call<ResponseBody> call = StringUtils.getApiService().walletTransactionHistory(session.getApiToken(), decodeData);
            new ApiCaller().execute(activity, true, call, new HomeBalanceResponseHandler(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        loadAddresses();
        loadOffers();
    }

    /**
     * Back cannot close it, but a touch outside can. The button reads the rs string resource, then
     * the amount, then "added in wallet". The animation is loaded from the celebration.json asset.
     */
    private void showCreditWalletDialog(String message, String amount) {
        final Dialog dialog = new Dialog(activity, R.style.NewDialog1);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.wallet_creadit_dialog);
        LottieAnimationView animationView = dialog.findViewById(R.id.animation_view);
        animationView.setAnimation("celebration.json");
        TextView txt_message = dialog.findViewById(R.id.txt_message);
        Button btn_amount = dialog.findViewById(R.id.btn_amount);
        btn_amount.setText(getResources().getString(R.string.rs) + " " + amount + " added in wallet");
        txt_message.setText(message);

        // HomeSoundPlaybackRunnable gets this activity and the dialog 1 s after the dialog opens.
        new Handler().postDelayed(new HomeSoundPlaybackRunnable(this, dialog), 1000);
        dialog.show();

    }

    /**
     * Not cancellable; only an "ok" action dismisses it.
     */
    public final void showComingSoonDialog() {
        DialogComingSoon dialog = DialogComingSoon.newInstance();
        dialog.setCancelable(false);
        dialog.listener = new DialogComingSoon.ActionListener() {
            @Override
            public void onAction(String action) {
                if (StringUtils.isNotEmpty(action) && action.equals("ok")) {
                    dialog.dismiss();
                }
            }
        };
        dialog.show(getSupportFragmentManager(), DialogComingSoon.TAG);

    }

    /**
     * Summary prompt for a completed order. Submit goes to HomeDialogButtonListener with both
     * provider ids, and cancel goes to OrderActionClickListener with the order id as an int.
     */
    private void showRatingDialog(String order_id, String order_type, int pharmacy_id, int lab_id) {

        ratingDialog = new Dialog(activity, R.style.NewDialog1);
        ratingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ratingDialog.setCancelable(false);
        ratingDialog.setContentView(R.layout.rating_dialog);
        TextView orderIdTv = ratingDialog.findViewById(R.id.txt_order_id);
        TextView order_typeTv = ratingDialog.findViewById(R.id.txt_order_type);
        Button btn_cancel = ratingDialog.findViewById(R.id.mBtnCancel);
        Button btn_submit = ratingDialog.findViewById(R.id.mBtnRating);
        btn_submit.setOnClickListener(new HomeDialogButtonListener(this, order_id, order_type, pharmacy_id, lab_id));
        btn_cancel.setOnClickListener(new OrderActionClickListener(this, Integer.parseInt(order_id), order_type));
        orderIdTv.setText(order_id);
        order_typeTv.setText(order_type);
        ratingDialog.show();
    }

    /**
     * Detailed feedback dialog. It collects a star rating, checked improvement areas and a
     * free-text suggestion, and posts them as lab feedback when type is "lab" and as pharmacy
     * order feedback otherwise.
     */
    public final void showRatingDialog(final String type, final int orderId, final int providerId) {
        anotherRatingDialog = new Dialog(activity, R.style.NewDialog1);
        anotherRatingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        anotherRatingDialog.setCancelable(false);
        anotherRatingDialog.setContentView(R.layout.another_rating_dialog);

        RatingBar ratingBar = anotherRatingDialog.findViewById(R.id.ratingBar);
        TextView txt_msg = anotherRatingDialog.findViewById(R.id.txt_msg);
        LinearLayout layout_feedbak = anotherRatingDialog.findViewById(R.id.layout_feedbak);
        CheckBox checkOrderProcess = anotherRatingDialog.findViewById(R.id.order_process);
        CheckBox checkAppPerformance = anotherRatingDialog.findViewById(R.id.app_performance);
        CheckBox checkDelivery = anotherRatingDialog.findViewById(R.id.delivery);
        CheckBox checkPostOrderService = anotherRatingDialog.findViewById(R.id.post_order_service);
        CheckBox checkSupport = anotherRatingDialog.findViewById(R.id.support);
        CheckBox checkPacking = anotherRatingDialog.findViewById(R.id.packing);
        EditText edt_message = anotherRatingDialog.findViewById(R.id.edt_msg);
        Button btnSubmit = anotherRatingDialog.findViewById(R.id.btn_submit);

        // Holds the texts of the currently checked boxes. Each box adds its own text when checked
        // and removes it when unchecked.
        final ArrayList<String> selectedItems = new ArrayList<>();
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anotherRatingDialog.dismiss();
                // For example, with Delivery and Packing checked in that order, improve_text is
                // "Delivery,Packing". With nothing checked it is an empty string.
                improveText = Joiner.join(",", selectedItems);
                // Only the exact string "lab" picks the lab endpoint and sends providerId as
                // lab_id. Any other type sends it as pharmacy_id with a different callback and
                // loader flag.
                if (type.equals("lab")) {
                    try {
                        JSONObject jsonObj = new JSONObject();
                        jsonObj.put("user_id", session.getId());
                        jsonObj.put("order_id", orderId);
                        jsonObj.put("lab_id", providerId);
                        jsonObj.put("rating", rating);
                        jsonObj.put("suggestion", edt_message.getText().toString());
                        jsonObj.put("improve_text", improveText);
                        String strJson = jsonObj.toString();
                        Log.e("lab_orderfeedback", "lab_orderfeedback==" + strJson);
                        String decodeData = AppUtils.decryptString(activity, strJson);
                        Call<ResponseBody> call = StringUtils.getApiService().labOrderFeedback(session.getApiToken(), decodeData);
                        apiRequester.execute(activity, true, call, new HomeCallback(ActivityHome.this));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        JSONObject jsonObj = new JSONObject();
                        jsonObj.put("user_id", session.getId());
                        jsonObj.put("order_id", orderId);
                        jsonObj.put("pharmacy_id", providerId);
                        jsonObj.put("rating", rating);
                        jsonObj.put("suggestion", edt_message.getText().toString());
                        jsonObj.put("improve_text", improveText);
                        String strJson = jsonObj.toString();
                        Log.e("strJson", "strJson==" + strJson);
                        String decodeData = AppUtils.decryptString(activity, strJson);
                        Call<ResponseBody> call = StringUtils.getApiService().orderFeedback(session.getApiToken(), decodeData);
                        apiRequester.execute(activity, false, call, new HomeResponseCallback(ActivityHome.this));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Each checkbox turns white when checked and goes back to color_checkbox when unchecked,
        // keeping selectedItems in step with what is ticked.
        checkOrderProcess.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkOrderProcess.setTextColor(getResources().getColor(R.color.white));
                    selectedItems.add(checkOrderProcess.getText().toString());
                } else {
                    checkOrderProcess.setTextColor(getResources().getColor(R.color.color_checkbox));
                    selectedItems.remove(checkOrderProcess.getText().toString());
                }
            }
        });

        checkAppPerformance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkAppPerformance.setTextColor(getResources().getColor(R.color.white));
                    selectedItems.add(checkAppPerformance.getText().toString());
                } else {
                    checkAppPerformance.setTextColor(getResources().getColor(R.color.color_checkbox));
                    selectedItems.remove(checkAppPerformance.getText().toString());
                }
            }
        });

        checkDelivery.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectedItems.add(checkDelivery.getText().toString());
                    checkDelivery.setTextColor(getResources().getColor(R.color.white));

                } else {
                    selectedItems.remove(checkDelivery.getText().toString());
                    checkDelivery.setTextColor(getResources().getColor(R.color.color_checkbox));
                }
            }
        });

        checkPostOrderService.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectedItems.add(checkPostOrderService.getText().toString());
                    checkPostOrderService.setTextColor(getResources().getColor(R.color.white));

                } else {
                    selectedItems.remove(checkPostOrderService.getText().toString());
                    checkPostOrderService.setTextColor(getResources().getColor(R.color.color_checkbox));
                }
            }
        });

        checkSupport.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectedItems.add(checkSupport.getText().toString());
                    checkSupport.setTextColor(getResources().getColor(R.color.white));

                } else {
                    selectedItems.remove(checkSupport.getText().toString());
                    checkSupport.setTextColor(getResources().getColor(R.color.color_checkbox));
                }
            }
        });

        checkPacking.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectedItems.add(checkPacking.getText().toString());
                    checkPacking.setTextColor(getResources().getColor(R.color.white));

                } else {
                    selectedItems.remove(checkPacking.getText().toString());
                    checkPacking.setTextColor(getResources().getColor(R.color.color_checkbox));
                }
            }
        });

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean isPressed) {


                // rating is recorded before the clamp below, so it holds the value reported by the
                // bar at this call.
                rating = String.valueOf(ratingBar.getRating());
                // A rating at or below 0.5 is raised to 0.5 so the bar never reads empty.
                if (ratingBar.getRating() <= 0.5) {
                    ratingBar.setRating(0.5f);
                    txt_msg.setText("Not happy need to improve!");
                    layout_feedbak.setAlpha(0.5f);
                } else if (ratingBar.getRating() == 1 || ratingBar.getRating() == 1.5
                        || ratingBar.getRating() == 0.5) {
                    txt_msg.setText("Not happy need to improve!");
                    layout_feedbak.setAlpha(0.5f);
                } else if (ratingBar.getRating() == 2 || ratingBar.getRating() == 2.5
                        || ratingBar.getRating() == 3 || ratingBar.getRating() == 3.5) {
                    layout_feedbak.setAlpha(0.5f);
                    txt_msg.setText("Okay but could be better!");

                } else if (ratingBar.getRating() == 4 || ratingBar.getRating() == 4.5) {
                    layout_feedbak.setAlpha(0.5f);
                    txt_msg.setText("Very happy but could be better!");
                } else {
                    // A full rating only gets its own animation.
                    if (ratingBar.getRating() == 5) {
                        layout_feedbak.setAlpha(0.5f);
                        txt_msg.setText("Excellent!");
                        StringUtils.fadeIn(layout_feedbak, 1000);
                    }
                    return;
                }
                // Fades the feedback area in over 1000 ms after its alpha was set to 0.5.
                StringUtils.fadeIn(layout_feedbak, 1000);
            }
        });

        // The detailed dialog only appears once the summary dialog is no longer showing; otherwise
        // it is dismissed at once.
        if (ratingDialog.isShowing())
            anotherRatingDialog.dismiss();
        else
            anotherRatingDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Cancels pending slides, unbinds the views and releases the coin player, before the activity
     * is torn down.
     */
    @Override
    public void onDestroy() {
        if (handler != null && autoSlideRunnable != null) {
            handler.removeCallbacks(autoSlideRunnable);
        }
        if (unbinder != null)
            unbinder.unbind();
        if (coinPlayer != null)
            coinPlayer.release();
        super.onDestroy();
    }

    /**
     * Stops auto-sliding while the screen is not in front; onResume restarts it.
     */
    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(autoSlideRunnable);
    }

    @Override
    public void onResume() {
        // Any open detailed rating dialog is closed when the screen comes back. A signed-in user's
        // addresses are reloaded, which also refreshes the banners and the city title.
        super.onResume();
        if (anotherRatingDialog.isShowing())
            anotherRatingDialog.dismiss();

        if (!TextUtils.isEmpty(session.getId())) {
            loadAddresses();
        }

        // Restarts auto-sliding 3 s after resuming; after that, page selections reschedule it
        // every 2 s.
        handler.postDelayed(autoSlideRunnable, 3000);

        StringUtils.isNotEmpty(session.getDefaultAddress());

    }


    /**
     * Stops the coin sound when the screen is no longer visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        coinPlayer.stop();
    }

}
