/*
 * Plays ActivityHome's coinPlayer. When playback completes, it stops the player and dismisses and
 * cancels the given dialog, so the dialog stays up for the length of the sound.
 */
package app.listeners;

import android.app.Dialog;
import android.media.MediaPlayer;

import com.torvozo.myhealthchart.activities.ActivityHome;

public class HomeSoundPlaybackRunnable implements Runnable {

    public final ActivityHome home;
    public final Dialog dialog;

    @Override
    public void run() {
        home.coinPlayer.start();
        home.coinPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                home.coinPlayer.stop();
                mp.stop();
                dialog.dismiss();
                dialog.cancel();
            }
        });
    }

    public HomeSoundPlaybackRunnable(ActivityHome home, Dialog dialog) {
        this.home = home;
        this.dialog = dialog;
    }
}
