/*
 * Holds the package attached to a LabOrder and accepts two sets of keys: lower-case ones (name,
 * price, precaution) and capitalised ones (PackageName, PackagePrice, package_precautions). Each
 * key fills only its own field, and each getter returns only its own field, with no fallback
 * between them. Callers must read whichever pair the server actually sent.
 */
package app.pharmacy.order.detail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PackageInfo implements Serializable {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("price")
    private String price;
    @SerializedName("precaution")
    private String precaution;
    /**
     * can_be_tested_at is a single string, and two further keys below hold separate lab and home
     * strings. All three are filled independently.
     */
    @SerializedName("can_be_tested_at")
    private String canBeTestedAt;
    /**
     * The wildcard element type gives callers no type to rely on. Gson fills such a list with its
     * own generic values rather than a model class.
     */
    @SerializedName("include_test")
    private List<?> includeTest = new ArrayList<>();
    @SerializedName("LabReportPackageID")
    private int labReportPackageId;
    @SerializedName("PackageName")
    private String packageName;
    @SerializedName("PackagePrice")
    private String packagePrice;
    @SerializedName("package_precautions")
    private String packagePrecautions;
    @SerializedName("about")
    private String about;
    @SerializedName("benefit")
    private String benefit;
    @SerializedName("package_benefit")
    private String packageBenefit;
    @SerializedName("PackageOfferPrice")
    private String packageOfferPrice;
    @SerializedName("can_be_tested_at_lab")
    private String canBeTestedAtLab;
    @SerializedName("can_be_tested_at_home")
    private String canBeTestedAtHome;
    /**
     * isActive is a string here, while LabPackageDetail maps the same key to an int.
     */
    @SerializedName("isActive")
    private String isActive;
    @SerializedName("no_of_test_covered_count")
    private int noOfTestCoveredCount;
    @SerializedName("currency")
    private String currency;
    @SerializedName("sample_list")
    private String sampleList;

    public String getAbout() {
        return about;
    }

    public String getCanBeTestedAt() {
        return canBeTestedAt;
    }

    public String getCanBeTestedAtHome() {
        return canBeTestedAtHome;
    }

    public String getCanBeTestedAtLab() {
        return canBeTestedAtLab;
    }

    public int getLabReportPackageId() {
        return labReportPackageId;
    }

    public String getName() {
        return name;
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

    public String getPackagePrecautions() {
        return packagePrecautions;
    }

    public String getPrecaution() {
        return precaution;
    }

    public String getPrice() {
        return price;
    }

    public String getSampleList() {
        return sampleList;
    }
}
