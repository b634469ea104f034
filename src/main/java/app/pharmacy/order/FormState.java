/*
 * Holds the values a user enters while building a lab order, as public fields that screens read
 * and write directly. It implements Serializable, so Java serialization writes the whole object,
 * including the nested Lab, LabPackage, LabPackageDetail and Prescription. Those nested types must
 * be serializable as well. Most text fields start as empty strings and the two price fields start
 * as "0", so a read before any input usually meets a value rather than null.
 */
package app.pharmacy.order;

import app.pharmacy.order.detail.Lab;
import app.pharmacy.order.detail.LabPackage;
import app.pharmacy.order.detail.LabPackageDetail;
import app.pharmacy.order.detail.Prescription;

import java.io.Serializable;

public class FormState implements Serializable {
    public Lab lab = new Lab();
    public LabPackage labPackage = new LabPackage();
    public LabPackageDetail labPackageDetail = new LabPackageDetail();
    public Prescription prescription = new Prescription();

    public String name = "";
    public String email = "";
    public String city = "";
    public String phone = "";
    public String pincode = "";
    public String landmark = "";
    public String note = "";

    public String slot = "";
    public String remarks = "";

    // Lab order: "package", "prescription" or "quote"; the placed (or quoted) order's id; where
    // the sample is taken ("home"/"lab") with its pickup charge; the price; the pickup address.
    public String orderType = "";
    public String orderId = "";
    public String testAt = "";
    /**
     * Prices are stored as strings holding numbers, and "0" is the default rather than empty so
     * that an untouched price is still a valid number.
     */
    public String priceForSamplePickup = "0";
    public String orderPrice = "0";
    public String addressId = "";
    public String address = "";

    /**
     * Unlike the other strings this field has no default and stays null until setText is called.
     */
    public String text;

    public void setText(String text) {
        this.text = text;
    }

    public void setCity(String city) {

    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setName(String name) {

    }

    public void setEmail(String email) {

    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
