/*
 * Shows the referred users passed in the "userList" extra by ActivityReferEarn, in a
 * SuperRecyclerView with a vertical LinearLayoutManager and an AdapterInviteUserList. When the
 * intent carries no extras, the activity finishes at once.
 */
package com.torvozo.myhealthchart.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.adapter.AdapterInviteUserList;
import com.torvozo.myhealthchart.superrecyclerview.SuperRecyclerView;

import app.pharmacy.referral.Referrer;

import java.util.ArrayList;

public class ActivityReferralUsers extends BaseActivity {

    public Context context;
    //Bind Views

    @BindView(R.id.mRvReferralUsers)
    public SuperRecyclerView mRvReferralUsers;
    public Unbinder unbinder;
    public AdapterInviteUserList adapter;

    public ArrayList<Referrer> userList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral_users);
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());

        context = this;
        // The binding above has already run, so views are bound even when the activity finishes
        // here.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            return;
        }
        // If the key is absent, Bundle returns null, which replaces the empty default list given
        // to the adapter.
        userList = extras.getParcelableArrayList("userList");

        mRvReferralUsers.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AdapterInviteUserList(context, userList);
        mRvReferralUsers.setAdapter(adapter);
        mRvReferralUsers.refresh();

    }


    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @OnClick(R.id.iv_back)
    public void onIvBackClick() {
        onBackPressed();
    }

}
