/*
 * Implements the change-city dialog callback type for the home screen. It holds final references
 * to the home activity and the dialog, both set once in the constructor.
 */
package app.listeners;

import com.torvozo.myhealthchart.activities.ActivityHome;
import com.torvozo.myhealthchart.dialogs.DialogChangeCity;

public class HomeCityDialogListener implements DialogChangeCity.ChangeCityListener {

    public final ActivityHome activity;
    public final DialogChangeCity dialogChangeCity;


    public HomeCityDialogListener(ActivityHome activity, DialogChangeCity dialogChangeCity) {
        this.activity = activity;
        this.dialogChangeCity = dialogChangeCity;
    }
}
