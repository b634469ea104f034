/*
 * Looks up every view of the lab order detail screen once, when the layout is inflated, and keeps
 * them in final fields so the screen can show, hide and fill them without repeated searches.
 * inflate builds the view tree with no parent and passes its root to the private constructor,
 * which finds each child by id. The included progress layout gets its own holder, ProgressLayout,
 * which finds its bar inside that include. getRoot returns the tree's top view for the activity to
 * use as its content.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvozo.myhealthchart.R;

/**
 * Views of activity_lab_order_detail (ActivityLabOrderDetail), looked up once.
 */
public final class LabOrderDetailBinding {
    /**
     * The inflated layout's top view, which getRoot returns; every other field is found inside it.
     */
    public final View rootView;
    /**
     * A holder for the included progress layout rather than the bare view, so the bar is reached
     * as layoutProgress.progressBar.
     */
    public final ProgressLayout layoutProgress;
    public final Button btnCancelOrder;
    public final Button btnDial;
    public final Button btnInvoice;
    public final Button btnOrderAction;
    public final Button btnPayNow;
    public final Button btnApplyCoupon;
    public final Button btnReports;
    public final LinearLayout cardWallet;
    public final LinearLayout layoutAmount;
    public final LinearLayout layoutNotes;
    public final LinearLayout layoutPackage;
    public final LinearLayout layoutPrescriptionFiles;
    public final LinearLayout layoutPrice;
    public final LinearLayout layoutRating;
    public final LinearLayout layoutRefund;
    public final LinearLayout layoutRefundDetails;
    public final LinearLayout layoutRefundInfo;
    public final LinearLayout layoutRejected;
    public final LinearLayout layoutRejectedInfo;
    public final LinearLayout layoutWallet;
    public final LinearLayout layoutContent;
    public final RecyclerView recyclerPrescriptions;
    public final RecyclerView recyclerSummary;
    public final TextView textNetAmount;
    public final TextView textOrderAmount;
    public final TextView txtLabAddress;
    public final TextView txtLabName;
    public final TextView txtNetPayable;
    public final TextView txtOrderNumber;
    public final TextView txtPackageDescription;
    public final TextView txtPackagePrice;
    public final TextView txtPackageType;
    public final TextView txtPaidVia;
    public final TextView txtPatientName;
    public final TextView txtPaymentLabel;
    public final TextView txtPrescriptionDesc;
    public final TextView txtPrescriptionName;
    public final TextView txtPrescriptionNote;
    public final TextView txtRating;
    public final TextView txtRefundAmount;
    public final TextView txtRefundCharge;
    public final TextView txtRefundDate;
    public final TextView txtRefundMode;
    public final TextView txtRefundTotal;
    public final TextView txtRejectedReason;
    public final TextView txtSampleCollection;
    public final TextView txtStatus;
    public final TextView txtTotalAmount;
    public final TextView txtTransactionTime;
    public final TextView txtUserAddress;
    public final TextView txtWalletAmount;
    public final TextView txtWalletDeduction;

    /** The included progress layout. */
    public static final class ProgressLayout {
        public final View rootView;
        public final ProgressBar progressBar;

        /**
         * Searches only within the include's root, so the match comes from that include and not
         * from another part of the screen. If the include lacks the id layoutProgress, rootView is
         * null and this lookup throws NullPointerException.
         */
        ProgressLayout(View rootView) {
            this.rootView = rootView;
            this.progressBar = rootView.findViewById(R.id.progressBar);
        }
    }

