/*
 * Turns an order-detail reply into screen state on ActivityOrderDetail1 and then starts the
 * follow-up requests. onSuccess checks the raw text with JsonUtils.logAndCheck and parses it into
 * a PharmacyOrderResponse. On status 200 it stores the first data entry as activity.orderDetail
 * and fills the sections in a fixed order: prescription preview, manual item rows with a running
 * total, pharmacy and customer details, status styling, payment and refund panels, action buttons,
 * order type, note, rating and invoice. It then optionally posts an order-status request answered
 * by OrderThankYouCallback, and 50 ms later posts a price request answered by OrderPriceCallback.
 * Status 401 logs the user out. All state read and written lives on the activity passed to the
 * constructor.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.activities.ActivityOrderDetail1;

import org.json.JSONException;
import org.json.JSONObject;

import util.json.JsonUtils;
import e.n.b.m.order.OrderItem;
import e.n.b.m.order.PharmacyOrderResponse;
import app.network.api.ApiCaller;
import app.network.api.ResponseListener;
import app.support.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import image.picker.StringUtils;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * Works only through the activity it was built with, reading and overwriting that activity's
 * public fields and views directly. Because of this, and because it creates a Handler with no
 * arguments, its callbacks have to run on the main thread.
 */
public class OrderDetailLoadCallback implements ResponseListener {

    /**
     * Set once in the constructor. Every view, every order field and the context used for Glide,
     * dialogs and API calls come from this activity.
     */
    public final ActivityOrderDetail1 activity;

