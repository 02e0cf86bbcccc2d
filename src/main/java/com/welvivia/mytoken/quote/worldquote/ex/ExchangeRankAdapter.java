/*
 * Shows five fixed key/value rows for one exchange, taking every value from a single
 * ExchangeIntroduceBean: global rank, visits, favorite count, country name and creation date. The
 * row position selects both the label in titles and the bean field in the switch, so the two must
 * stay in the same order. Any missing value is shown as "--".
 */
package com.welvivia.mytoken.quote.worldquote.ex;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.ExchangeIntroduceBean;

public class ExchangeRankAdapter extends RecyclerView.Adapter<ExchangeRankAdapter.ItemViewHolder> {
    /**
     * Labels are read from resources when the adapter is constructed. Indexes 0 to 4 match cases 0
     * to 4 in onBindViewHolder.
     */
    private String[] titles = {
            ResourceUtils.getResString(R.string.global_rank),
            ResourceUtils.getResString(R.string.platform_num),
            ResourceUtils.getResString(R.string.follow_nums),
            ResourceUtils.getResString(R.string.register_addr),
            ResourceUtils.getResString(R.string.register_time)};
    private Context mContext;
    private ExchangeIntroduceBean mBean;

    public ExchangeRankAdapter(Context mContext, ExchangeIntroduceBean mBean) {
        this.mContext = mContext;
        this.mBean = mBean;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_exchange_rank, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        holder.mTvKey.setText(titles[position]);
        String none = "--";
        switch (position) {
            case 0:
                holder.mTvValue.setText(!TextUtils.isEmpty(mBean.global_rank) ? mBean.global_rank : none);
                break;
            case 1:
                holder.mTvValue.setText(!TextUtils.isEmpty(mBean.visits) ? mBean.visits : none);
                break;
            case 2:
                holder.mTvValue.setText(!TextUtils.isEmpty(mBean.favorite_num) ? mBean.favorite_num : none);
                break;
            case 3:
                holder.mTvValue.setText(!TextUtils.isEmpty(mBean.country_name) ? mBean.country_name : none);
                break;
            case 4:
                // A created_at of 0 counts as missing; any other value is passed to
                // DateFormatUtils.formatDate.
                holder.mTvValue.setText(0 != mBean.created_at ? DateFormatUtils.formatDate(mBean.created_at) : none);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at five to match the five titles and switch cases; a larger count would index past
        // the end of titles.
        return 5;
    }

    /**
     * Holds the key and value text views of one row.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvKey;
        private TextView mTvValue;

        public ItemViewHolder(View view) {
            super(view);
            this.mTvKey = (TextView) view.findViewById(R.id.tv_key);
            this.mTvValue = (TextView) view.findViewById(R.id.tv_value);
        }
    }
}
