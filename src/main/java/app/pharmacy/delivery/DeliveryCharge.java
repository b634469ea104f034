/*
 * Gson model of one delivery charge option with its id, type, price, unit and time, all kept as
 * unparsed strings; time has no getter and the public selected flag is set by other code.
 */
package app.pharmacy.delivery;

import com.google.gson.annotations.SerializedName;

public class DeliveryCharge {
    
    @SerializedName("delivery_charges_id")
    private String deliveryChargesId;
    @SerializedName("delivery_type")
    private String deliveryType;
    @SerializedName("delivery_price")
    private String deliveryPrice;
    @SerializedName("unit")
    private String unit;
    @SerializedName("time")
    private String time;
    
    /**
     * No serialized name, so Gson fills this only from a literal "selected" key; otherwise it
     * stays false after parsing.
     */
    public boolean selected = false;
    
    
    public String getDeliveryChargesId() {
        return deliveryChargesId;
    }

    public String getDeliveryPrice() {
        return deliveryPrice;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getUnit() {
        return unit;
    }
}
