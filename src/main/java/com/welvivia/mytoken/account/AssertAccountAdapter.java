/*
 * Reports zero items, so a RecyclerView using it shows nothing and asks for no view holders.
 */
package com.welvivia.mytoken.account;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class AssertAccountAdapter extends RecyclerView.Adapter{
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
