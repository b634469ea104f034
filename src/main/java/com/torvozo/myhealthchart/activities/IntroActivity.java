/*
 * Runs the onboarding pager and reports the device's progress to the server. The pager shows one
 * page per introPages entry. Selecting the second or third page posts a request through
 * postGetStarted, which picks the callback by step number. Next and verify are handed to their own
 * listener classes along with this activity. Every request body comes from requestData, built from
 * the ANDROID_ID that onCreate reads once.
 */
package com.torvozo.myhealthchart.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torvozo.myhealthchart.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

import app.listeners.IntroApiCallback;
import app.listeners.IntroGetStartedCallback;
import app.listeners.IntroGetStartedListener;
import app.listeners.IntroNextClickListener;
import app.listeners.IntroVerifyClickListener;
import app.network.api.ApiCaller;
import app.pharmacy.order.SessionPreferences;
import app.support.AppUtils;
import image.picker.StringUtils;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * The intro slides. Next pages through them and on the last one posts get_started and opens home;
 * verify opens the mobile sign-in. Reaching the second and third slide posts get_started_one and
 * get_started_two, skip posts get_started_skip and opens home.
 */
public class IntroActivity extends BaseActivity {

    public static final String TAG = IntroActivity.class.getSimpleName();

    public Context context;
    public SessionPreferences prefManager;
    public View overlayView;
    public ViewPager viewPager;
    /** Title and text of each slide. */
    public List<int[]> introPages = Arrays.asList(
            new int[]{R.string.sa_intro_title_1, R.string.sa_intro_text_1},
            new int[]{R.string.sa_intro_title_2, R.string.sa_intro_text_2},
            new int[]{R.string.sa_intro_title_3, R.string.sa_intro_text_3});
    /**
     * Set once in onCreate from Settings.Secure.ANDROID_ID, before any listener that calls
     * requestData can fire.
     */
    public String deviceUniqueId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        context = this;
        prefManager = new SessionPreferences(this);
        deviceUniqueId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        overlayView = findViewById(R.id.overlayView);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The count follows introPages, but the step checks in onPageSelected use fixed
                // positions 1 and 2, so inserting a slide shifts which page sends which request.
                return introPages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the inflated page itself as the key object, so an
                // identity comparison is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // attachToRoot is false so the page comes back without a parent, and the addView
                // below attaches it exactly once.
                View page = LayoutInflater.from(context).inflate(R.layout.intro_slide, container, false);
                ((TextView) page.findViewById(R.id.slideTitle)).setText(introPages.get(position)[0]);
                ((TextView) page.findViewById(R.id.slideText)).setText(introPages.get(position)[1]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The key object is the page view, so removing it undoes the addView in
                // instantiateItem.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position 0 sends nothing. Every later selection of page 1 or 2, including
                // swiping back to it, sends its request again.
                if (position == 1) {
                    postGetStarted(StringUtils.getApiService().getStartedOne(requestData()), 1);
                } else if (position == 2) {
                    postGetStarted(StringUtils.getApiService().getStartedTwo(requestData()), 2);
                }
            }
        });
        findViewById(R.id.btnNext).setOnClickListener(new IntroNextClickListener(this));
        findViewById(R.id.btnVerify).setOnClickListener(new IntroVerifyClickListener(this));
        findViewById(R.id.btnSkip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip passes step 3, which postGetStarted routes to IntroGetStartedListener. Home
                // opens and the intro finishes without waiting for the reply.
                postGetStarted(StringUtils.getApiService().getStartedSkip(requestData()), 3);
                startActivity(new Intent(getApplicationContext(), ActivityHome.class));
                finish();
            }
        });
    }

    /** The encrypted {device_unique_id} that every get_started route takes. */
    public String requestData() {
        JSONObject json = new JSONObject();
        try {
            json.put("device_unique_id", deviceUniqueId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If put threw, the body is still sent, built from "{}".
        return AppUtils.decryptString(context, json.toString());
    }

    public void postGetStarted(Call<ResponseBody> call, int step) {
        // Step 1 goes to IntroApiCallback and step 2 to IntroGetStartedCallback. Any other number,
        // such as the skip's 3, goes to IntroGetStartedListener.
        if (step == 1) {
            new ApiCaller().execute(context, false, call, new IntroApiCallback(this));
        } else if (step == 2) {
            new ApiCaller().execute(context, false, call, new IntroGetStartedCallback(this));
        } else {
            new ApiCaller().execute(context, false, call, new IntroGetStartedListener(this));
        }
    }
}