    /**
     * Only status 200 and 401 are handled. Any other status leaves the screen as it was, so the
     * progress layout stays in place. Sections are hidden first and shown only when their data is
     * present, so a repeated call does not leave stale panels visible.
     */
    @Override
    public void onSuccess(String response) {
        // Parsing and binding happen only when JsonUtils.logAndCheck returns true; otherwise the
        // screen is left as it was.
        if (JsonUtils.logAndCheck("mycartdetailMultipleManual==", response, "mycartdetailMultipleManual", response)) {
            // Only getStatus, getMessage and the data list of the parsed model are used, and only
            // index 0 of that list.
            PharmacyOrderResponse orderResponse = JsonUtils.fromJson(response, PharmacyOrderResponse.class);

            // The progress layout is swapped for the content layout before the data list is
            // checked. An empty list therefore shows the bare content layout and sends no
            // follow-up requests.
            if (orderResponse.getStatus() == 200) {
                activity.mProgressLayout.setVisibility(View.GONE);
                activity.mLinearContent.setVisibility(View.VISIBLE);

                if (orderResponse.getData().size() > 0) {
                    // Later handlers and listeners read the order from activity.orderDetail, so it
                    // is assigned before any view is bound.
                    activity.orderDetail = orderResponse.getData().get(0);
                    // Payment status and type are copied onto the activity so that code outside
                    // this callback can read them without going through orderDetail.
                    activity.paymentStatus = activity.orderDetail.getPaymentStatus();
                    activity.paymentType = activity.orderDetail.getPaymentType();
                    // When the order number or date is not a valid string, the toolbar keeps
                    // whatever text it already had.
                    if (StringUtils.isValidString(activity.orderDetail.getOrderNumber())) {
                        activity.mTxtToolbarTitle.setText(activity.orderDetail.getOrderNumber());
                    }

                    if (StringUtils.isValidString(activity.orderDetail.getOrderDate())) {
                        activity.mTxtToolbarDateTime.setText(activity.orderDetail.getOrderDate());
                    }

                    // Hidden first and shown again only when at least one prescription document
                    // exists. An order without documents therefore never shows the section.
                    activity.mLinearOrderContent.setVisibility(View.GONE);

                    if (activity.orderDetail.getOrderDetailImage() != null && activity.orderDetail.getOrderDetailImage().size() > 0) {
                        activity.mLinearOrderContent.setVisibility(View.VISIBLE);

                        activity.mTxtPrescriptionName.setText(activity.orderDetail.getPrescriptionName());
                        // The badge shows the total number of documents, including the one in the
                        // preview. For three documents it reads "+3". With exactly one document it
                        // is hidden.
                        if (activity.orderDetail.getOrderDetailImage().size() > 1) {
                            activity.mTxtDocumentCount.setVisibility(View.VISIBLE);
                            activity.mTxtDocumentCount.setText(JsonUtils.startBuilder("+").append(activity.orderDetail.getOrderDetailImage().size()).toString());
                        } else {
                            activity.mTxtDocumentCount.setVisibility(View.GONE);
                        }

                        RequestBuilder<Drawable> manager;

                        // Only the first document decides the preview. The mimetype is compared
                        // case-insensitively, and a PDF shows the bundled pdf_place_holder
                        // drawable instead of loading the file itself.
                        if (activity.orderDetail.getOrderDetailImage().get(0).getMimetype().equalsIgnoreCase("application/pdf")) {
                            manager = Glide.with(activity.context).load(R.drawable.pdf_place_holder);
                        } else {
                            manager = Glide.with(activity.context).load(activity.orderDetail.getOrderDetailImage().get(0).getImage());
                        }


                        // Both branches share the placeholder options from
                        // AppUtils.getPrescriptionPlaceholderOptions and load into the same image
                        // view.
                        manager.apply(AppUtils.getPrescriptionPlaceholderOptions())
                                .into(activity.mIvPrescription);

                        Log.e("getOrderDetailImage", "getOrderDetailImage==" + activity.orderDetail.getOrderDetailImage().get(0).getImage());
                    }


                    // Hidden by default. removeAllViews below clears rows from an earlier call, so
                    // the same items are not added twice.
                    activity.mLinearManualOrderContent.setVisibility(View.GONE);

                    if (activity.orderDetail.getManualOrder() != null && activity.orderDetail.getManualOrder().size() > 0) {
                        activity.mLinearManualOrderContent.removeAllViews();
                        activity.mLinearManualOrderContent.setVisibility(View.VISIBLE);

                        // Sums price times quantity over every item whose price text is non-empty.
                        // For items priced "12.5" at qty "2" and "" at qty "1" the total is 25.0.
                        // Price goes through Double.parseDouble and quantity through
                        // Integer.parseInt, and a non-numeric value throws a NumberFormatException
                        // that nothing in onSuccess catches.
                        double total_price=0;
                        for (int i = 0; i < activity.orderDetail.getManualOrder().size(); i++) {

                            if(!TextUtils.isEmpty(activity.orderDetail.getManualOrder().get(i).getPrice())){
                                total_price=total_price+((Double.parseDouble(activity.orderDetail.getManualOrder().get(i).getPrice())*Integer.parseInt(activity.orderDetail.getManualOrder().get(i).getQty())));
                            }

                            // The item is taken after its price has been added, so it still counts
                            // toward the total when inflation below is skipped.
                            OrderItem orderItem = activity.orderDetail.getManualOrder().get(i);

                            LayoutInflater mInflater = (LayoutInflater) activity.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


                            // If the inflater service is null, this item gets no row, but its
                            // price has already been added to total_price.
                            if (mInflater != null) {

                                final View view = mInflater.inflate(R.layout.view_detail_manual_order, null);
                                ImageView mIvImg = view.findViewById(R.id.mIvImg);
                                // Each row's image gets its own OrderPhotoClickListener bound to
                                // that item.
                                mIvImg.setOnClickListener(new OrderPhotoClickListener(activity, orderItem));

                                if (StringUtils.isValidString(orderItem.getImage())) {

                                    // DiskCacheStrategy.DATA makes Glide cache the original source
                                    // data on disk. Gray is shown while loading, and
                                    // ImageLoadFailListener receives load results. Items with no
                                    // valid image URL show the app logo instead.
                                    RequestBuilder<Drawable> requestBuilder = Glide.with(activity.context)
                                            .load(orderItem.getImage())
                                            .placeholder(R.color.colorGray)
                                            .diskCacheStrategy(DiskCacheStrategy.DATA);

                                    requestBuilder.listener(new ImageLoadFailListener(activity));
                                    requestBuilder.into(mIvImg);
                                } else {
                                    mIvImg.setImageResource(R.drawable.app_logo);
                                }

                                TextView mTxtProductName = view.findViewById(R.id.mTxtProductName);
                                TextView mTxtGanric = view.findViewById(R.id.mTxtGanric);
                                TextView mTxtMedicinePrice = view.findViewById(R.id.mTxtMedicinePrice);
                                TextView mTxtMedicineBrand = view.findViewById(R.id.mTxtMedicineBrand);
                                LinearLayout linManualNote = view.findViewById(R.id.linManualNote);
                                TextView txtNote = view.findViewById(R.id.txtNote);

                                // The row price is price times quantity, formatted to two decimals
                                // with String.format and the default locale. A price of "12.5" at
                                // qty "2" shows "25.00". An empty price hides the field.
                                if(!TextUtils.isEmpty(orderItem.getPrice())){

                                    mTxtMedicinePrice.setVisibility(View.VISIBLE);
                                    mTxtMedicinePrice.setText(String.format("%.2f", 0.0+(Double.parseDouble(orderItem.getPrice())*Integer.parseInt(orderItem.getQty()))));
                                }else {
                                    mTxtMedicinePrice.setVisibility(View.GONE);
                                }
                                // The brand line is shown only for a non-empty company name.
                                if(!TextUtils.isEmpty(orderItem.getCompanyName())){

                                    mTxtMedicineBrand.setVisibility(View.VISIBLE);
                                    mTxtMedicineBrand.setText(orderItem.getCompanyName());
                                }else {
                                    mTxtMedicineBrand.setVisibility(View.GONE);
                                }

                                // The note row appears only while the order is "Packing Order" or
                                // "Checking Order". Its text tells the user whether the item
                                // already has a price or is still waiting for one.
                                if (activity.orderDetail.getOrderStatus().equals("Packing Order") ||
                                        activity.orderDetail.getOrderStatus().equals("Checking Order")) {
                                    linManualNote.setVisibility(View.VISIBLE);

                                    if(!TextUtils.isEmpty(orderItem.getPrice())){
                                        txtNote.setText("Price of medicine may vary from different sellers and manufactures");
                                    }else {
                                        txtNote.setText("Price of this order will be given after pharmacy confirms price");
                                    }

                                } else {
                                    linManualNote.setVisibility(View.GONE);
                                }


                                // Two spaces sit on each side of the X. Product "Paracetamol" at
                                // qty "2" shows "Paracetamol  X  2".
                                mTxtProductName.setText(orderItem.getProduct() + "  X  " + orderItem.getQty());

                                TextView mTxtQty = view.findViewById(R.id.mTxtQty);
                                mTxtQty.setText(orderItem.getQty());
                                Log.i("TAG", "getIs_buy_from_jan_aushadhi-" + activity.orderDetail.getBuyFromJanAushadhi());
                                // The flag is read from the order, not the item, so the generic
                                // label is either shown on every row or hidden on every row. It
                                // appears only when the value equals "1".
                                mTxtGanric.setVisibility(activity.orderDetail.getBuyFromJanAushadhi().equals("1") ? View.VISIBLE : View.GONE);

                                activity.mLinearManualOrderContent.addView(view);
                            }
                        }
                        // The order-price label appears only when some item had a price. The
                        // double is joined as is, so a total of 25.0 reads "Order Price: Rs.25.0".
                        // With no manual items at all this label keeps its earlier visibility.
                        if (total_price > 0) {
                            activity.txtOrderAmountPandding.setVisibility(View.VISIBLE);
                            activity.txtOrderAmountPandding.setText("Order Price: Rs."+total_price);

                        } else {
                            activity.txtOrderAmountPandding.setVisibility(View.GONE);

                        }
                    }

                    //set pharmacy detail
                    if (StringUtils.isValidString(activity.orderDetail.getOriginUserName())) {
                        // The pharmacy name is overwritten only when valid; otherwise the earlier
                        // text remains.
                        activity.mTxtPharmacyName.setText(activity.orderDetail.getOriginUserName());
                    }
                    if (StringUtils.isValidString(activity.orderDetail.getOriginAddress())) {
                        // The address block and the call icon are shown or hidden together, both
                        // keyed on the pharmacy address.
                        activity.linPharmacyAddress.setVisibility(View.VISIBLE);
                        activity.mIvCall.setVisibility(View.VISIBLE);
                        activity.mTxtPharmacyAddress.setText(activity.orderDetail.getOriginAddress());
                    } else {
                        activity.linPharmacyAddress.setVisibility(View.GONE);
                        activity.mIvCall.setVisibility(View.GONE);
                    }


                    //set user detail
                    if (StringUtils.isValidString(activity.orderDetail.getDestinationUserName())) {
                        activity.mTxtUserName.setText(activity.orderDetail.getDestinationUserName());
                    }
                    // Only the first destination address is used. activity.formatAddress is called
                    // twice, once to test the result and once to set it.
                    if (activity.orderDetail.getDestinationAddress() != null && activity.orderDetail.getDestinationAddress().size() > 0) {
                        if (StringUtils.isValidString(activity.formatAddress(activity.orderDetail.getDestinationAddress().get(0)))) {
                            activity.mTxtUserAddress.setText(activity.formatAddress(activity.orderDetail.getDestinationAddress().get(0)));
                        }
                    }

                    // Hidden first, then shown only when neighbour info exists. The info follows
                    // "Received by " in the label.
                    activity.mTxtReceivedBy.setVisibility(View.GONE);
                    if (StringUtils.isValidString(activity.orderDetail.getNeighbourInfo())) {
                        activity.mTxtReceivedBy.setVisibility(View.VISIBLE);
                        activity.mTxtReceivedBy.setText(JsonUtils.startBuilder("Received by ").append(activity.orderDetail.getNeighbourInfo()).toString());
                    }

                    StringUtils.isValidString(activity.orderDetail.getDeliveryType());

                    // The payment reference is shown only when a reference code exists.
                    activity.mTxtPaymentRefrence.setVisibility(View.GONE);
                    if (StringUtils.isValidString(activity.orderDetail.getReferenceCode())) {
                        activity.mTxtPaymentRefrence.setVisibility(View.VISIBLE);
                        activity.mTxtPaymentRefrence.setText(activity.orderDetail.getReferenceCode());
                    }


                    //set order status

                    if (StringUtils.isValidString(activity.orderDetail.getOrderStatus())) {
                        // The raw status text is shown first. The switch below only styles it,
                        // apart from "Delivery Attempted", which is relabelled after the switch.
                        activity.mTxtOrderStatus.setText(activity.orderDetail.getOrderStatus());
                        // Each status picks a background drawable and a text colour. The
                        // prescription note is visible only for "Checking Order" and "Packing
                        // Order". A status not listed keeps its earlier styling and note
                        // visibility.
                        switch (activity.orderDetail.getOrderStatus()) {
                            case "Delivered":
                                activity.linPrescriptionNote.setVisibility(View.GONE);
                                activity.mTxtOrderStatus.setBackground(ContextCompat.getDrawable(activity.context, R.drawable.bg_delivered));
                                activity.mTxtOrderStatus.setTextColor(ContextCompat.getColor(activity.context, R.color.color_Delivered));
                                break;
                            case "Cancelled":
                                activity.linPrescriptionNote.setVisibility(View.GONE);
                                activity.mTxtOrderStatus.setBackground(ContextCompat.getDrawable(activity.context, R.drawable.bg_cancel));
                                activity.mTxtOrderStatus.setTextColor(ContextCompat.getColor(activity.context, R.color.color_cancel));
                                break;
                            case "Out For Delivery":
                                activity.linPrescriptionNote.setVisibility(View.GONE);
                                activity.mTxtOrderStatus.setBackground(ContextCompat.getDrawable(activity.context, R.drawable.bg_pickup));
                                activity.mTxtOrderStatus.setTextColor(ContextCompat.getColor(activity.context, R.color.color_pickup));
                                break;
                            case "Ready For Pickup":
                                activity.linPrescriptionNote.setVisibility(View.GONE);
                                activity.mTxtOrderStatus.setBackground(ContextCompat.getDrawable(activity.context, R.drawable.bg_assigned));
                                activity.mTxtOrderStatus.setTextColor(ContextCompat.getColor(activity.context, R.color.color_assign));
                                break;
                            case "Checking Order":
                                // "Checking Order" is the only case here that also hides the
                                // pending-amount block.
                                activity.linPanddingAmount.setVisibility(View.GONE);
                                activity.linPrescriptionNote.setVisibility(View.VISIBLE);
                                activity.mTxtOrderStatus.setBackground(ContextCompat.getDrawable(activity.context, R.drawable.bg_pending));
                                activity.mTxtOrderStatus.setTextColor(ContextCompat.getColor(activity.context, R.color.color_pending));
                                break;

                            case "Packing Order":
                                activity.linPrescriptionNote.setVisibility(View.VISIBLE);
                                activity.mTxtOrderStatus.setBackground(ContextCompat.getDrawable(activity.context, R.drawable.bg_accept));
                                activity.mTxtOrderStatus.setTextColor(ContextCompat.getColor(activity.context, R.color.color_accept));

                                break;

                            // These three statuses share the reject background and colour.
                            case "Delivery Attempted":
                            case "Rejected":
                            case "Payment Pending":
                                activity.linPrescriptionNote.setVisibility(View.GONE);
                                activity.mTxtOrderStatus.setBackground(ContextCompat.getDrawable(activity.context, R.drawable.bg_reject));
                                activity.mTxtOrderStatus.setTextColor(ContextCompat.getColor(activity.context, R.color.color_reject));

                                break;
                        }
                        // Runs after the switch, so a "Delivery Attempted" order keeps the reject
                        // styling but reads "Return".
                        if (activity.orderDetail.getOrderStatus().equals("Delivery Attempted")) {
                            activity.mTxtOrderStatus.setText("Return");
                        }

                        // The payment branches are tried in order and the first match wins. A
                        // non-empty payment type other than "upi" is checked before the status.
                        // For example, a "cod" order with status "Delivery Attempted" takes this
                        // first branch, not the one below, and shows "Paid via cod".
                        if (!TextUtils.isEmpty(activity.orderDetail.getPaymentType()) && !activity.orderDetail.getPaymentType().equals("upi")) {
                            if (activity.orderDetail.getPaymentType().equals("cod") || activity.orderDetail.getPaymentType().equals("wallet")) {
                                activity.mTxtPaid.setVisibility(View.GONE);
                                // For cod and wallet, the "Paid via" label shows the raw type. The
                                // transaction time is shown only when the order has a datetime.
                                activity.mTxtpaidVia.setVisibility(View.VISIBLE);
                                activity.mTxtpaidVia.setText(JsonUtils.startBuilder("Paid via ").append(activity.orderDetail.getPaymentType()).toString());
                                activity.mTxtTxnNumber.setVisibility(View.VISIBLE);
                                activity.mTxtTxnDate.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(activity.orderDetail.getTransactionDatetime())) {
                                    activity.mTxtTxnDate.setVisibility(View.VISIBLE);
                                    activity.mTxtTxnDate.setText(JsonUtils.startBuilder("Transaction Time ").append(activity.orderDetail.getTransactionDatetime()).toString());
                                } else {
                                    activity.mTxtTxnDate.setVisibility(View.GONE);
                                }
                            } else {

                                // Any other non-upi type only hides the pay button and leaves the
                                // other payment views as they were.
                                activity.mTxtPaid.setVisibility(View.GONE);
                            }

                        } else if (activity.orderDetail.getOrderStatus().equals("Delivery Attempted")) {
                            activity.mTxtPaid.setVisibility(View.GONE);
                            activity.mTxtpaidVia.setVisibility(View.GONE);
                            activity.mTxtTxnNumber.setVisibility(View.GONE);
                            activity.mTxtTxnDate.setVisibility(View.GONE);
                        } else if ((activity.orderDetail.getOrderStatus().equals("Ready For Pickup") ||
                                activity.orderDetail.getOrderStatus().equals("Payment Pending") ||
                                activity.orderDetail.getOrderStatus().equals("Out For Delivery")) && activity.orderDetail.getPaymentStatus().equals("unpaid")) {
                            // An unpaid order that is awaiting pickup, awaiting payment or out for
                            // delivery may show the pay button. An allowed method of "offline", in
                            // any letter case, hides it again.
                            activity.mTxtPaid.setVisibility(View.VISIBLE);
                            activity.mTxtpaidVia.setVisibility(View.GONE);
                            activity.mTxtTxnNumber.setVisibility(View.GONE);
                            activity.mTxtTxnDate.setVisibility(View.GONE);
                            if (activity.orderDetail.getAllowedPaymentMethod().equalsIgnoreCase("offline")) {
                                activity.mTxtPaid.setVisibility(View.GONE);
                            } else {
                                activity.mTxtPaid.setVisibility(View.VISIBLE);

                            }

                            // The listener is attached whenever this branch runs, even when the
                            // button has just been hidden.
                            activity.mTxtPaid.setOnClickListener(new PaymentOptionClickListener(activity));
                        } else {
                            // The remaining orders show full transaction details only when the
                            // status is "paid", with the time line dropped if no datetime exists.
                            // Every other case hides all four payment views.
                            if (!TextUtils.isEmpty(activity.orderDetail.getPaymentStatus()) && activity.orderDetail.getPaymentStatus().equals("paid")) {
                                activity.mTxtPaid.setVisibility(View.GONE);
                                activity.mTxtpaidVia.setVisibility(View.VISIBLE);
                                activity.mTxtTxnNumber.setVisibility(View.VISIBLE);
                                activity.mTxtTxnDate.setVisibility(View.VISIBLE);
                                activity.mTxtpaidVia.setText(JsonUtils.startBuilder("Paid via ").append(activity.orderDetail.getPaymentType()).toString());
                                activity.mTxtTxnNumber.setText(JsonUtils.startBuilder("Transaction number # ").append(activity.orderDetail.getTransactionId()).toString());
                                if (!TextUtils.isEmpty(activity.orderDetail.getTransactionDatetime())) {
                                    activity.mTxtTxnDate.setVisibility(View.VISIBLE);
                                    activity.mTxtTxnDate.setText(JsonUtils.startBuilder("Transaction Time ").append(activity.orderDetail.getTransactionDatetime()).toString());
                                } else {
                                    activity.mTxtTxnDate.setVisibility(View.GONE);
                                }

                            } else {
                                activity.mTxtpaidVia.setVisibility(View.GONE);
                                activity.mTxtTxnNumber.setVisibility(View.GONE);
                                activity.mTxtTxnDate.setVisibility(View.GONE);
                                activity.mTxtPaid.setVisibility(View.GONE);
                            }

                        }


                        // The reason panel needs both a qualifying status and a valid reject
                        // reason. The cancelled and delivery-attempted checks are delegated to the
                        // activity.
                        activity.mLinearReasonContent.setVisibility(View.GONE);
                        if ((activity.orderDetail.getOrderStatus().equals("Rejected") || activity.isCancelled(activity.orderDetail.getOrderStatus()) || activity.isDeliveryAttempted(activity.orderDetail.getOrderStatus())) &&
                                StringUtils.isValidString(activity.orderDetail.getRejectReason())) {
                            activity.mLinearReasonContent.setVisibility(View.VISIBLE);
                            activity.mTxtRejectReason.setText(activity.orderDetail.getRejectReason());
                        }
                        // A cancelled order always shows the refund text, even when it is empty. A
                        // delivery attempt shows it only when the text is valid.
                        activity.mTxtRefundString.setVisibility(View.GONE);
                        if (activity.isCancelled(activity.orderDetail.getOrderStatus()) ||
                                (activity.isDeliveryAttempted(activity.orderDetail.getOrderStatus()) && StringUtils.isValidString(activity.orderDetail.getRefundString()))) {
                            activity.mTxtRefundString.setVisibility(View.VISIBLE);
                            activity.mTxtRefundString.setText(activity.orderDetail.getRefundString());
                        }

                        // The refund panel is shown for cancelled orders, and for delivery
                        // attempts that were paid. The refund fields below are read only when
                        // getRefund() returns an object.
                        if ((activity.isCancelled(activity.orderDetail.getOrderStatus())) || (activity.isDeliveryAttempted(activity.orderDetail.getOrderStatus())
                                && activity.orderDetail.getPaymentStatus().equals("paid"))) {
                            // Inside the refund panel, the cancelled-paid block and the paid block
                            // are hidden and the amount list is shown.
                            activity.linCanceldPaidDetail.setVisibility(View.GONE);
                            activity.linRefundDetail.setVisibility(View.VISIBLE);
                            activity.linPaid.setVisibility(View.GONE);
                            activity.recyclerView_amount1.setVisibility(View.VISIBLE);
                            // An empty wallet amount prints the rs string resource, a space and 0.
                            // Otherwise the raw wallet text is used.
                            if (TextUtils.isEmpty(activity.orderDetail.getWalletAmount())) {
                                activity.txtWalletPaid.setText(activity.getResources().getString(R.string.rs) + " " + 0);
                            } else {
                                activity.txtWalletPaid.setText(activity.getResources().getString(R.string.rs) + " " + activity.orderDetail.getWalletAmount());
                            }

                            // The order amount is printed as received, without parsing.
                            activity.txtUpiPaid.setText(activity.getResources().getString(R.string.rs) + " " + activity.orderDetail.getOrderAmount());

                            // The total is order amount minus wallet amount, each treated as 0
                            // when not a valid string. "500" and "120" give "380.0". A parse
                            // failure is caught and printed, leaving the total with its earlier
                            // text.
                            try {
                                double orderAmt = 0;
                                double walletAmt = 0;
                                if (StringUtils.isValidString(activity.orderDetail.getOrderAmount())) {
                                    orderAmt = Double.parseDouble(activity.orderDetail.getOrderAmount());
                                }
                                if (StringUtils.isValidString(activity.orderDetail.getWalletAmount())) {
                                    walletAmt = Double.parseDouble(activity.orderDetail.getWalletAmount());
                                }
                                activity.txtTotalPaid.setText(activity.getResources().getString(R.string.rs) + " " + String.valueOf((orderAmt - walletAmt)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (activity.orderDetail.getRefund() != null) {
                            activity.mTxtDateTimeRefund.setText(activity.orderDetail.getRefund().getCreatedAt());
                            activity.txtReferenceNo.setText(activity.orderDetail.getRefund().getTransactionId());
                            if (TextUtils.isEmpty(activity.orderDetail.getRefund().getWalletAmount())) {
                                activity.txtWalletPaidRefund.setText(activity.getResources().getString(R.string.rs) + " " + 0);
                            } else {
                                activity.txtWalletPaidRefund.setText(activity.getResources().getString(R.string.rs) + " " + activity.orderDetail.getRefund().getWalletAmount());

                            }
                            // The online amount is tested against null, not emptiness, so only a
                            // missing value prints " 0".
                            if (activity.orderDetail.getRefund().getOnlineAmount() == null) {
                                Log.e("getOnline_amount", "getOnline_amount==11" + activity.orderDetail.getRefund().getOnlineAmount());
                                activity.txtUpiPaidRefund.setText(activity.getResources().getString(R.string.rs) + " 0");
                            } else {
                                Log.e("getOnline_amount", "getOnline_amount==" + activity.orderDetail.getRefund().getOnlineAmount());
                                activity.txtUpiPaidRefund.setText(activity.getResources().getString(R.string.rs) + " " + activity.orderDetail.getRefund().getOnlineAmount());
                            }
                            // The refund total shows the refund's own order amount as received.
                            activity.txtTotalPaidRefund.setText(activity.getResources().getString(R.string.rs) + " " + activity.orderDetail.getRefund().getOrderAmount());
                            }


                        } else {
                            // Outside the refund case both panels are hidden. linPaid and the
                            // amount list keep their earlier visibility.
                            activity.linCanceldPaidDetail.setVisibility(View.GONE);
                            activity.linRefundDetail.setVisibility(View.GONE);
                        }
                        // The cancel button is offered only for the five statuses where the order
                        // is still in progress.
                        switch (activity.orderDetail.getOrderStatus()) {
                            case "Packing Order":
                            case "Checking Order":
                            case "Ready For Pickup":
                            case "Payment Pending":
                            case "Out For Delivery":
                                activity.mBtnCancelOrder.setVisibility(View.VISIBLE);
                                break;

                            default:
                                activity.mBtnCancelOrder.setVisibility(View.GONE);
                                break;
                        }
                        // The make-payment section is tied to the "Payment Pending" status alone,
                        // independent of the pay-button logic above.
                        if (activity.orderDetail.getOrderStatus().equals("Payment Pending")) {
                            activity.mLinearMakePaymentContent.setVisibility(View.VISIBLE);
                        } else {
                            activity.mLinearMakePaymentContent.setVisibility(View.GONE);
                        }

                        // Reorder is offered only for delivered orders.
                        if (activity.orderDetail.getOrderStatus().equals("Delivered")) {
                            activity.mLinearReorderContent.setVisibility(View.VISIBLE);
                        } else {
                            activity.mLinearReorderContent.setVisibility(View.GONE);
                        }

                    }

                    // Hidden first. Three known order types get fixed labels; "full_order" with 30
                    // total days reads "Full order for 30 days". Any other non-empty type makes
                    // the label visible with whatever text it held before.
                    activity.mTxtOrderType.setVisibility(View.GONE);
                    if (activity.orderDetail != null) {
                        String orderType = activity.orderDetail.getOrderType();
                        if (StringUtils.isValidString(orderType)) {
                            activity.mTxtOrderType.setVisibility(View.VISIBLE);
                            if (orderType.equals("full_order")) {
                                activity.mTxtOrderType.setText(JsonUtils.startBuilder("Full order for ").append(activity.orderDetail.getTotalDays()).append(" days").toString());
                            } else if (orderType.equals("as_per_prescription")) {
                                activity.mTxtOrderType.setText("As per prescription");
                            } else if (orderType.equals("selected_item")) {
                                activity.mTxtOrderType.setText("Selected Items");
                            }
                        }

                    }
                    // The note section and its text are shown only when the order note is a valid
                    // string.
                    activity.mLinearOrderNote.setVisibility(View.GONE);
                    if (activity.orderDetail != null && StringUtils.isValidString(activity.orderDetail.getOrderNote())) {
                        activity.mLinearOrderNote.setVisibility(View.VISIBLE);
                        if (StringUtils.isValidString(activity.orderDetail.getOrderNote())) {
                            activity.mTxtSelectedOrder.setText(activity.orderDetail.getOrderNote());
                            activity.mTxtSelectedOrder.setVisibility(View.VISIBLE);
                        }
                    }
                    // A delivered order whose feedback is exactly 0 opens the rating dialog with
                    // the order number and the fixed type "medicine".
                    if (StringUtils.isValidString(activity.orderDetail.getOrderStatus()) && activity.orderDetail.getOrderStatus().equals("Delivered")) {
                        if (activity.orderDetail.getOrderFeedback() == 0f) {
                            String referenceId = activity.orderDetail.getOrderNumber();

                            final Dialog dialog = new Dialog(activity.context, R.style.NewDialog1);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            // With cancelable set to false, the back key and outside touches do
                            // not close the dialog, so closing depends on the two button
                            // listeners.
                            dialog.setCancelable(false);
                            dialog.setContentView(R.layout.rating_dialog);

                            final TextView txtOrderId = dialog.findViewById(R.id.txt_order_id);
                            TextView txtOrderType = dialog.findViewById(R.id.txt_order_type);
                            Button mBtnCancel = dialog.findViewById(R.id.mBtnCancel);
                            Button mBtnRating = dialog.findViewById(R.id.mBtnRating);

                            // Both listeners receive the dialog and the activity, so they can act
                            // on this dialog instance.
                            mBtnRating.setOnClickListener(new FeedbackDialogClickListener(activity, dialog));

                            mBtnCancel.setOnClickListener(new DismissDialogClickListener(activity, dialog));

                            txtOrderId.setText(referenceId);
                            txtOrderType.setText("medicine");
                            dialog.show();
                        }
                    }
                    // The rating row appears only for a positive feedback value, and its text is
                    // String.valueOf of that value.
                    activity.mLinearStarRating.setVisibility(View.GONE);
                    if (activity.orderDetail.getOrderFeedback() > 0) {
                        activity.mLinearStarRating.setVisibility(View.VISIBLE);
                        if (activity.orderDetail.getOrderFeedback() > 0) {
                            activity.mTxtRating.setText(String.valueOf(activity.orderDetail.getOrderFeedback()));
                        } else {
                            activity.mTxtRating.setText("N/A");
                        }

                    }
                    // The invoice link is visible only when at least one invoice image exists.
                    activity.mTxtViewInvoice.setVisibility(View.GONE);
                    if (activity.orderDetail.getInvoiceImage() != null && activity.orderDetail.getInvoiceImage().size() > 0) {
                        activity.mTxtViewInvoice.setVisibility(View.VISIBLE);
                    }

                    // When the activity asks for a refresh, a JSON body holding only order_id is
                    // sent to getOrderStatus, and the reply is handled by OrderThankYouCallback.
                    if (activity.needsRefresh) {
                        JSONObject json = new JSONObject();
                        try {
                            json.put("order_id", activity.orderId);
                            String param = json.toString();
                            // The JSON text is passed through AppUtils.decryptString before it is
                            // posted, the same as for the price request below.
                            param = AppUtils.decryptString(activity.context, param);
                            // The call is built from StringUtils.getApiService and run by a new
                            // ApiCaller with the activity context.
                            Call<ResponseBody> call = StringUtils.getApiService().getOrderStatus(param);
                            final ResponseListener responseListener = new OrderThankYouCallback(activity);
                            // The flag passed here is true, while the price request below passes
                            // false.
                            new ApiCaller().execute(activity.context, true, call, responseListener);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // request the price breakdown for this order shortly after binding
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The Handler takes the current thread's Looper, so this runs on that
                            // thread after onSuccess has returned and the views above are already
                            // bound.
                            try {
                                JSONObject json = new JSONObject();
                                // The price is requested per user, per order and for order type
                                // "medicine". The reply goes to OrderPriceCallback.
                                json.put("user_id", activity.userSession.getId());
                                json.put("order_type", "medicine");
                                json.put("order_id", activity.orderId);
                                // The log shows the JSON before AppUtils.decryptString transforms
                                // it.
                                String param = json.toString();
                                Log.e("coupon_list", "coupon_list==" + param);
                                param = AppUtils.decryptString(activity.context, param);
                                // The user's API token from the session goes with the body, unlike
                                // the status request above, which sends only the body.
                                Call<ResponseBody> call = StringUtils.getApiService().getOrderPrice(activity.userSession.getApiToken(), param);
                                new ApiCaller().execute(activity.context, false, call, new OrderPriceCallback(activity));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, 50);
                }


            } else if (orderResponse.getStatus() == 401) {
                // On 401 the server message is shown, then AppUtils.logoutAndRestart takes over
                // using the activity.
                AppUtils.showToast(activity.context, orderResponse.getMessage());
                AppUtils.logoutAndRestart(activity);
            }
        }


    }

    /**
     * Error text that fails StringUtils.isValidString is dropped without a log or toast. Valid
     * text is logged under the activity's className tag and shown as a toast.
     */
    @Override
    public void onError(String errorMessage) {
        if (StringUtils.isValidString(errorMessage)) {
            String tag = ActivityOrderDetail1.className;
            Log.e(tag, errorMessage);
            AppUtils.showToast(activity.context, errorMessage);
        }
    }

    /**
     * Only stores the activity. Nothing is bound until the ApiCaller that holds this listener
     * delivers a response.
     */
    public OrderDetailLoadCallback(ActivityOrderDetail1 activity) {
        this.activity = activity;
    }
}
