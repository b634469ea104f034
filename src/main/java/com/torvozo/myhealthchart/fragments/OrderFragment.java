/*
 * Shows the user's orders in two paged, pull-to-refresh lists, one for medicine orders and one for
 * lab orders, switched by two tab labels. onCreate reads the order_type argument, onAttach keeps
 * the context and registers with EventBus, and onViewCreated binds views and wires adapters,
 * refresh listeners and tabs. onResume and each OrderUpdatedEvent reload the medicine list. A
 * reload resets its page counter to 1, clears its list, re-arms the load-more listener and calls
 * the matching load method, which posts a JSON request and on a 200 reply replaces or appends rows
 * and advances the page. Item taps open detail screens, or for lab quotes open dialogs whose
 * buttons are handled by separate listener classes given this fragment.
 */
package com.torvozo.myhealthchart.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.activities.ActivityLabOrderDetail;
import com.torvozo.myhealthchart.activities.ActivityOrderDetail1;
import com.torvozo.myhealthchart.activities.ActivityPrescriptionDetails;
import com.torvozo.myhealthchart.activities.LabPrescriptiondetailsActivity;
import com.torvozo.myhealthchart.adapter.MyCartListAdapter;
import com.torvozo.myhealthchart.adapter.MylabOrderListAdapter;
import com.torvozo.myhealthchart.superrecyclerview.SuperRecyclerView;

