/*
 * One treatment record with its patient, hospital and doctor details and two attached lists,
 * report items and prescription items. Gson fills it from JSON, and it also crosses Android
 * components as a Parcel: writeToParcel writes eleven strings, the two typed lists, then the date,
 * and the Parcel constructor reads them back in that exact order. The nested ReportItem and
 * PrescriptionItem classes must themselves be parcelable, since their CREATORs rebuild each list
 * element.
 */
package health.prescription;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PrescriptionRecord implements Parcelable {

    /**
     * Static field Android uses to unparcel the class; newArray supports arrays of records.
     */
    public static final Parcelable.Creator<PrescriptionRecord> CREATOR = new Parcelable.Creator<PrescriptionRecord>() {
        @Override
        public PrescriptionRecord createFromParcel(Parcel source) {
            return new PrescriptionRecord(source);
        }

        @Override
        public PrescriptionRecord[] newArray(int size) {
            return new PrescriptionRecord[size];
        }
    };
    @SerializedName("id")
    private String id;
    /**
     * The JSON key is spelled "treatement_name" and must match the incoming JSON exactly for Gson
     * to fill this field.
     */
    @SerializedName("treatement_name")
    private String treatmentName;
    @SerializedName("family_member_id")
    private String familyMemberId;
    @SerializedName("patient_name")
    private String patientName;
    @SerializedName("hospital_name")
    private String hospitalName;
    /**
     * caseNumber, symptoms, doctorRemark, nextAppointment and date have no getters here but still
     * travel through the Parcel.
     */
    @SerializedName("case_number")
    private String caseNumber;
    @SerializedName("doctor_name")
    private String doctorName;
    @SerializedName("symptoms")
    private String symptoms;
    @SerializedName("doctor_remark")
    private String doctorRemark;
    @SerializedName("next_appointment")
    private String nextAppointment;
    @SerializedName("disease_date")
    private String diseaseDate;
    @SerializedName("report_list")
    private List<ReportItem> reportList = null;
    @SerializedName("prescription_list")
    private List<PrescriptionItem> prescriptionList = null;
    @SerializedName("date")
    private String date;

    /**
     * Order here mirrors writeToParcel: adding or moving a field on one side without the other
     * misreads every value after it.
     */
    public PrescriptionRecord(Parcel parcel) {
        this.id = parcel.readString();
        this.treatmentName = parcel.readString();
        this.familyMemberId = parcel.readString();
        this.patientName = parcel.readString();
        this.hospitalName = parcel.readString();
        this.caseNumber = parcel.readString();
        this.doctorName = parcel.readString();
        this.symptoms = parcel.readString();
        this.doctorRemark = parcel.readString();
        this.nextAppointment = parcel.readString();
        this.diseaseDate = parcel.readString();
        // createTypedArrayList uses each element class's CREATOR; a list written as null comes
        // back null rather than empty.
        this.reportList = parcel.createTypedArrayList(ReportItem.CREATOR);
        this.prescriptionList = parcel.createTypedArrayList(PrescriptionItem.CREATOR);
        this.date = parcel.readString();
    }

    public String getDiseaseDate() {
        return diseaseDate;
    }

    public String getDoctorName() {
        return doctorName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getFamilyMemberId() {
        return familyMemberId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getId() {
        return id;
    }

    public String getPatientName() {
        return patientName;
    }

    public List<PrescriptionItem> getPrescriptionList() {
        return prescriptionList;
    }

    public List<ReportItem> getReportList() {
        return reportList;
    }

    public String getTreatmentName() {
        return treatmentName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.treatmentName);
        dest.writeString(this.familyMemberId);
        dest.writeString(this.patientName);
        dest.writeString(this.hospitalName);
        dest.writeString(this.caseNumber);
        dest.writeString(this.doctorName);
        dest.writeString(this.symptoms);
        dest.writeString(this.doctorRemark);
        dest.writeString(this.nextAppointment);
        dest.writeString(this.diseaseDate);
        // Lists go after the eleven strings and before date; a null list is written as a -1 length
        // marker.
        dest.writeTypedList(this.reportList);
        dest.writeTypedList(this.prescriptionList);
        dest.writeString(this.date);
    }
}
