package com.torvozo.myhealthchart.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torvozo.myhealthchart.R;

import image.picker.StringUtils;

/**
 * Confirmation page after an order was placed without an online payment. Started by
 * ReviewOrderResponseListener with extras order_id, wallet_amount, order_price, wallet_use and
 * pharmacy_name. "My orders" opens ActivityMyOrder with the order id, which shows the order's
 * thank-you popup once the server reports it as new.
 */
public class ActivityThankYou extends BaseActivity {

    public String orderId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);
        Intent intent = getIntent();
        orderId = intent.getStringExtra("order_id");
        String pharmacyName = intent.getStringExtra("pharmacy_name");
        ((TextView) findViewById(R.id.mTxtMsg)).setText(getString(R.string.lbl_thank_you_msg, orderId, pharmacyName));

        TextView mTxtOrderPrice = findViewById(R.id.mTxtOrderPrice);
        String orderPrice = intent.getStringExtra("order_price");
        mTxtOrderPrice.setVisibility(StringUtils.isNotEmpty(orderPrice) ? View.VISIBLE : View.GONE);
        mTxtOrderPrice.setText("Order Price: Rs." + orderPrice);

        // The wallet line shows only when the user chose to use the wallet balance.
        TextView mTxtWallet = findViewById(R.id.mTxtWallet);
        boolean walletUse = intent.getBooleanExtra("wallet_use", false);
        mTxtWallet.setVisibility(walletUse ? View.VISIBLE : View.GONE);
        mTxtWallet.setText("Wallet balance used: ₹ " + intent.getStringExtra("wallet_amount"));

        findViewById(R.id.mBtnOk).setOnClickListener(v -> {
            Intent orders = new Intent(this, ActivityMyOrder.class);
            orders.putExtra("order_id", orderId);
            startActivity(orders);
            finish();
        });
    }
}
