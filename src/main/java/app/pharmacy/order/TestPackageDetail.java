/*
 * Gson fills a package's detail with the total test price, the included tests, sample text,
 * precautions and a source string. It has the same shape as TestPackage but its own item type,
 * TestDetailItem. Lists from the two classes therefore cannot be mixed.
 */
package app.pharmacy.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TestPackageDetail implements Serializable {

    @SerializedName("total_test_price")
    private String totalTestPrice;

    /**
     * An empty list by default, so getIncludedTest returns a list when the key is missing.
     */
    @SerializedName("included_test")
    private List<TestDetailItem> includedTest = new ArrayList<TestDetailItem>();

    @SerializedName("test_samples")
    private String testSamples;

    @SerializedName("test_precautions")
    private String testPrecautions;

    public List<TestDetailItem> getIncludedTest() {
        return includedTest;
    }

    public String getTestSamples() {
        return testSamples;
    }

    public String getTotalTestPrice() {
        return totalTestPrice;
    }

    /**
     * Declared after the getters but mapped the same way, since field order in a class does not
     * affect Gson.
     */
    @SerializedName("source")
    private String source;

    public String getSource() {
        return source;
    }

    /**
     * Inner item type holding one test's name and price as strings.
     */
    public class TestDetailItem implements Serializable {
        @SerializedName("test_name")
        private String testName;

        @SerializedName("test_price")
        private String testPrice;

        public String getTestName() {
            return testName;
        }

        public String getTestPrice() {
            return testPrice;
        }
    }

}
