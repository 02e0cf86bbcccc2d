/*
 * Lists report entries by name alone and opens an entry's link through SchemaUtils, with an empty
 * title, when its row is tapped.
 */
package com.welvivia.mytoken.quote.detail.introduce.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.model.introduction.CoinReportChildrenBean;
import com.welvivia.mytoken.push.SchemaUtils;

import java.util.ArrayList;

public class IntroReportAdapter extends RecyclerView.Adapter<IntroReportAdapter.ItemViewHolder> {

    private ArrayList<CoinReportChildrenBean> dataList;
    private Context mContext;

    public IntroReportAdapter(Context context, ArrayList<CoinReportChildrenBean> data) {
        this.mContext = context;
        this.dataList = data;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_coin_intro_report, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder itemViewHolder, final int i) {

        // Bind has no null or range check. It relies on getItemCount returning 0 for a null list
        // and on every entry in the list being non-null.
        itemViewHolder.mTvContent.setText(dataList.get(i).name);
        // An empty string is passed as the title argument, since this row carries no separate
        // title.
        itemViewHolder.itemView.setOnClickListener(view -> SchemaUtils.processSchemaMsg(mContext,dataList.get(i).link,""));
    }

    @Override
    public int getItemCount() {
        return (dataList == null) ? 0 : dataList.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView mTvContent;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
