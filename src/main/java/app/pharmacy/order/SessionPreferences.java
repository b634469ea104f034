/*
 * Stores a single boolean under the key "check" in the private preferences file "first". isChecked
 * reads it and returns true when it was never written. setChecked writes it through the shared
 * editor.
 */
package app.pharmacy.order;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionPreferences {

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public SessionPreferences(Context context) {
        preferences = context.getSharedPreferences("first", Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.apply();
    }

    public boolean isChecked() {
        return preferences.getBoolean("check", true);
    }

    public void setChecked(boolean isChecked) {
        editor.putBoolean("check", isChecked);
        // commit writes synchronously on the calling thread, so the value is saved before the
        // method returns.
        editor.commit();
    }
}
