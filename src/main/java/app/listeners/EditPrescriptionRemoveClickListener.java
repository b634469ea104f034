/*
 * Removes one prescription row from the disease edit screen and records that prescription's id in
 * the activity's deletedPrescriptions. The row view and its PrescriptionItem are captured when the
 * listener is built, with one listener per row.
 */
package app.listeners;

import android.view.View;

import com.torvozo.myhealthchart.activities.ActivityAddDisease;

import health.prescription.PrescriptionItem;

public class EditPrescriptionRemoveClickListener implements View.OnClickListener {
    public final ActivityAddDisease disease;
    public final View prescriptionView;
    public final PrescriptionItem prescriptionItem;

    public EditPrescriptionRemoveClickListener(ActivityAddDisease disease, View prescriptionView, PrescriptionItem prescriptionItem) {
        this.disease = disease;
        this.prescriptionView = prescriptionView;
        this.prescriptionItem = prescriptionItem;
    }

    @Override
    public void onClick(View view) {

        // The index is looked up at click time rather than stored, because removing earlier rows
        // shifts the later ones down.
        int index = disease.mLinearEditDataPrescription.indexOfChild(prescriptionView);
        // The id is recorded and the row removed only when deletedPrescriptions is non-null;
        // otherwise the click has no effect.
        if (disease.deletedPrescriptions != null) {
            disease.deletedPrescriptions.put(prescriptionItem.getId());
            disease.mLinearEditDataPrescription.removeViewAt(index);
        }
    }
}
