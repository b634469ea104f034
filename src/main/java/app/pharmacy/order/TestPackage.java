/*
 * Gson fills one test package with its total price, where it can be tested, sample and precaution
 * text, and a list of included tests. Being Serializable, the whole package, including its inner
 * TestPackageItem entries, can go through Java serialization together.
 */
package app.pharmacy.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TestPackage implements Serializable {

    @SerializedName("total_price")
    private String totalPrice;

    @SerializedName("can_be_tested_at")
    private String canBeTestedAt;

    /**
     * Starts as an empty list so that getIncludedTest returns a list when the reply omits
     * included_test.
     */
    @SerializedName("included_test")
    private List<TestPackageItem> includedTest = new ArrayList<TestPackageItem>();

    @SerializedName("test_samples")
    private String testSamples;

    @SerializedName("test_precautions")
    private String testPrecautions;

    public String getCanBeTestedAt() {
        return canBeTestedAt;
    }

    public List<TestPackageItem> getIncludedTest() {
        return includedTest;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    /**
     * One included test's name and price, both strings as sent; as an inner class, each item keeps
     * a reference to its package.
     */
    public class TestPackageItem implements Serializable {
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
