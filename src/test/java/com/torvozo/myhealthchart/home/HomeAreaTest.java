/*
 * Tests the home dashboard and the screens reached from it, including announcements,
 * notifications, wallet, referrals, contact and problem reports, coupons, city choice and order
 * rating, each against the backend. signIn starts the backend, signs a user in and resets
 * PharmaApp's static store, items and count, so settings or cities loaded in one test cannot leak
 * into the next. Tests seed backend tables or state helpers, start activities through start, and
 * poll with waitFor until the screen shows the backend data. Navigation is checked from the
 * intents Robolectric records as started; some tests then build the next activity from that intent
 * to follow the flow.
 */
package com.torvozo.myhealthchart.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.torvozo.myhealthchart.PharmaApp;
import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.activities.ActivityAnnouncementDetails;
import com.torvozo.myhealthchart.activities.ActivityAnnouncementList;
import com.torvozo.myhealthchart.activities.ActivityContactUs;
import com.torvozo.myhealthchart.activities.ActivityHome;
import com.torvozo.myhealthchart.activities.ActivityNotification;
import com.torvozo.myhealthchart.activities.ActivityProfile;
import com.torvozo.myhealthchart.activities.ActivityReferEarn;
import com.torvozo.myhealthchart.activities.ActivityReferralUsers;
import com.torvozo.myhealthchart.activities.ActivityReportProblem;
import com.torvozo.myhealthchart.activities.ActivitySelectCity;
import com.torvozo.myhealthchart.activities.ActivityWallet;
import com.torvozo.myhealthchart.activities.CouponActivity;
import com.torvozo.myhealthchart.dialogs.DialogChangeCity;
import com.torvozo.myhealthchart.dialogs.DialogComingSoon;
import com.torvozo.myhealthchart.dialogs.DialogNoInternet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;


import app.pharmacy.location.SettingsResponse;
import app.support.AppPreferences;
import com.torvozo.myhealthchart.account.AccountTestSupport;
import backend.Backend;
import backend.Json;
import backend.State;
import hostservices.ShadowFirebaseMessaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.torvozo.myhealthchart.account.AccountTestSupport.waitFor;
import static com.torvozo.myhealthchart.account.AccountTestSupport.layout;
import static com.torvozo.myhealthchart.account.AccountTestSupport.text;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home and its content screens, each driven through the app's own screens against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseMessaging.class, instrumentedPackages = "com.google.firebase.messaging")
public class HomeAreaTest {

    /**
     * Started fresh in signIn for each test.
     */
    private Backend backend;
    private Context app;
    /**
     * Id of the signed-in user; every seeded row is keyed to it.
     */
    private int uid;

    @Before
    public void signIn() {
        backend = AccountTestSupport.start();
        app = RuntimeEnvironment.getApplication();
        uid = Json.integer(AccountTestSupport.signedInUser(backend, "9876500001", "Asha Rao"), "user_id", 0);
        // the app's process-wide state starts as in a fresh process
        PharmaApp.store = new SettingsResponse();
        PharmaApp.items.clear();
        PharmaApp.count = 0;
    }

    // ---- helpers (the host's part only) ----

