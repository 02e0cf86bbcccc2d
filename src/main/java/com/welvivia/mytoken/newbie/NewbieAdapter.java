/*
 * Shows one help section's articles as text rows. Tapping a row opens its video page, except the
 * row with id -1, which leads to account cancellation or to login first.
 */
package com.welvivia.mytoken.newbie;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.function.cancellation.CancellationTipActivity;
import com.welvivia.mytoken.login.LoginActivity;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.newbie.video.WebVideoActivity;

import java.util.ArrayList;

public class NewbieAdapter extends RecyclerView.Adapter<NewbieAdapter.ItemViewHolder> {

    private Context mContext;
    private ArrayList<NewbieBean>dataList = new ArrayList<>();
    private User user;
    public NewbieAdapter(Context context, String title){
        mContext=context;
        // getDataMap returns the stored list itself, or null for an unknown title; getItemCount
        // turns null into zero rows.
        dataList= NewbieUtils.getDataMap(title);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_newbie, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder viewHolder, final int position) {
        viewHolder.mTvNewbie.setText(dataList.get(position).name);
        viewHolder.itemView.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                // Id -1 marks the cancellation entry; a user who is not logged in, or not logged
                // in by email, is sent to login instead.
                if (dataList.get(position).id == -1) {
                    // The login user is read at click time, so a login made after the row was
                    // bound is seen.
                    user = User.getLoginUser();
                    if (user == null || (!user.isLoginByEmail())) {
                        LoginActivity.toLogin(mContext);
                    } else {
                        //跳转注销账号
                        CancellationTipActivity.start(mContext);
                    }
                } else {
                    // Every other row passes its name and article id to the video page.
                    WebVideoActivity.start(mContext, dataList.get(position).name, dataList.get(position).id);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvNewbie;

        public ItemViewHolder(View view) {
            super(view);
            mTvNewbie = (TextView) view.findViewById(R.id.tv_newbie);
        }
    }
}
