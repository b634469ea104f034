/*
 * Lets the user choose where a lab sample is taken, home or lab, and shows what is being ordered
 * before moving on. onCreate binds the views and shows the home-pickup charge. It then calls
 * fetchLabTests, or, when offline, shows a non-cancelable no-internet dialog whose
 * LabTestAtRetryListener is given this activity. fetchLabTests branches on orderModel.orderType
 * and sets the title, the price and which radio buttons are enabled. Only the package branch asks
 * the server for detail, which fills includedTests and samples. onContinue writes the choice and
 * the pickup price into orderModel before opening the next step.
 */
package com.torvozo.myhealthchart.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.dialogs.DialogNoInternet;
import com.torvozo.myhealthchart.fragments.OrderFragment;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.adapters.PackageIncludesAdapter;
import app.adapters.QuoteTestPriceAdapter;
import app.adapters.RequiredSampleAdapter;
import app.listeners.LabTestAtRetryListener;
import app.network.api.ApiCaller;
import app.network.api.ResponseListener;
import app.pharmacy.order.TestPackage;
import app.pharmacy.order.detail.LabPackageDetail;
import app.pharmacy.order.detail.LabPackageDetailResponse;
import app.support.AppUtils;
import image.picker.StringUtils;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * Where the sample is taken: at home (the lab's pickup charge is added) or at the lab. Shows what
 * is being ordered: the package with its tests and samples, the quoted tests of an accepted
 * quote, or the prescription. Home goes on to the address screen, lab straight to the review.
 */
public class ActivityLabTestAt extends LabOrderStepActivity {

    public static final String TAG = ActivityLabTestAt.class.getSimpleName();

    public TextView mTxtOrderTitle, mTxtPrice, mTxtHomePrice, mTxtSamples;
    public RadioButton rbHome, rbLab;
    public RecyclerView mRvTests;
    public List<LabPackageDetail.IncludedTest> includedTests = new ArrayList<>();
    /**
     * sampleAdapter is built once over this list in onCreate, so the list is cleared and refilled
     * in place rather than replaced.
     */
    public ArrayList<String> samples = new ArrayList<>();
    public PackageIncludesAdapter includesAdapter;
    public RequiredSampleAdapter sampleAdapter;
    /**
     * fetchLabTests appends to this list with addAll, so calling it twice without clearList shows
     * each quote row twice.
     */
    public List<TestPackage.TestPackageItem> quoteItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showStep(R.layout.activity_lab_test_at);
        ((TextView) findViewById(R.id.mTxtToolbarTitle)).setText(orderModel.lab.getLabName());
        mTxtOrderTitle = findViewById(R.id.mTxtOrderTitle);
        mTxtPrice = findViewById(R.id.mTxtPrice);
        mTxtHomePrice = findViewById(R.id.mTxtHomePrice);
        mTxtSamples = findViewById(R.id.mTxtSamples);
        rbHome = findViewById(R.id.rbHome);
        rbLab = findViewById(R.id.rbLab);
        mRvTests = findViewById(R.id.mRvTests);
        mRvTests.setLayoutManager(new LinearLayoutManager(context));
        RecyclerView mRvSamples = findViewById(R.id.mRvSamples);
        mRvSamples.setLayoutManager(new LinearLayoutManager(context));
        // The sample list starts empty; fetchPackageDetail fills the same list later and notifies
        // this adapter.
        sampleAdapter = new RequiredSampleAdapter(context, samples);
        mRvSamples.setAdapter(sampleAdapter);

        String homePrice = orderModel.lab.getSampleCollectionHomePrice();
        // A missing home price is shown as "+ Rs 0", the same "0" fallback that onContinue stores
        // in priceForSamplePickup.
        mTxtHomePrice.setText("+ " + getString(R.string.rs) + " " + (StringUtils.isNotEmpty(homePrice) ? homePrice : "0"));

        ((Button) findViewById(R.id.btnContinue)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onContinue();
            }
        });

        // Nothing is loaded without a network; the dialog cannot be dismissed by back or outside
        // taps, so the user leaves it only through its listener.
        if (AppUtils.isNetworkAvailable(context)) {
            fetchLabTests();
        } else {
            DialogNoInternet dialog = new DialogNoInternet();
            dialog.setCancelable(false);
            dialog.listener = new LabTestAtRetryListener(this, dialog);
            dialog.show(getSupportFragmentManager(), DialogNoInternet.TAG);
        }
    }

    /**
     * Empties the three backing lists without notifying any adapter.
     */
    public void clearList() {
        includedTests.clear();
        samples.clear();
        quoteItems.clear();
    }

    /**
     * Fills the screen for the order type: a package's detail comes from the server, a quote's
     * tests from the accepted quotation, a prescription order has only its name.
     */
    public void fetchLabTests() {
        // A quote's price is the orderModel.orderPrice already set, and both home and lab
        // collection are always enabled.
        if ("quote".equals(orderModel.orderType)) {
            mTxtOrderTitle.setText(orderModel.prescription.getPrescriptionName());
            if (OrderFragment.labOrderItems != null) {
                quoteItems.addAll(OrderFragment.labOrderItems);
            }
            mRvTests.setAdapter(new QuoteTestPriceAdapter(context, quoteItems));
            mTxtPrice.setText(getString(R.string.rs) + " " + orderModel.orderPrice);
            allowTestAt("1", "1");
        } else if ("prescription".equals(orderModel.orderType)) {
            mTxtOrderTitle.setText(orderModel.prescription.getPrescriptionName());
            // A prescription has no price until it is quoted. Home collection depends on the lab's
            // collecting-sample flag, and the lab is always allowed.
            mTxtPrice.setText(R.string.lab_price_after_quote);
            allowTestAt(orderModel.lab.getCollectingSample(), "1");
        } else {
            mTxtOrderTitle.setText(orderModel.labPackage.getPackageName());
            // The discounted price is stored in orderModel.orderPrice so later steps see it: price
            // "1000" with offer "15" gives "850.0".
            orderModel.orderPrice = sellingPrice(orderModel.labPackage.getPackagePrice(), orderModel.labPackage.getPackageOfferPrice());
            mTxtPrice.setText(getString(R.string.rs) + " " + orderModel.orderPrice);
            allowTestAt(orderModel.labPackage.getCanBeTestedAtHome(), orderModel.labPackage.getCanBeTestedAtLab());
            // The title, price and options show at once; the test and sample lists stay empty
            // until the detail response arrives.
            fetchPackageDetail();
        }
    }

    /**
     * The package price less its offer, the offer taken as a whole percentage, as the package
     * list shows it.
     */
    public static String sellingPrice(String price, String offer) {
        // An empty or non-numeric price throws NumberFormatException here.
        double mainPrice = Double.parseDouble(price);
        // The offer is cut toward zero to a whole percent: "12.9" counts as 12, and an empty offer
        // counts as 0.
        int percent = (int) Double.parseDouble(StringUtils.isNotEmpty(offer) ? offer : "0");
        if (percent <= 0) {
            // With no discount the input string comes back unchanged ("1000" stays "1000"), while
            // any discount returns a double's text ("850.0").
            return price;
        }
        // For example, 499 with 10 percent gives 499 - 4.99 * 10 = 449.1.
        double sum = mainPrice - ((mainPrice / 100) * percent);
        // US symbols keep '.' as the decimal point for the parse that follows. The value is cut to
        // at most two decimals, then turned back into a double's text, so 850 becomes "850.0".
        return String.valueOf(Double.parseDouble(new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(sum)));
    }

    private void allowTestAt(String atHome, String atLab) {
        // Only the exact string "1" enables an option; null or any other value disables it.
        rbHome.setEnabled("1".equals(atHome));
        rbLab.setEnabled("1".equals(atLab));
        // A disabled option is also unchecked, so onContinue can never accept a choice that is no
        // longer allowed.
        if (!rbHome.isEnabled()) {
            rbHome.setChecked(false);
        }
        if (!rbLab.isEnabled()) {
            rbLab.setChecked(false);
        }
    }

    private void fetchPackageDetail() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", prefs.getId());
            jsonObject.put("lab_id", orderModel.lab.getLabId());
            jsonObject.put("package_id", orderModel.labPackage.getLabReportPackageId());
            // The request fields go out as JSON text passed through AppUtils.decryptString,
            // together with the user's API token.
            String strData = AppUtils.decryptString(context, jsonObject.toString());
            Call<ResponseBody> call = StringUtils.getApiService().packageDetailByLabAndPackage(prefs.getApiToken(), strData);
            new ApiCaller().execute(context, true, call, new ResponseListener() {
                @Override
                public void onSuccess(String body) {
                    // An empty body is ignored without any message.
                    if (!StringUtils.isNotEmpty(body)) {
                        return;
                    }
                    LabPackageDetailResponse response = new Gson().fromJson(body, LabPackageDetailResponse.class);
                    // The status is the one inside the body. On 200 with data, the detail is kept
                    // in orderModel.labPackageDetail for the later steps.
                    if (response.getStatus() == 200 && response.getData() != null) {
                        orderModel.labPackageDetail = response.getData();
                        includedTests.clear();
                        includedTests.addAll(response.getData().getIncludedTest());
                        // A new adapter is set on each response; the view of the tests list
                        // changes from nothing to this adapter.
                        includesAdapter = new PackageIncludesAdapter(context, includedTests);
                        mRvTests.setAdapter(includesAdapter);
                        samples.clear();
                        if (StringUtils.isNotEmpty(response.getData().getSampleList())) {
                            // The sample list arrives as one comma-separated string: "Blood,
                            // Urine" becomes "Blood" and "Urine".
                            for (String sample : Arrays.asList(response.getData().getSampleList().split(","))) {
                                samples.add(sample.trim());
                            }
                        }
                        sampleAdapter.notifyDataSetChanged();
                        // The samples heading is hidden when the package names no samples.
                        mTxtSamples.setVisibility(samples.isEmpty() ? View.GONE : View.VISIBLE);
                    } else if (response.getStatus() == 401) {
                        AppUtils.showToast(context, response.getMessage());
                        AppUtils.logoutAndRestart(ActivityLabTestAt.this);
                    } else {
                        AppUtils.showToast(context, response.getMessage());
                    }
                }

                @Override
                public void onError(String msg) {
                    if (StringUtils.isNotEmpty(msg)) {
                        AppUtils.showToast(context, msg);
                    }
                }
            });
        } catch (JSONException e) {
            // A JSON error is only printed, and no request is sent.
            e.printStackTrace();
        }
    }

    public void onContinue() {
        // One radio button must be checked; disabled ones were already unchecked by allowTestAt.
        if (!rbHome.isChecked() && !rbLab.isChecked()) {
            AppUtils.showToast(context, getString(R.string.lab_select_test_at));
            return;
        }
        if (rbHome.isChecked()) {
            orderModel.testAt = "home";
            String homePrice = orderModel.lab.getSampleCollectionHomePrice();
            // Home collection stores the lab's pickup charge, or "0" when it has none, then asks
            // for an address.
            orderModel.priceForSamplePickup = StringUtils.isNotEmpty(homePrice) ? homePrice : "0";
            openStep(ActivityLabCheckoutAddress.class);
        } else {
            orderModel.testAt = "lab";
            // At the lab there is no pickup charge, and the address screen is skipped.
            orderModel.priceForSamplePickup = "0";
            openStep(ActivityLabReviewOrder.class);
        }
    }
}
