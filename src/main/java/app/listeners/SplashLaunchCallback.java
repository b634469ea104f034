/*
 * Chooses where the app goes after the splash screen, based on the reply to the launch request.
 * Each route except 401 waits 2000 ms. It then opens IntroActivity if the intro flag is set;
 * otherwise it clears the flag and opens ActivityHome or EnterAsGuestActivity, and finishes the
 * splash. A 200 reply also checks a stored guest marker. 404, other statuses and network errors
 * use only the login state. A 401 reply signs the user out at once with no delay.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.torvozo.myhealthchart.activities.ActivityHome;
import com.torvozo.myhealthchart.activities.ActivitySplash;
import com.torvozo.myhealthchart.activities.EnterAsGuestActivity;
import com.torvozo.myhealthchart.activities.IntroActivity;

import app.network.api.ResponseListener;
import app.pharmacy.order.ApiStatus;
import app.support.AppUtils;
import util.json.JsonUtils;
import image.picker.StringUtils;

public class SplashLaunchCallback implements ResponseListener {
    public final ActivitySplash splashActivity;

    public SplashLaunchCallback(ActivitySplash splashActivity) {
        this.splashActivity = splashActivity;
    }


    @Override
    public void onSuccess(String response) {

        // When JsonUtils.logAndCheck returns false, no navigation is scheduled.
        if (JsonUtils.logAndCheck("app_launch==", response, "app_launch", response)) {
            ApiStatus dataResponse = JsonUtils.fromJson(response, ApiStatus.class);
            if (dataResponse.getStatus() == 200) {
                // new Handler() binds to the calling thread's Looper, so onSuccess must run on a
                // thread that has one, normally the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // On every branch, the intro flag is checked before the login state.
                        if (splashActivity.introPrefs.isChecked()) {
                            Intent mainIntent = new Intent(splashActivity.context, IntroActivity.class);
                            Log.e("IntroActivity", "IntroActivity==");
                            splashActivity.startActivity(mainIntent);
                            splashActivity.finish();
                        } else {
                            splashActivity.introPrefs.setChecked(false);
                            // The "Guest" preferences file holds a "Guest" string. A missing value
                            // reads as empty and counts as not a guest.
                            SharedPreferences sharedPreferences = splashActivity.getSharedPreferences("Guest", Context.MODE_PRIVATE);
                            String guest = sharedPreferences.getString("Guest", "");
                            // Only a user who is neither logged in nor marked as a guest is sent
                            // to EnterAsGuestActivity. Example: isLogin false with guest "Guest"
                            // opens ActivityHome.
                            if (!splashActivity.session.isLogin() && !guest.equals("Guest")) {
                                Log.e("EnterAsGuestActivity", "EnterAsGuestActivity==");
                                splashActivity.startActivity(new Intent(splashActivity.getApplicationContext(), EnterAsGuestActivity.class));
                            } else {
                                Log.e("ActivityHome", "ActivityHome==");
                                splashActivity.startActivity(new Intent(splashActivity.context, ActivityHome.class));
                            }
                            // finish runs after either screen starts, so the splash does not stay
                            // behind it.
                            splashActivity.finish();
                        }
                    }
                }, 2000);
            } else if (dataResponse.getStatus() == 404) {
                // Unlike the 200 branch, this one does not read the guest marker, so a user who is
                // not logged in always gets EnterAsGuestActivity.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (splashActivity.introPrefs.isChecked()) {
                            Intent mainIntent = new Intent(splashActivity.context, IntroActivity.class);
                            splashActivity.startActivity(mainIntent);
                            splashActivity.finish();
                        } else {
                            splashActivity.introPrefs.setChecked(false);
                            if (splashActivity.session.isLogin()) {
                                splashActivity.startActivity(new Intent(splashActivity.context, ActivityHome.class));
                            } else {
                                splashActivity.startActivity(new Intent(splashActivity.getApplicationContext(), EnterAsGuestActivity.class));
                                // The splash is finished before the early return, so it does not stay
                                // on the back stack behind the guest screen.
                                splashActivity.finish();
                                return;
                            }
                            splashActivity.finish();
                        }
                    }
                }, 2000);
            } else if (dataResponse.getStatus() == 401) {
                // Unauthorized: signed out and sent to sign in, as every other screen does on 401.
                AppUtils.showToast(splashActivity.context, dataResponse.getMessage());
                // logoutAndRestart runs immediately, so no delayed navigation is posted for 401.
                AppUtils.logoutAndRestart(splashActivity);
            } else {
                // Any status other than 200, 404 or 401 takes the same route as 404.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (splashActivity.introPrefs.isChecked()) {
                            Intent mainIntent = new Intent(splashActivity.context, IntroActivity.class);
                            splashActivity.startActivity(mainIntent);
                            splashActivity.finish();
                        } else {
                            splashActivity.introPrefs.setChecked(false);
                            if (splashActivity.session.isLogin()) {
                                splashActivity.startActivity(new Intent(splashActivity.context, ActivityHome.class));
                            } else {
                                splashActivity.startActivity(new Intent(splashActivity.getApplicationContext(), EnterAsGuestActivity.class));
                            }
                            splashActivity.finish();
                        }
                    }
                }, 2000);
            }

        }
    }

    /**
     * A failed launch request still moves on from the splash after the error is logged, following
     * the same rule as a 404.
     */
    @Override
    public void onError(String error) {
        if (StringUtils.isNotEmpty(error)) {
            String TAG = ActivitySplash.TAG;
            Log.e(TAG, error);
        }
        // This handler is bound explicitly to the main Looper, so the delayed navigation runs on
        // the UI thread whichever thread reports the error.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (splashActivity.introPrefs.isChecked()) {
                    Intent mainIntent = new Intent(splashActivity.context, IntroActivity.class);
                    splashActivity.startActivity(mainIntent);
                    splashActivity.finish();
                } else {
                    splashActivity.introPrefs.setChecked(false);
                    if (splashActivity.session.isLogin()) {
                        splashActivity.startActivity(new Intent(splashActivity.context, ActivityHome.class));
                    } else {
                        splashActivity.startActivity(new Intent(splashActivity.getApplicationContext(), EnterAsGuestActivity.class));
                    }
                    splashActivity.finish();
                }
            }
        }, 2000);
    }
}
