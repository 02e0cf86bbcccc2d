/*
 * Fills rows with a card's logo, exchange name, title and posting time, supplying the data rows to
 * LoadMoreAdapter through the overridden data hooks. The card list is held by reference, so
 * whoever owns it changes it and then notifies the adapter. Tapping a row passes the card's link
 * to SchemaUtils.processSchemaMsg.
 */
package com.welvivia.mytoken.main.message.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.model.ExchangePostCard;
import com.welvivia.mytoken.push.SchemaUtils;

import java.util.ArrayList;

public class ExchangePostAdapter extends LoadMoreAdapter {
    /**
     * Held by reference, not copied; a null list counts as empty in getDataCount.
     */
    private ArrayList<ExchangePostCard> dataList;

    public ExchangePostAdapter(Context context, ArrayList<ExchangePostCard> dataList) {
        super(context);
        this.dataList = dataList;
    }

    @Override
    protected int getDataViewType(int position) {
        // Every data row uses the same layout, so a single type is enough.
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_exchange_post, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // An out-of-range position or a null entry leaves the holder exactly as it was.
        if (dataList == null || dataList.size() == 0 || position >= dataList.size() || position < 0
                || dataList.get(position) == null) {
            return;
        }
        final ExchangePostCard card = dataList.get(position);
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        ImageUtils.getInstance().displayImage(itemViewHolder.mIvLogo, card.logo, 1);

        // An empty name or title clears the text, so a recycled holder shows no previous text.
        if (!TextUtils.isEmpty(card.exchange_name)) {
            itemViewHolder.mTvTitle.setText(card.exchange_name);
        } else {
            itemViewHolder.mTvTitle.setText("");
        }
        if (!TextUtils.isEmpty(card.title)) {
            itemViewHolder.mTvConetnt.setText(card.title);
        } else {
            itemViewHolder.mTvConetnt.setText("");
        }
        itemViewHolder.mTvTime.setText(DateFormatUtils.getMonthDayTime(card.posted_at));

        // card is captured when the row is bound, and each rebind replaces the listener with one
        // for the new card.
        itemViewHolder.itemView.setOnClickListener(v -> SchemaUtils.processSchemaMsg(context, card.link, ""));
    }

    @Override
    protected int getDataCount() {
        // A null list yields zero data rows.
        return dataList == null ? 0 : dataList.size();
    }


    /**
     * Looks up the four row views once per inflated row, so binding does no repeated findViewById.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView mIvLogo;
        private AppCompatTextView mTvTitle;
        private AppCompatTextView mTvTime;
        private AppCompatTextView mTvConetnt;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mIvLogo = itemView.findViewById(R.id.iv_logo);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvConetnt = itemView.findViewById(R.id.tv_conetnt);
        }
    }
}
