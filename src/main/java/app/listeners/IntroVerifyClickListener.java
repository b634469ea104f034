/*
 * Leaves the intro for mobile verification: it clears the prefManager checked flag, starts
 * ActivityVerifyMobile with "screen" set to the intro's TAG, then finishes the intro so Back does
 * not return to it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.torvozo.myhealthchart.activities.ActivityVerifyMobile;
import com.torvozo.myhealthchart.activities.IntroActivity;

public final class IntroVerifyClickListener implements View.OnClickListener {

    public final IntroActivity activity;

    public IntroVerifyClickListener(IntroActivity introActivity) {
        this.activity = introActivity;
    }

    @Override
    public final void onClick(View view) {
        IntroActivity introActivity = this.activity;
        introActivity.prefManager.setChecked(false);
        introActivity.startActivity(new Intent(introActivity.getApplicationContext(), ActivityVerifyMobile.class).putExtra("screen", IntroActivity.TAG));
        introActivity.finish();
    }
}
