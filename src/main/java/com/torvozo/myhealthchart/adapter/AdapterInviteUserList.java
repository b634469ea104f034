/*
 * Shows Referrer entries in rows inflated from list_invite_user. Name and date are set as text,
 * and Glide loads the profile image when its URL is not empty. The rows have no click handling.
 * The list is kept by reference, so changes to it appear only after the adapter is notified.
 */
package com.torvozo.myhealthchart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torvozo.myhealthchart.R;

import java.util.ArrayList;

import app.pharmacy.referral.Referrer;
import image.picker.StringUtils;

/**
 * Users who signed up with the user's referral code: photo, name and date.
 */
public class AdapterInviteUserList extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<Referrer> users;

    /**
     * Being static, a holder keeps no reference to the adapter; it only caches the three views.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView mIvProfile;
        public TextView mTxtName;
        public TextView mTxtDate;

        public ViewHolder(View view) {
            super(view);
            mIvProfile = view.findViewById(R.id.mIvProfile);
            mTxtName = view.findViewById(R.id.mTxtName);
            mTxtDate = view.findViewById(R.id.mTxtDate);
        }
    }

    public AdapterInviteUserList(Context context, ArrayList<Referrer> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_invite_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // position indexes users directly, and RecyclerView asks only for positions from 0 to
        // users.size() - 1.
        Referrer user = users.get(position);
        viewHolder.mTxtName.setText(user.getName());
        viewHolder.mTxtDate.setText(user.getDate());
        if (StringUtils.isNotEmpty(user.getProfileImage())) {
            Glide.with(context).load(user.getProfileImage()).into(viewHolder.mIvProfile);
        } else {
            Glide.with(context).clear(viewHolder.mIvProfile);
            viewHolder.mIvProfile.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
