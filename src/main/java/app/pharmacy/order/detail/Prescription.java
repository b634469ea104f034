/*
 * Holds one prescription as Gson reads it from JSON, with its files in two forms: a list of
 * PrescriptionFile objects and a plain list of strings. The getters return the stored list objects
 * themselves, not copies. The setters replace the id, the name and the string list.
 */
package app.pharmacy.order.detail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Prescription implements Serializable {
    @SerializedName("lab_prescription_id")
    private String labPrescriptionId;
    @SerializedName("user_id")
    private int userId;
    @SerializedName("prescription_name")
    private String prescriptionName;
    @SerializedName("prescription_note")
    private String prescriptionNote;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("files")
    private List<PrescriptionFile> files = null; // Prescription file
    @SerializedName("prescription_files")
    private List<String> prescriptionFiles = null;

    public List<PrescriptionFile> getFiles() {
        return this.files;
    }

    public String getCreatedAt() {
        return this.createdAt;
    }

    public String getLabPrescriptionId() {
        return this.labPrescriptionId;
    }

    public List<String> getPrescriptionFiles() {
        return this.prescriptionFiles;
    }

    public String getPrescriptionName() {
        return this.prescriptionName;
    }

    public String getPrescriptionNote() {
        return this.prescriptionNote;
    }

    public void setLabPrescriptionId(String labPrescriptionId) {
        this.labPrescriptionId = labPrescriptionId;
    }

    public void setPrescriptionFiles(List<String> prescriptionFiles) {
        this.prescriptionFiles = prescriptionFiles;
    }

    public void setPrescriptionName(String prescriptionName) {
        this.prescriptionName = prescriptionName;
    }
}
