/*
 * Fills key-quote rows with a title, content in an AutoSplitTextView, and the creation time,
 * supplying them to LoadMoreAdapter through the overridden data hooks. A row tap, or releasing a
 * touch on the content, calls CoinDetailActivity.toDetail with the quote's pair_id and false. The
 * list is the same instance KeyQuotesFragment appends to before it notifies.
 */
package com.welvivia.mytoken.main.message.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.main.view.AutoSplitTextView;
import com.welvivia.mytoken.model.KeyQuoteBean;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;

import java.util.ArrayList;

public class KeyQuoteAdapter extends LoadMoreAdapter {
    /**
     * Held by reference; a null list counts as empty.
     */
    private ArrayList<KeyQuoteBean> dataList;

    public KeyQuoteAdapter(Context context, ArrayList<KeyQuoteBean> dataList) {
        super(context);
        this.dataList = dataList;
    }

    @Override
    protected int getDataViewType(int position) {
        // A single view type serves all data rows.
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_key_quote, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An invalid position or null entry leaves the holder unchanged.
        if (dataList == null || dataList.size() == 0 || position >= dataList.size() || position < 0
                || dataList.get(position) == null) {
            return;
        }
        final KeyQuoteBean bean = dataList.get(position);
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        // Empty title or content clears the text, so a recycled holder shows no previous text.
        if (!TextUtils.isEmpty(bean.title)) {
            itemViewHolder.mTvTitle.setText(bean.title);
        } else {
            itemViewHolder.mTvTitle.setText("");
        }
        if (!TextUtils.isEmpty(bean.content)) {
            itemViewHolder.mTvContent.setMText(bean.content);
        } else {
            itemViewHolder.mTvContent.setMText("");
        }
        // Reapplied on every bind, so a recycled holder always gets the same settings.
        itemViewHolder.mTvContent.setUseDefault(false);
        itemViewHolder.mTvContent.setTextColor(ResourceUtils.getColor(R.color.text_light_sub_title));
        itemViewHolder.mTvTime.setText(DateFormatUtils.getMonthDayTime(bean.created_at));

        // Captures the bound quote; each rebind replaces this listener.
        itemViewHolder.itemView.setOnClickListener(v -> {
            CoinDetailActivity.toDetail(context, bean.pair_id, false);
        });

        // getActionMasked drops the pointer index, so an up from any pointer matches. Returning
        // true consumes every touch on the content, so those touches never reach the row's click
        // listener.
        itemViewHolder.mTvContent.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                CoinDetailActivity.toDetail(context, bean.pair_id, false);
            }
            return true;
        });
    }

    @Override
    protected int getDataCount() {
        // A null list yields zero rows.
        return dataList == null ? 0 : dataList.size();
    }


    /**
     * Looks up the title, content and time views once per inflated row.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvTitle;
        private AutoSplitTextView mTvContent;
        private AppCompatTextView mTvTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvContent = itemView.findViewById(R.id.tv_content);
            mTvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
