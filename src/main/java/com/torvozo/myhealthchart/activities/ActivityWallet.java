/*
 * Shows the wallet screen and requests walletTransactionHistory for the signed-in user once, when
 * the screen is created. The adapter is attached to the transactions list before the request goes
 * out. WalletResponseHandler gets this activity, so the balance text and the list can both be
 * filled from the reply. Nothing reloads the data while the screen stays open.
 */
package com.torvozo.myhealthchart.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.adapter.AdapterTransactionList;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.listeners.WalletResponseHandler;
import app.network.api.ApiCaller;
import app.support.AppPreferences;
import app.support.AppUtils;
import app.transactions.TransactionItem;
import image.picker.StringUtils;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * Wallet balance and the list of credits and debits. The reply is handled by
 * WalletResponseHandler, which fills transactions and the balance text.
 */
public class ActivityWallet extends BaseActivity {

    public static final String TAG = ActivityWallet.class.getSimpleName();
    public Context context;
    public AppPreferences session;
    public TextView mTxtWalletAmount;
    public RecyclerView mRvTransaction;
    /**
     * The same list object the adapter is built on. Code that fills it should change its contents
     * in place and then notify the adapter.
     */
    public List<TransactionItem> transactions = new ArrayList<>();
    public AdapterTransactionList adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        context = this;
        session = new AppPreferences(this);
        mTxtWalletAmount = findViewById(R.id.mTxtWalletAmount);
        mRvTransaction = findViewById(R.id.mRvTransaction);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The adapter and layout manager are set before the request, so a reply that arrives
        // quickly always finds them ready.
        adapter = new AdapterTransactionList(context, transactions);
        mRvTransaction.setLayoutManager(new LinearLayoutManager(context));
        mRvTransaction.setAdapter(adapter);
        // The body holds only user_id and goes through AppUtils.decryptString. The API token
        // travels as a separate argument.
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("user_id", session.getId());
            String decodeData = AppUtils.decryptString(context, jsonObj.toString());
            Call<ResponseBody> call = StringUtils.getApiService().walletTransactionHistory(session.getApiToken(), decodeData);
            new ApiCaller().execute(context, true, call, new WalletResponseHandler(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
