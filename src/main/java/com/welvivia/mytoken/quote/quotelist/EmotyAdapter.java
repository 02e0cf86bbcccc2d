/*
 * Adapter that reports zero items, so a RecyclerView using it shows no rows; it creates no view
 * holders and binds nothing.
 */
package com.welvivia.mytoken.quote.quotelist;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class EmotyAdapter  extends RecyclerView.Adapter{

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

    }
    @Override
    public int getItemCount() {
        return 0;
    }

}
