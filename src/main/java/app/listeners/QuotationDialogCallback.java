/*
 * Implements QuotationListener and only stores the lab selection activity, the quotation dialog
 * and the order id passed in as currentString; it declares no methods of its own.
 */
package app.listeners;

import com.torvozo.myhealthchart.activities.ActivityLabSelectForPrescription;
import com.torvozo.myhealthchart.dialogs.DialogQuotation;

public class QuotationDialogCallback implements DialogQuotation.QuotationListener {
    public final ActivityLabSelectForPrescription activity;
    public final DialogQuotation dialog;
    public final String orderId;

    public QuotationDialogCallback(ActivityLabSelectForPrescription activity, DialogQuotation quotation, String currentString) {
        this.activity = activity;
        this.dialog = quotation;
        this.orderId = currentString;
    }

}
