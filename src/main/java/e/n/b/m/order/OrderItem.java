/*
 * Holds one entry of PharmacyOrder's manual_order list, with its category, product, company,
 * image, price and quantity as strings.
 */
package e.n.b.m.order;

import com.google.gson.annotations.SerializedName;

public class OrderItem {
    @SerializedName("id")
    private String id;
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("category_id")
    private String categoryId;
    @SerializedName("category_name")
    private String categoryName;
    @SerializedName("product")
    private String product;
    /**
     * Quantity and price are strings as sent, so computing a line total means parsing both first.
     * A missing or non-numeric value fails at that step.
     */
    @SerializedName("qty")
    private String qty;
    @SerializedName("date")
    private String date;
    @SerializedName("image")
    private String image;
    @SerializedName("price")
    private String price;
    @SerializedName("company_name")
    private String companyName;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getProduct() {
        return product;
    }

    public String getQty() {
        return qty;
    }
}