import app.adapters.QuoteTestPriceAdapter;
import app.network.api.ApiCaller;
import app.network.api.ResponseListener;
import app.events.OrderUpdatedEvent;
import app.callbacks.OrderDialogDismissListener;
import app.callbacks.CancelLabOrderClickListener;
import app.callbacks.OrderDialogCloseListener;
import app.callbacks.RejectQuoteClickListener;
import app.callbacks.LabOrderClickListener;
import e.n.b.callback.ItemClickListener;
import app.pharmacy.order.FormState;
import app.pharmacy.order.TestPackage;
import app.pharmacy.order.detail.LabOrderListResponse;
import app.pharmacy.order.detail.LabOrderSummary;
import order.Order;
import order.OrderPageResponse;
import app.scroll.OnLoadMoreListener;
import app.support.AppPreferences;
import app.support.AppUtils;
import image.picker.StringUtils;
import retrofit2.Call;
import okhttp3.ResponseBody;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderFragment extends Fragment implements ItemClickListener {

    public static final String TAG = OrderFragment.class.getSimpleName();
    /**
     * Set in onAttach; the adapters, dialogs, intents, string lookups and requests below all use
     * it, so it is null before the fragment is attached.
     */
    public Context context;
    @BindView(R.id.mRvMyOrder)
    public SuperRecyclerView mRvMyOrder;
    @BindView(R.id.mRvMyLabOrder)
    public SuperRecyclerView mRvMyLabOrder;
    @BindView(R.id.txtLaboratory)
    public TextView txtLaboratory;
    @BindView(R.id.txtMedicine)
    public TextView txtMedicine;
    public MyCartListAdapter cartAdapter;
    /**
     * Backing list handed to cartAdapter; it is cleared and refilled in place and never reassigned
     * in this class, so the adapter keeps the same instance.
     */
    public List<Order> medicineOrders = new ArrayList<>();
    /**
     * Lab rows, shared with labOrderAdapter and filled the same way; onItemClick indexes it by the
     * tapped position while the lab tab is active.
     */
    public ArrayList<LabOrderSummary> labOrders = new ArrayList<>();

    public MylabOrderListAdapter labOrderAdapter;
    public ApiCaller requestHelper;
    /**
     * Next medicine page to request; reset to 1 by reloadMedicineOrders and advanced only after a
     * 200 reply whose page is below the reported total.
     */
    public int medicinePage = 1;
    /**
     * Next lab page to request. Example: with pages = 3, replies for pages 1 and 2 each advance
     * it, and the reply for page 3 removes the load-more listener instead.
     */
    public int labPage = 1;
    public FormState orderRepository;

    /**
     * Holds the most recently parsed lab reply.
     */
    public LabOrderListResponse orderListResponse;
    public AppPreferences sessionManager;
    /**
     * Filled from the order_type argument in onCreate and sent as is_completed in both requests;
     * "0" selects the ongoing label for the analytics event, any other value the history label.
     */
    public String orderType = "";

    /**
     * Either "medicin" or "lab"; onItemClick uses it to decide whether a position indexes
     * medicineOrders or labOrders. It starts on the medicine tab to match the initial styling in
     * onViewCreated.
     */
    public String selectedTab = "medicin";

    /**
     * Set by ButterKnife.bind in onViewCreated and released in onDestroy, after which the bound
     * view fields are null; the request callbacks test for that null.
     */
    public Unbinder unbinder = null;

    public static List medicineOrderItems;
    public static List<TestPackage.TestPackageItem> labOrderItems;

    /**
     * Holds the id of the order whose received-quote dialog was opened last.
     */
    public String selectedOrderId = "";

    public OrderFragment() {
        new ArrayList<>();
    }

    /**
     * Only inflates the layout; binding and wiring happen in onViewCreated, which receives this
     * view.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_order, container, false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because every following line dereferences the bound views.
        unbinder = ButterKnife.bind(this, view);
        // Supplies the user id and API token that both load methods put into their requests.
        sessionManager = new AppPreferences(context);
        requestHelper = new ApiCaller();
        mRvMyOrder.setLayoutManager(new LinearLayoutManager(context));
        // The adapter shares medicineOrders, and setting this fragment as its click listener
        // routes taps into onItemClick.
        cartAdapter = new MyCartListAdapter(context, medicineOrders);
        cartAdapter.clickListener = this;
        mRvMyOrder.setAdapter(cartAdapter);
        orderRepository = new FormState();

        mRvMyLabOrder.setLayoutManager(new LinearLayoutManager(context));
        // The lab adapter also reports taps to onItemClick, which tells the two lists apart only
        // through selectedTab.
        labOrderAdapter = new MylabOrderListAdapter(context, labOrders);
        labOrderAdapter.itemClickListener = this;
        mRvMyLabOrder.setAdapter(labOrderAdapter);


        // Pull-to-refresh on either list restarts that list from page 1.
        mRvMyOrder.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadMedicineOrders();
            }
        });

        mRvMyLabOrder.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadLabOrders();
            }
        });

        // Initial styling marks the medicine tab as selected; the starting visibility of both
        // lists comes from the layout.
        txtMedicine.setTextColor(getResources().getColor(R.color.white));
        txtMedicine.setBackgroundResource(R.drawable.shape_primary_radius);

        // Switching to the lab tab hides the medicine list, reloads lab orders from page 1 and
        // swaps the highlighted and outlined styles of the two labels; the medicine listener below
        // is the mirror image.
        txtLaboratory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRvMyOrder.setVisibility(View.GONE);
                mRvMyLabOrder.setVisibility(View.VISIBLE);
                selectedTab = "lab";
                reloadLabOrders();
                txtLaboratory.setBackgroundResource(R.drawable.shape_primary_radius);
                txtMedicine.setBackgroundResource(R.drawable.bg_green_border);
                txtMedicine.setTextColor(getResources().getColor(R.color.colorPrimary));
                txtLaboratory.setTextColor(getResources().getColor(R.color.white));

            }
        });

        txtMedicine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRvMyOrder.setVisibility(View.VISIBLE);
                mRvMyLabOrder.setVisibility(View.GONE);
                selectedTab = "medicin";
                reloadMedicineOrders();
                txtLaboratory.setBackgroundResource(R.drawable.bg_green_border);
                txtMedicine.setBackgroundResource(R.drawable.shape_primary_radius);
                txtMedicine.setTextColor(getResources().getColor(R.color.white));
                txtLaboratory.setTextColor(getResources().getColor(R.color.colorPrimary));

            }
        });

        // Logs an analytics event named after the ongoing or history label; any exception from
        // logging is caught and ignored, so view setup still completes.
        String str = orderType.equals("0") ? context.getString(R.string.lbl_ongoing) : context.getString(R.string.lbl_history);
        try {
            AppUtils.logEvent(getContext(), str + " Button Pressed", "OrderFragment_" + str);
        } catch (Exception e) {
            e.getMessage();
        }

    }

    /**
     * Only the medicine list reloads here, so returning to the screen refreshes it even while the
     * lab tab is showing.
     */
    @Override public void onResume() {
        super.onResume();
        reloadMedicineOrders();
    }

    /**
     * Routes a tap from either adapter by the active tab and the tapped view id; position -1 is
     * ignored, and unknown view ids do nothing. Branches that only build an intent fall through to
     * the single startActivity at the end, while lab row taps start screens or show dialogs
     * themselves and return early.
     */
    @Override
    public void onItemClick(View view, int position) {

        Intent intent;
        if (selectedTab.equals("medicin")) {
            if (position == -1) {
                return;
            }
            if (view.getId() == R.id.mLinearItem) {
                intent = new Intent(context, ActivityOrderDetail1.class);
                intent.putExtra("orderId", medicineOrders.get(position).getOrderId());
            } else if (view.getId() == R.id.mIvPrescription) {
                // With no prescription entries there is nothing to show, so the tap is ignored.
                if (medicineOrders.get(position).getPrescription() == null || medicineOrders.get(position).getPrescription().size() <= 0) {
                    return;
                }
                intent = new Intent(context, ActivityPrescriptionDetails.class);
                intent.putParcelableArrayListExtra("prescription_items", medicineOrders.get(position).getPrescription());
            } else {
                return;
            }
        } else {
            if (position == -1) {
                return;
            }

            if (view.getId() == R.id.mLinearItem) {

                // Non-quote lab orders open the lab detail screen directly; quote orders are
                // handled by their current status slug.
                if (!labOrders.get(position).getOrderType().equals("quote")) {

                    Intent intent1 = new Intent(context, ActivityLabOrderDetail.class);
                    intent1.putExtra("orderId", labOrders.get(position).getOrderId());
                    intent1.putExtra("labId", labOrders.get(position).getLabId());
                    startActivity(intent1);
                    Log.e("Click", "Click==");

                } else {
                    // A pending quote shows a non-cancelable dialog whose two buttons are handled
                    // by listener objects given this fragment and the dialog, plus the order id
                    // for the accept button.
                    if (labOrders.get(position).getCurrentStatus().getSlug().equals("quote_pending")) {

                        String orderId = labOrders.get(position).getOrderId();

                        final Dialog dialog = new Dialog(context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.dailog_quote_order_cancel);
                        // The transparent window background lets the layout's own shape show
                        // instead of the default dialog frame.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        Button btn_reject = (Button) dialog.findViewById(R.id.btn_reject);
                        Button btn_accept = (Button) dialog.findViewById(R.id.btn_accept);

                        btn_reject.setOnClickListener(new OrderDialogDismissListener(this, dialog));

                        btn_accept.setOnClickListener(new CancelLabOrderClickListener(this, dialog, orderId));

                        dialog.show();

                    } else if (labOrders.get(position).getCurrentStatus().getSlug().equals("quote_received")) {

                        final Dialog dialog = new Dialog(context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.quotation_dailog);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        Button btn_reject = (Button) dialog.findViewById(R.id.btn_reject);
                        Button btn_accept = (Button) dialog.findViewById(R.id.btn_accept);
                        ImageView imgClose = (ImageView) dialog.findViewById(R.id.img_close);
                        TextView txt_total_price = (TextView) dialog.findViewById(R.id.txt_total_price);

                        imgClose.setOnClickListener(new OrderDialogCloseListener(this, dialog));

                        // Example: with a total price of 500 the label reads "Total: ", then the
                        // rs string, a space, and 500.
                        txt_total_price.setText("Total: " + getResources().getString(R.string.rs) + " " + labOrders.get(position).getQuoteDetail().getTotalPrice());

                        selectedOrderId = labOrderAdapter.items.get(position).getOrderId();
                        QuoteTestPriceAdapter priceAdapter = new QuoteTestPriceAdapter(context, labOrderAdapter.items.get(position).getQuoteDetail().getIncludedTest());
                        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recycler_quotation);
                        recyclerView.setLayoutManager(new LinearLayoutManager(context));
                        recyclerView.setAdapter(priceAdapter);

                        btn_reject.setOnClickListener(new RejectQuoteClickListener(this, dialog));

                        btn_accept.setOnClickListener(new LabOrderClickListener(this, dialog, position));

                        dialog.show();

                    } else if (labOrders.get(position).getCurrentStatus().getSlug().equals("rejected_by_user") || labOrders.get(position).getCurrentStatus().getSlug().equals("cancelled") || labOrders.get(position).getCurrentStatus().getSlug().equals("rejected")) {
                        intent = new Intent(context, ActivityLabOrderDetail.class);
                        intent.putExtra("orderId", labOrders.get(position).getOrderId());
                        intent.putExtra("labId", labOrders.get(position).getLabId());

                        startActivity(intent);

                    }
                }
                // Every path above has already started its own screen or dialog, so this return
                // keeps the shared startActivity below from running.
                return;
            } else if (view.getId() == R.id.mIvPrescription) {
                // A lab prescription tap passes the prescription URL, id and name as separate
                // extras instead of a parcelable list.
                intent = new Intent(context, LabPrescriptiondetailsActivity.class);
                intent.putExtra("prescription_items", labOrderAdapter.items.get(position).getPrescriptionUrl());
                intent.putExtra("prescription_id", labOrderAdapter.items.get(position).getPrescriptionId());
                intent.putExtra("prescription_title", labOrderAdapter.items.get(position).getPrescriptionName());
            } else {
                return;
            }
        }
        startActivity(intent);
    }

    /**
     * Restarts the lab list. Setting a fresh load-more listener re-arms paging that a previous
     * last page switched off; then the page counter, rows and adapter are reset and a progress
     * view is shown before page 1 is requested.
     */
    public void reloadLabOrders() {
        mRvMyLabOrder.onMoreListener = null;
        mRvMyLabOrder.setOnMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                loadLabOrders();
            }
        });
        labPage = 1;
        labOrders.clear();
        labOrderAdapter.notifyDataSetChanged();
        mRvMyLabOrder.showProgress();
        loadLabOrders();
    }

    /**
     * Same restart sequence as reloadLabOrders, applied to the medicine list and its own page
     * counter.
     */
    public void reloadMedicineOrders() {
        mRvMyOrder.onMoreListener = null;
        mRvMyOrder.setOnMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                loadMedicineOrders();
            }
        });
        medicinePage = 1;
        medicineOrders.clear();
        cartAdapter.notifyDataSetChanged();
        mRvMyOrder.showProgress();
        loadMedicineOrders();
    }


    /**
     * Requests page labPage of the current user's lab orders, ten per page, filtered by orderType,
     * and merges the parsed reply into labOrders. It is called from reloadLabOrders for page 1 and
     * from the load-more listener for later pages.
     */
    public final void loadLabOrders() {
        String data = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", sessionManager.getId());
            jsonObject.put("page", labPage);
            jsonObject.put("is_completed", orderType);
            jsonObject.put("limit", 10);
            data = jsonObject.toString();
            Log.e("labCurrentOrderList", "labCurrentOrderList==" + data);

            // The JSON text is passed through AppUtils.decryptString, and the result is sent
            // together with the stored API token as the labOrderList call.
            String encrypted = AppUtils.decryptString(context, data);
            Call<ResponseBody> apiCall = StringUtils.getApiService().labOrderList(sessionManager.getApiToken(), encrypted);
            new ApiCaller().execute(context, false, apiCall, new ResponseListener() {
                @Override
                public void onSuccess(String response) {
                    // A null view field means the bindings were cleared before the reply arrived,
                    // so the reply is dropped; an invalid response string is dropped too, before
                    // the progress view is hidden.
                    if (mRvMyLabOrder == null || !StringUtils.isValidString(response)) {
                        return;
                    }

                    Log.e("responseData", "responseData==" + response);

                    mRvMyLabOrder.hideProgress();
                    Gson gson = new Gson();

                    orderListResponse = gson.fromJson(response, LabOrderListResponse.class);

                    if (orderListResponse.getStatus() == 200) {
                        // Page 1 replaces the rows and redraws everything; later pages append and
                        // notify only the inserted range. Example: with 10 rows shown and 10 new
                        // ones, the range starts at 10 with a count of 10.
                        if (labPage == 1) {
                            labOrders.clear();
                            labOrders.addAll(orderListResponse.getData());
                            labOrderAdapter.notifyDataSetChanged();
                        } else if (labPage > 1) {
                            int cc = labOrders.size();
                            labOrders.addAll(orderListResponse.getData());
                            labOrderAdapter.notifyItemRangeInserted(cc, orderListResponse.getData().size());
                        }
                        // Reaching the reported page count removes the load-more listener so
                        // scrolling stops requesting; otherwise the counter advances for the next
                        // load-more.
                        if (labPage >= orderListResponse.getPages()) {
                            mRvMyLabOrder.onMoreListener = null;
                        } else {
                            labPage++;
                        }
                    } else if (orderListResponse.getStatus() == 404) {
                        if (labPage >= orderListResponse.getPages()) {
                            mRvMyLabOrder.onMoreListener = null;
                        }
                        labOrderAdapter.notifyDataSetChanged();
                    } else if (orderListResponse.getStatus() == 401) {
                        if (getActivity() == null) {
                            return;
                        }

                        AppUtils.showToast(context, orderListResponse.getMessage());
                        AppUtils.logoutAndRestart(getActivity());
                    }

                }

                @Override
                public void onError(String response) {
                    if (mRvMyLabOrder == null) return;
                    mRvMyLabOrder.hideProgress();
                    labOrderAdapter.notifyDataSetChanged();
                    if (!StringUtils.isValidString(response)) {
                        return;
                    }
                    AppUtils.showToast(context, response);


                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same flow as loadLabOrders but against getMyCartList and without a limit field; rows and the
     * total page count come from the reply's data object (content and totalPage) instead of its
     * top level.
     */
    public final void loadMedicineOrders() {

        String data = "";

        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", sessionManager.getId());
            jsonObject.put("page", medicinePage);
            jsonObject.put("is_completed", orderType);
            data = jsonObject.toString();

            Log.e("TAG", "TAGHGGGG==" + data);


            String encrypted = AppUtils.decryptString(context, data);
            Call<ResponseBody> apiCall = StringUtils.getApiService().getMyCartList(sessionManager.getApiToken(), encrypted);
            new ApiCaller().execute(context, false, apiCall, new ResponseListener() {
                @Override public void onSuccess(String response) {
                    if (mRvMyOrder == null || !StringUtils.isValidString(response)) {
                        return;
                    }

                    mRvMyOrder.hideProgress();
                    Gson gson = new Gson();

                    OrderPageResponse orderPage = gson.fromJson(response, OrderPageResponse.class);
                    if (orderPage.getStatus() == 200) {
                        if (medicinePage == 1) {
                            medicineOrders.clear();
                            medicineOrders.addAll(orderPage.getData().getContent());
                            cartAdapter.notifyDataSetChanged();

                        } else if (medicinePage > 1) {
                            int cc = medicineOrders.size();
                            medicineOrders.addAll(orderPage.getData().getContent());
                            cartAdapter.notifyItemRangeInserted(cc, orderPage.getData().getContent().size());
                        }

                        // Same last-page rule as the lab list: with totalPage 2, page 1 advances
                        // the counter to 2 and the page 2 reply removes the listener.
                        if (medicinePage >= orderPage.getData().getTotalPage()) {
                            mRvMyOrder.onMoreListener = null;
                        } else {
                            medicinePage++;
                        }
                    } else if (orderPage.getStatus() == 404) {
                        if (medicinePage >= orderPage.getData().getTotalPage()) {
                            mRvMyOrder.onMoreListener = null;
                        }
                        cartAdapter.notifyDataSetChanged();
                    } else if (orderPage.getStatus() == 401) {
                        if (getActivity() == null) {
                            return;
                        }

                        // Unauthorized replies log the user out just as in the lab list.
                        AppUtils.showToast(context, orderPage.getMessage());
                        AppUtils.logoutAndRestart(getActivity());
                    }
                }

                @Override public void onError(String response) {
                    if (mRvMyOrder == null) return;
                    mRvMyOrder.hideProgress();
                    cartAdapter.notifyDataSetChanged();
                    if (!StringUtils.isValidString(response)) {
                        return;
                    }
                    AppUtils.showToast(context, response);


                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads order_type before any view exists, so the first requests already carry it as
     * is_completed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            orderType = getArguments().getString("order_type");
            LabOrderSummary order = new LabOrderSummary();

            Log.e("strOrderType", "strOrderType==" + orderType);
        }
    }

    /**
     * Keeps the host context and registers for EventBus events; the matching unregister happens in
     * onDetach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        EventBus.getDefault().register(this);
    }

    /**
     * Unbinding sets the view fields to null, which is what the null checks in the request
     * callbacks test for.
     */
    @Override
    public void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }

        super.onDestroy();
    }

    @Override public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any OrderUpdatedEvent posted on the default EventBus reloads the medicine list from page 1;
     * the lab list is left as it is.
     */
    @Subscribe
    public void onUpdateOrderListEvent(OrderUpdatedEvent event) {
        reloadMedicineOrders();
    }
}
