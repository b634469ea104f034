/*
 * Removes one prescription image row from the add-disease screen together with its URI, matching
 * the two by position.
 */
package app.listeners;

import android.net.Uri;
import android.view.View;

import com.torvozo.myhealthchart.activities.ActivityAddDisease;

import java.util.List;

public class RemovePrescriptionClickListener implements View.OnClickListener {
    public final ActivityAddDisease disease;
    public final View prescriptionView;

    public RemovePrescriptionClickListener(ActivityAddDisease disease, View prescriptionView) {
        this.disease = disease;
        this.prescriptionView = prescriptionView;
    }

    @Override
    public void onClick(View view) {
        // The row's index is taken at click time, so the view must still be a child of
        // mLinearPrescription.
        int prescriptionIndex = disease.mLinearPrescription.indexOfChild(prescriptionView);

        List<Uri> uris = disease.prescriptionImageUris;
        // The URI at that index is removed only when the list is long enough. If it is not, the
        // row view is still removed.
        if (uris != null && !uris.isEmpty() && prescriptionIndex < uris.size()) {
            uris.remove(prescriptionIndex);
        }

        disease.mLinearPrescription.removeViewAt(prescriptionIndex);

    }
}
