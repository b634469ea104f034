/*
 * Holds one entry of a lab package list as Gson parses it, mapping the server's capitalised keys
 * to fields. Unlike most models here it has setters, so code can overwrite the name, prices and
 * test-location strings after parsing. Those changes affect only this object.
 */
package app.pharmacy.order.detail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LabPackage implements Serializable {

    /**
     * IDs are ints, so an id sent as a fractional number fails the parse, and an absent id reads
     * 0.
     */
    @SerializedName("LabReportPackageID")
    private int labReportPackageId;
    @SerializedName("LabID")
    private int labId;
    @SerializedName("PackageName")
    private String packageName;
    @SerializedName("PackagePrice")
    private String packagePrice;
    @SerializedName("PackageOfferPrice")
    private String packageOfferPrice;
    /**
     * The lab and home values are kept as raw strings, and callers compare the text themselves.
     */
    @SerializedName("can_be_tested_at_lab")
    private String canBeTestedAtLab;
    @SerializedName("can_be_tested_at_home")
    private String canBeTestedAtHome;

    public String getCanBeTestedAtHome() {
        return canBeTestedAtHome;
    }

    public String getCanBeTestedAtLab() {
        return canBeTestedAtLab;
    }

    public int getLabReportPackageId() {
        return labReportPackageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackageOfferPrice() {
        return packageOfferPrice;
    }

    public String getPackagePrice() {
        return packagePrice;
    }

    public void setCanBeTestedAtHome(String canBeTestedAtHome) {
        this.canBeTestedAtHome = canBeTestedAtHome;
    }

    public void setCanBeTestedAtLab(String canBeTestedAtLab) {
        this.canBeTestedAtLab = canBeTestedAtLab;
    }

    public void setLabReportPackageId(int labReportPackageId) {
        this.labReportPackageId = labReportPackageId;
    }

    public void setPackageOfferPrice(String packageOfferPrice) {
        this.packageOfferPrice = packageOfferPrice;
    }

    public void setPackagePrice(String packagePrice) {
        this.packagePrice = packagePrice;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
