/*
 * Holds the full description of a single lab package, read by Gson from the data of
 * LabPackageDetailResponse. It shares the capitalised package keys with LabPackage and adds text
 * for precautions, description and samples, plus a list of included tests. Getters expose the
 * values, and three setters let callers replace the name, precautions and sample list.
 */
package app.pharmacy.order.detail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LabPackageDetail implements Serializable {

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
    @SerializedName("package_precautions")
    private String packagePrecautions;
    @SerializedName("about")
    private String about;
    @SerializedName("package_benefit")
    private String packageBenefit;
    @SerializedName("sample_list")
    private String sampleList;
    @SerializedName("CreatedOn")
    private String createdOn;
    @SerializedName("CreatedBy")
    private String createdBy;
    @SerializedName("ModifiedOn")
    private String modifiedOn;
    @SerializedName("ModifiedBy")
    private String modifiedBy;
    @SerializedName("isActive")
    private int isActive;
    @SerializedName("no_of_test_covered_count")
    private int noOfTestCoveredCount;
    /**
     * Starts as an empty list, so a reply without included_test gives an empty list to iterate
     * rather than null.
     */
    @SerializedName("included_test")
    private List<IncludedTest> includedTest = new ArrayList<>();

    public String getAbout() {
        return about;
    }

    public List<IncludedTest> getIncludedTest() {
        return includedTest;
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

    public String getSampleList() {
        return sampleList;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPackagePrecautions(String packagePrecautions) {
        this.packagePrecautions = packagePrecautions;
    }

    public void setSampleList(String sampleList) {
        this.sampleList = sampleList;
    }

    /**
     * One test inside the package. As a non-static inner class, each instance holds a reference to
     * an enclosing LabPackageDetail, so Java serialization of a test also writes its package, and
     * that outer class must be Serializable for this to succeed.
     */
    public class IncludedTest implements Serializable {
        @SerializedName("test_name")
        private String testName;
        @SerializedName("test_sample")
        private String testSample;
        @SerializedName("test_precaution")
        private String testPrecaution;

        public String getTestName() {
            return testName;
        }
    }
}