    /** No validated connection: the app's network check fails. */
    private void offline() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Gives the active network an empty capabilities object, so the app's check sees no
        // validated connection.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() runs create, start and resume, so the screen's first requests have been sent
        // when it is returned.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private <T extends Activity> T start(Class<T> cls) {
        // Uses an explicit intent for the class when the test has no extras to pass.
        return start(cls, new Intent(app, cls));
    }

    private static int rows(RecyclerView list) {
        // Counts 0 while no adapter is set, so waitFor conditions can poll before the list is
        // bound.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static RecyclerView superList(Activity a, int id) {
        // The SuperRecyclerView wraps the RecyclerView that holds the rows, so row counts and
        // holders come from the inner list.
        return ((com.torvozo.myhealthchart.superrecyclerview.SuperRecyclerView) a.findViewById(id)).getRecyclerView();
    }

    private void defaultAddress(String city) {
        // Stored with default "true", so home treats it as the user's default address and shows
        // its city; user_id is written as a string here.
        backend.state.table(State.ADDRESSES).insert(Json.obj("user_id", String.valueOf(uid), "name", "Home",
                "mobileno", "9876500001", "blockno", "12", "streetname", "MG Road", "city", city, "pincode", "380009",
                "locality", "Navrangpura", "address", "", "landmark", "", "latitude", 23.03, "longitude", 72.56,
                "default", "true", "is_order_medicine_allow", 1, "is_lab_order_allow", 1));
    }

    private JsonObject order(String status, double amount) {
        // Every order gets the same order number; its status decides where it shows, as an ongoing
        // card or as a delivered order awaiting a rating.
        return backend.state.table(State.ORDERS).insert(Json.obj("user_id", uid, "order_number", "HR1001",
                "order_status", status, "pharmacy_id", 2, "payment_status", "unpaid", "order_amount", amount));
    }

    private static Dialog latestDialog() {
        // Robolectric's latest shown dialog, which may be any dialog the screen has opened.
        return ShadowDialog.getLatestDialog();
    }

    // ---- 1. home dashboard ----

    @Test
    public void dashboardShowsWalletOngoingOrdersCityAndBanners() {
        defaultAddress("Ahmedabad");
        // A credit of 120 and a debit of 20 leave 100, which home shows as text ending in
        // "100.00"; endsWith ignores any currency prefix.
        backend.state.walletCredit(uid, 120, "Referral bonus");
        backend.state.walletDebit(uid, 20, "Order HR0999");
        // An order with this status is the one ongoing card expected below.
        order("Packing Order", 400);
        ActivityHome home = start(ActivityHome.class);
        // Settings loaded, the main layout visible and the wallet text set all arrive
        // asynchronously, so the wait covers all three.
        waitFor(() -> PharmaApp.store.getData() != null && home.findViewById(R.id.layout_main).getVisibility() == View.VISIBLE
                && text(home, R.id.txt_wallet_amount).endsWith("100.00"));
        assertEquals("Ahmedabad", text(home, R.id.mTxtDeliveryLocation));
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_ongoing).getVisibility());
        androidx.viewpager2.widget.ViewPager2 ongoing = home.findViewById(R.id.mViewPagerOrder);
        waitFor(() -> ongoing.getAdapter() != null && ongoing.getAdapter().getItemCount() > 0);   // its own request
        assertEquals(1, ongoing.getAdapter().getItemCount());
        // These values come from the settings response loaded for the default city.
        assertEquals(1, PharmaApp.store.getData().getLabAllow());
        assertEquals(2, PharmaApp.store.getData().getSliders().size());
        View banners = home.findViewById(R.id.mViewPager);   // the stand-in's banner images load
        waitFor(() -> {
            // Layout runs on every poll, because banner pages and their images only appear after
            // the pager is laid out and the images have loaded.
            layout(home.getWindow().getDecorView());
            android.widget.ImageView banner = banners.findViewById(R.id.imageView);
            return banner != null && banner.getDrawable() != null;
        });
        // The default address's name is saved to preferences as home loads it.
        assertEquals("Home", new AppPreferences(app).getDefaultAddressName());
    }

    // ---- 2. home navigation ----

    @Test
    public void menuTilesCardsAndContactLinkOpenTheirScreens() {
        defaultAddress("Ahmedabad");
        ActivityHome home = start(ActivityHome.class);
        waitFor(() -> PharmaApp.store.getData() != null && home.findViewById(R.id.layout_main).getVisibility() == View.VISIBLE);
        RecyclerView menu = home.findViewById(R.id.mRvMenu);
        // Laying out the decor view binds the menu tiles to view holders so they can be clicked by
        // position.
        layout(home.getWindow().getDecorView());
        // The menu has eight tiles; tile 6 opens announcements and tile 7 opens contact us.
        assertEquals(8, rows(menu));
        // a long press on the first tile no longer crashes
        menu.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        menu.findViewHolderForAdapterPosition(6).itemView.performClick();
        assertEquals(ActivityAnnouncementList.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        menu.findViewHolderForAdapterPosition(7).itemView.performClick();
        assertEquals(ActivityContactUs.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.mLinearContactUs).performClick();
        assertEquals(ActivityContactUs.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.card_wallet).performClick();
        assertEquals(ActivityWallet.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.mIvNotification).performClick();
        assertEquals(ActivityNotification.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- 3. delivery city: no default city -> city dialog -> city selection -> home shows the city ----

    @Test
    public void noDefaultCityAsksForOneAndHomeShowsThePickedCity() throws InterruptedException {
        org.robolectric.android.controller.ActivityController<ActivityHome> controller =
                Robolectric.buildActivity(ActivityHome.class).setup();
        ActivityHome home = controller.get();
        Thread.sleep(1500);   // the replies to onCreate's and onResume's address requests both wait to be run
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag(DialogChangeCity.TAG) != null
                && !PharmaApp.items.isEmpty());
        // Although two address replies arrive with no default, the city dialog is added exactly
        // once.
        assertEquals(1, home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DialogChangeCity).count());
        DialogChangeCity dialog = (DialogChangeCity) home.getSupportFragmentManager().findFragmentByTag(DialogChangeCity.TAG);
        dialog.getView().findViewById(R.id.mBtnSelect).performClick();
        Intent pick = AccountTestSupport.started(home);
        assertEquals(ActivitySelectCity.class.getName(), pick.getComponent().getClassName());
        ActivitySelectCity select = start(ActivitySelectCity.class, pick);
        int surat = 0;
        while (!PharmaApp.items.get(surat).getName().equals("Surat")) surat++;
        // Calls the selection handler directly with a null view and the found position.
        select.onItemClick(null, surat);
        select.findViewById(R.id.mBtnNext).performClick();
        // Confirming the city finishes the selection screen once its request has been answered.
        waitFor(select::isFinishing);
        // Home shows the new city only after a pause and resume, so the test drives that cycle
        // itself.
        controller.pause().resume();
        waitFor(() -> text(home, R.id.mTxtDeliveryLocation).equals("Surat"));
        // With a city now set, the city dialog is gone.
        assertNull(home.getSupportFragmentManager().findFragmentByTag(DialogChangeCity.TAG));
    }

    // ---- 13. coming-soon dialog: a module switched off in the city ----

    @Test
    public void moduleOffInTheCityShowsComingSoon() {
        defaultAddress("Vadodara");   // the catalogue opens no lab module in Vadodara
        ActivityHome home = start(ActivityHome.class);
        waitFor(() -> PharmaApp.store.getData() != null);
        home.findViewById(R.id.mCVLabOrder).performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag(DialogComingSoon.TAG) != null);
        // No activity was started: the coming-soon dialog stood in for the lab screen.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    // ---- 4. rating a delivered order ----

    @Test
    public void ratingPopupRatesTheDeliveredOrder() {
        defaultAddress("Ahmedabad");
        // A delivered order with no feedback yet makes home show the rating popup for it.
        JsonObject delivered = order("Delivered", 300);
        ActivityHome home = start(ActivityHome.class);
        waitFor(() -> home.ratingDialog != null && home.ratingDialog.isShowing());
        // The popup shows the delivered order's id.
        assertEquals(Json.str(delivered, "id"), ((TextView) home.ratingDialog.findViewById(R.id.txt_order_id)).getText().toString());
        home.ratingDialog.findViewById(R.id.mBtnRating).performClick();
        // The first popup's button opens a second dialog, which holds the rating bar and the
        // improvement options.
        Dialog rate = home.anotherRatingDialog;
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(4f);
        rate.findViewById(R.id.delivery).performClick();
        rate.findViewById(R.id.btn_submit).performClick();
        // Feedback starts at 0, so a value above 0 means the rating request has reached the row.
        waitFor(() -> Json.number(delivered, "order_feedback", 0) > 0);
        assertEquals(4.0, Json.number(delivered, "order_feedback", 0), 0.01);
        // The chosen option is stored as the improvement text next to the 4-star rating.
        assertEquals("Delivery", Json.str(delivered, "improve_text"));
    }

    // ---- 5. announcements ----

    @Test
    public void announcementsListOpensDetailWithTitleAndDates() {
        ActivityAnnouncementList list = start(ActivityAnnouncementList.class);
        RecyclerView rv = superList(list, R.id.mRvAnnouncement);
        waitFor(() -> rows(rv) > 0);
        layout(list.getWindow().getDecorView());
        // The click goes to the row's inner item layout, which holds the listener, not to the
        // row's root view.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mLinearItem).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        ActivityAnnouncementDetails details = start(ActivityAnnouncementDetails.class, detail);
        assertEquals(list.announcements.get(0).getTitle(), text(details, R.id.mTxtTitle));
        // The detail screen puts a fixed prefix before the offer dates.
        assertTrue(text(details, R.id.mTxtDate).startsWith("Offer start from "));
    }

    // ---- 6. notifications: paging stops at the last page; clear all ----

    @Test
    public void notificationsPageUntilTheLastPageThenClear() {
        for (int i = 1; i <= 12; i++) backend.state.notify(uid, "Order update " + i, "Your order moved on", i == 12 ? 7 : null);
        ActivityNotification screen = start(ActivityNotification.class);
        RecyclerView rv = superList(screen, R.id.mRvNotification);
        // The first page holds 10 of the 12 notifications, newest first, so the last one created
        // comes first.
        waitFor(() -> rows(rv) == 10);
        assertEquals("Order update 12", screen.notifications.get(0).getTitle());
        assertNotNull(screen.mRvNotification.onMoreListener);
        // Calls the load-more listener directly to ask for the second page, which brings the total
        // to 12.
        screen.mRvNotification.onMoreListener.onLoadMore(10, 1, 9);
        waitFor(() -> rows(rv) == 12);
        assertNull(screen.mRvNotification.onMoreListener);   // page 2 of 2: no more requests
        screen.findViewById(R.id.mTxtClearAll).performClick();
        ((androidx.appcompat.app.AlertDialog) latestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Both the backend table and the list must be empty: the clear reached the server and the
        // screen dropped its rows.
        waitFor(() -> backend.state.table(State.NOTIFICATIONS).where("user_id", uid).isEmpty() && rows(rv) == 0);
    }

    @Test
    public void leavingNotificationsWhileTheyLoadIsNoCrash() {
        backend.state.notify(uid, "Welcome", "Thanks for joining", null);
        synchronized (backend) {   // the stand-in answers only once the screen is gone
            Robolectric.buildActivity(ActivityNotification.class).setup().pause().stop().destroy();
        }
        // A second screen then loads normally, so the first screen's late reply left nothing
        // broken.
        ActivityNotification again = start(ActivityNotification.class);
        waitFor(() -> again.notifications.size() == 1);
    }

    // ---- 12. offline retry ----

    @Test
    public void offlineNotificationsRetryLoadsOnceOnline() {
        // Set before the screen starts, so its first load meets no connection and shows the
        // no-internet dialog.
        offline();
        ActivityNotification screen = start(ActivityNotification.class);
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(DialogNoInternet.TAG);
        assertNotNull(dialog);
        AccountTestSupport.start();
        // Signs the user in again and seeds one notification, so the retry has something to load.
        uid = Json.integer(AccountTestSupport.signedInUser(backend, "9876500001", "Asha Rao"), "user_id", 0);
        backend.state.notify(uid, "Welcome", "Thanks for joining", null);
        // Retry reloads the screen, and the wait below sees the single seeded notification.
        dialog.getView().findViewById(R.id.mBtnRetry).performClick();
        waitFor(() -> screen.notifications.size() == 1);
    }

    // ---- 7. wallet ----

    @Test
    public void walletShowsBalanceAndSignedTransactions() {
        backend.state.walletCredit(uid, 50, "Referral bonus");
        // 50 credited less 12.5 debited leaves 37.50, shown after a space.
        backend.state.walletDebit(uid, 12.5, "Order HR1001");
        ActivityWallet wallet = start(ActivityWallet.class);
        RecyclerView rv = wallet.findViewById(R.id.mRvTransaction);
        waitFor(() -> rows(rv) == 2);
        assertTrue(text(wallet, R.id.mTxtWalletAmount).endsWith(" 37.50"));
        layout(wallet.getWindow().getDecorView());
        // The debit, recorded second, is at position 0 and its amount starts with a minus sign.
        assertTrue(((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mTxtAmount)).getText().toString().startsWith("- "));
    }

    // ---- 8. refer and earn ----

    @Test
    public void referEarnShowsInvitedUsersAndOpensTheirList() {
        JsonObject friend = backend.state.table(State.USERS).insert(Json.obj("mobile_number", "9876500002", "name", "Ravi",
                "profile_image", "", "user_code", "RAVI01"));
        backend.state.table("referrals").insert(Json.obj("user_id", uid, "invited_user_id",
                Json.integer(friend, "user_id", 0), "date", State.now()));
        defaultAddress("Ahmedabad");   // refer and earn is open in Ahmedabad
        ActivityHome home = start(ActivityHome.class);
        waitFor(() -> PharmaApp.store.getData() != null);
        // The user area on home opens the profile, and refer and earn is opened from there.
        home.findViewById(R.id.mLinearUserData).performClick();
        ActivityProfile profile = start(ActivityProfile.class, AccountTestSupport.started(home));
        profile.findViewById(R.id.txtReferEarn).performClick();
        ActivityReferEarn refer = start(ActivityReferEarn.class, AccountTestSupport.started(profile));
        waitFor(() -> refer.referralUsers.size() == 1);
        assertTrue(refer.inviteShareMsg.contains("HR1001"));   // the user's own code, in the share text
        assertEquals("HR1001", text(refer, R.id.mTxtReferCode));
        // The invited-user count shows the single seeded referral.
        assertEquals("1 users", text(refer, R.id.mTxtUserCount));
        refer.findViewById(R.id.mLinearReferralUsers).performClick();
        Intent users = shadowOf(refer).getNextStartedActivity();
        assertEquals(ActivityReferralUsers.class.getName(), users.getComponent().getClassName());
        ActivityReferralUsers list = start(ActivityReferralUsers.class, users);
        // The referral users screen lists that one invited user.
        assertEquals(1, rows(superList(list, R.id.mRvReferralUsers)));
    }

    // ---- 9. contact us ----

    @Test
    public void contactUsSendsTheMessage() {
        ActivityContactUs contact = start(ActivityContactUs.class);
        ((EditText) contact.findViewById(R.id.mEdtDescription)).setText("The app shows the wrong city on home");
        // Sending posts the report and finishes the screen once the reply comes.
        contact.findViewById(R.id.mBtnSend).performClick();
        waitFor(contact::isFinishing);
        JsonObject report = backend.state.table("contact_reports").all().get(0);
        // The report carries the signed-in user's e-mail with the typed description.
        assertEquals("asha@example.com", Json.str(report, "email"));
        assertEquals("The app shows the wrong city on home", Json.str(report, "description"));
    }

    @Test
    public void contactUsRefusesAShortMessage() {
        ActivityContactUs contact = start(ActivityContactUs.class);
        ((EditText) contact.findViewById(R.id.mEdtDescription)).setText("help");
        contact.findViewById(R.id.mBtnSend).performClick();
        // Drains the main looper so the validation error is set before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The short text is rejected: an error shows on the field, the screen stays open and
        // nothing is stored.
        assertNotNull(((TextInputLayout) contact.findViewById(R.id.mTilDescription)).getError());
        assertFalse(contact.isFinishing());
        assertTrue(backend.state.table("contact_reports").all().isEmpty());
    }

    // ---- 10. report a problem: the e-mail prompt saves the e-mail, then the report is sent ----

    @Test
    public void reportProblemSavesEmailThenSendsTheReport() {
        // Empties the e-mail in the backend and in the saved session, so the screen has to ask for
        // one.
        backend.state.user(uid).addProperty("email", "");
        new AppPreferences(app).saveUser(String.valueOf(uid), "Asha Rao", "", "9876500001", "", "1990-04-12",
                "HR1001", "user", "2");
        // The order id and type extras are copied into the report row.
        Intent intent = new Intent(app, ActivityReportProblem.class).putExtra("order_id", "17").putExtra("type", "medicin");
        ActivityReportProblem report = start(ActivityReportProblem.class, intent);
        // The e-mail prompt opens on its own when the screen starts, because no e-mail is on file.
        waitFor(() -> latestDialog() != null && latestDialog().isShowing());
        Dialog prompt = latestDialog();
        ((EditText) prompt.findViewById(R.id.mEdtEmail)).setText("asha.rao@example.com");
        prompt.findViewById(R.id.mBtnSend).performClick();
        // The prompt saves the e-mail to preferences and to the backend user before the report is
        // written.
        waitFor(() -> "asha.rao@example.com".equals(new AppPreferences(app).getEmail()));
        assertEquals("asha.rao@example.com", Json.str(backend.state.user(uid), "email"));
        ((EditText) report.findViewById(R.id.mEdtDescription)).setText("Two strips were missing from the box");
        report.findViewById(R.id.mBtnSend).performClick();
        waitFor(report::isFinishing);
        JsonObject row = backend.state.table("contact_reports").all().get(0);
        // The report row keeps the order id from the intent and the e-mail from the prompt.
        assertEquals("17", Json.str(row, "order_id"));
        assertEquals("asha.rao@example.com", Json.str(row, "email"));
    }

    // ---- 11. coupons ----

    @Test
    public void couponIsAppliedToTheOrderAndReturned() {
        // A 500 order awaiting payment, the order the coupon is applied to.
        JsonObject order = order("Payment Pending", 500);
        Intent intent = new Intent(app, CouponActivity.class).putExtra("order_id", Json.str(order, "id"))
                .putExtra("order_type", "medicine");
        CouponActivity coupons = start(CouponActivity.class, intent);
        RecyclerView rv = coupons.findViewById(R.id.mRvCoupon);
        waitFor(() -> rows(rv) > 0);
        // For a medicine order no coupon whose code starts with LAB is listed.
        assertTrue(coupons.coupons.stream().noneMatch(c -> c.getCode().startsWith("LAB")));
        int welcome = 0;
        while (!coupons.coupons.get(welcome).getCode().equals("WELCOME50")) welcome++;
        layout(coupons.getWindow().getDecorView());
        rv.scrollToPosition(welcome);
        // Scrolling moves the list only on the next layout, so it is laid out again before the
        // holder at that position is fetched.
        layout(coupons.getWindow().getDecorView());
        rv.findViewHolderForAdapterPosition(welcome).itemView.findViewById(R.id.btn_apply).performClick();
        waitFor(coupons::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(coupons).getResultCode());
        assertEquals("WELCOME50", shadowOf(coupons).getResultIntent().getStringExtra("couponCode"));
        // The result carries the code and its value, formatted with two decimals.
        assertEquals("50.00", shadowOf(coupons).getResultIntent().getStringExtra("couponValue"));
        // Applying also wrote the code to the stored order.
        assertEquals("WELCOME50", Json.str(order, "coupon_code"));
    }
}
