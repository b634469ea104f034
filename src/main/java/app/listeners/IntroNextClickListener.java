/*
 * Moves the intro pager forward one page per click and, past the last page, ends the intro. Each
 * click dims the overlay, fades it in over 500 ms and installs an IntroPageTransformer before the
 * page change. On the last page it queues a get-started request carrying the device id, logs a
 * "Skip Button Pressed" event to both analytics calls, opens ActivityHome and finishes the intro.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.activities.ActivityHome;
import com.torvozo.myhealthchart.activities.IntroActivity;

import org.json.JSONException;
import org.json.JSONObject;

import image.picker.StringUtils;
import app.network.api.ApiCaller;
import app.support.AppUtils;
import retrofit2.Call;
import okhttp3.ResponseBody;

public final class IntroNextClickListener implements View.OnClickListener {

    public final IntroActivity activity;

    public IntroNextClickListener(IntroActivity introActivity) {
        this.activity = introActivity;
    }

    @Override
    public final void onClick(View view) {
        IntroActivity introActivity = this.activity;
        introActivity.overlayView.setBackgroundColor(introActivity.getResources().getColor(R.color.black_alpha));
        introActivity.overlayView.animate().alpha(1.0f).setDuration(500L);
        introActivity.viewPager.setPageTransformer(false, new IntroPageTransformer(introActivity));
        // With 3 pages, a click on index 1 gives 2, below 3, so the pager moves; on index 2 it
        // gives 3 and the intro ends.
        int currentItem = introActivity.viewPager.getCurrentItem() + 1;
        if (currentItem < introActivity.introPages.size()) {
            introActivity.viewPager.setCurrentItem(currentItem);
        } else {
            try {
                JSONObject json = new JSONObject();
                json.put("device_unique_id", introActivity.deviceUniqueId);
                Log.e("get_started", "get_started==" + json.toString());
                String decryptString = AppUtils.decryptString(introActivity.context, json.toString());
                Call<ResponseBody> call = StringUtils.getApi().getStarted(decryptString);
                // The request is queued without waiting; the home screen opens and the activity
                // finishes right after, even if building the JSON failed.
                new ApiCaller().execute(introActivity.context, true, call, new IntroStatusCallback(introActivity));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppUtils.logEvent(introActivity.getApplicationContext(), "Skip Button Pressed", "IntroActivity");
            AppUtils.logFirebaseEvent(introActivity.getApplicationContext(), "Skip Button Pressed", "IntroActivity");
            introActivity.startActivity(new Intent(introActivity.getApplicationContext(), ActivityHome.class));
            introActivity.finish();
        }
    }
}
