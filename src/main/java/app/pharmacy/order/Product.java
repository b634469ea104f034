/*
 * Gson fills one product with an id, name, company, quantity and MRP price. The initial values of
 * zero and empty strings mean a reply that omits those keys still leaves non-null text.
 */
package app.pharmacy.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Product implements Serializable {

    @SerializedName("id")
    private int id = 0;

    @SerializedName("name")
    private String name = "";

    @SerializedName("company_name")
    private String companyName = "";

    @SerializedName("quantity")
    private int quantity = 0;

    @SerializedName("mrp")
    private String mrp = "";

    public String getCompanyName() {
        return companyName;
    }

    public String getMrp() {
        return mrp;
    }

    public String getName() {
        return name;
    }
}
