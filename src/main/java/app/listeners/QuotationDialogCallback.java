package app.listeners;

import com.torvozo.myhealthchart.activities.ActivityLabSelectForPrescription;
import com.torvozo.myhealthchart.dialogs.DialogQuotation;

/**
 * Only stores the activity, the quotation dialog and the current string. No callback body is
 * defined in this class.
 */
public class QuotationDialogCallback implements DialogQuotation.QuotationListener {
    public final ActivityLabSelectForPrescription activity;
    public final DialogQuotation quotation;
    public final String currentString;

    public QuotationDialogCallback(ActivityLabSelectForPrescription activity, DialogQuotation quotation, String currentString) {
        this.activity = activity;
        this.quotation = quotation;
        this.currentString = currentString;
    }

}
