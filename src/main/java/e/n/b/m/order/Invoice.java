/*
 * Pairs an id with an invoice string from a PharmacyOrder's invoice_image list. Only the string
 * has a getter.
 */
package e.n.b.m.order;

import com.google.gson.annotations.SerializedName;

public class Invoice {
    @SerializedName("id")
    private String id;
    @SerializedName("invoice")
    private String invoice;

    public String getInvoice() {
        return invoice;
    }
}
