package app.listeners;

import android.view.View;

import com.torvozo.myhealthchart.activities.ActivityAddDisease;

import health.prescription.ReportItem;

import org.json.JSONArray;

// location: app/listeners/RemoveDiseaseClickListener.java
/**
 * Handles the click on the remove (delete) icon for an existing disease report item.
 * Removes the view from the layout and marks the report ID for deletion.
 */
public class RemoveDiseaseClickListener implements View.OnClickListener {

    public final ActivityAddDisease disease;
    public final View view;
    public final ReportItem item;

    public RemoveDiseaseClickListener(ActivityAddDisease disease, View view, ReportItem item) {
        this.disease = disease;
        this.view = view;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        int index = disease.mLinearEditDataReport.indexOfChild(view);
        JSONArray deletedReports = disease.deletedReports;
        if (deletedReports != null) {
            deletedReports.put(item.getId());
            disease.mLinearEditDataReport.removeViewAt(index);
        }
    }
}
