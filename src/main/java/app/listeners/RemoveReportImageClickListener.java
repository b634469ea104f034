/*
 * Removes one report row from the add-disease screen, along with its image URI when it has one.
 * The row's position among mLinearReport's children is used as its index into reportImageUris, so
 * both must stay in the same order.
 */
package app.listeners;

import android.view.View;

import com.torvozo.myhealthchart.activities.ActivityAddDisease;

public class RemoveReportImageClickListener implements View.OnClickListener {

    public final ActivityAddDisease activity;
    public final View reportView;

    public RemoveReportImageClickListener(ActivityAddDisease activity, View reportView) {
        this.activity = activity;
        this.reportView = reportView;
    }

    @Override
    public void onClick(View v) {
        int index = activity.mLinearReport.indexOfChild(reportView);

        // A row with no matching list entry still has its view removed; for example, with 3 rows
        // and 2 URIs, tapping the third row (index 2) removes only the view.
        if (activity.reportImageUris != null &&
                !activity.reportImageUris.isEmpty() &&
                index < activity.reportImageUris.size()) {
            activity.reportImageUris.remove(index);
        }

        activity.mLinearReport.removeViewAt(index);
    }
}