    /**
     * Private, so instances come only from inflate. Each lookup runs once, against the finished
     * tree, so their order does not matter. An id missing from the layout leaves its field null,
     * and a view of another type makes that assignment throw ClassCastException.
     */
    private LabOrderDetailBinding(View root) {
        rootView = root;
        layoutProgress = new ProgressLayout(root.findViewById(R.id.layoutProgress));
        btnCancelOrder = root.findViewById(R.id.btnCancelOrder);
        btnDial = root.findViewById(R.id.btnDial);
        btnInvoice = root.findViewById(R.id.btnInvoice);
        btnOrderAction = root.findViewById(R.id.btnOrderAction);
        btnPayNow = root.findViewById(R.id.btnPayNow);
        btnApplyCoupon = root.findViewById(R.id.btnApplyCoupon);
        btnReports = root.findViewById(R.id.btnReports);
        cardWallet = root.findViewById(R.id.cardWallet);
        layoutAmount = root.findViewById(R.id.layoutAmount);
        layoutNotes = root.findViewById(R.id.layoutNotes);
        layoutPackage = root.findViewById(R.id.layoutPackage);
        layoutPrescriptionFiles = root.findViewById(R.id.layoutPrescriptionFiles);
        layoutPrice = root.findViewById(R.id.layoutPrice);
        layoutRating = root.findViewById(R.id.layoutRating);
        layoutRefund = root.findViewById(R.id.layoutRefund);
        layoutRefundDetails = root.findViewById(R.id.layoutRefundDetails);
        layoutRefundInfo = root.findViewById(R.id.layoutRefundInfo);
        layoutRejected = root.findViewById(R.id.layoutRejected);
        layoutRejectedInfo = root.findViewById(R.id.layoutRejectedInfo);
        layoutWallet = root.findViewById(R.id.layoutWallet);
        layoutContent = root.findViewById(R.id.layoutContent);
        recyclerPrescriptions = root.findViewById(R.id.recyclerPrescriptions);
        recyclerSummary = root.findViewById(R.id.recyclerSummary);
        textNetAmount = root.findViewById(R.id.textNetAmount);
        textOrderAmount = root.findViewById(R.id.textOrderAmount);
        txtLabAddress = root.findViewById(R.id.txtLabAddress);
        txtLabName = root.findViewById(R.id.txtLabName);
        txtNetPayable = root.findViewById(R.id.txtNetPayable);
        txtOrderNumber = root.findViewById(R.id.txtOrderNumber);
        txtPackageDescription = root.findViewById(R.id.txtPackageDescription);
        txtPackagePrice = root.findViewById(R.id.txtPackagePrice);
        txtPackageType = root.findViewById(R.id.txtPackageType);
        txtPaidVia = root.findViewById(R.id.txtPaidVia);
        txtPatientName = root.findViewById(R.id.txtPatientName);
        txtPaymentLabel = root.findViewById(R.id.txtPaymentLabel);
        txtPrescriptionDesc = root.findViewById(R.id.txtPrescriptionDesc);
        txtPrescriptionName = root.findViewById(R.id.txtPrescriptionName);
        txtPrescriptionNote = root.findViewById(R.id.txtPrescriptionNote);
        txtRating = root.findViewById(R.id.txtRating);
        txtRefundAmount = root.findViewById(R.id.txtRefundAmount);
        txtRefundCharge = root.findViewById(R.id.txtRefundCharge);
        txtRefundDate = root.findViewById(R.id.txtRefundDate);
        txtRefundMode = root.findViewById(R.id.txtRefundMode);
        txtRefundTotal = root.findViewById(R.id.txtRefundTotal);
        txtRejectedReason = root.findViewById(R.id.txtRejectedReason);
        txtSampleCollection = root.findViewById(R.id.txtSampleCollection);
        txtStatus = root.findViewById(R.id.txtStatus);
        txtTotalAmount = root.findViewById(R.id.txtTotalAmount);
        txtTransactionTime = root.findViewById(R.id.txtTransactionTime);
        txtUserAddress = root.findViewById(R.id.txtUserAddress);
        txtWalletAmount = root.findViewById(R.id.txtWalletAmount);
        txtWalletDeduction = root.findViewById(R.id.txtWalletDeduction);
    }

    /**
     * With a null parent, the inflater creates no LayoutParams from the root's layout_ attributes.
     * The caller receives the new tree and is the one that attaches it.
     */
    public static LabOrderDetailBinding inflate(LayoutInflater inflater) {
        return new LabOrderDetailBinding(inflater.inflate(R.layout.activity_lab_order_detail, null, false));
    }

    /**
     * Returns the same view on every call, since the tree is built only once, in inflate.
     */
    public View getRoot() {
        return rootView;
    }
}
