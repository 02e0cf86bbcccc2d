/*
 * Renders each LockBean of the shared list as one row and forwards row taps to a listener. This
 * class supplies the data rows through its onCreateDataViewHolder, onBindDataViewHolder and
 * getDataCount overrides. The fragment's paging calls go to the LoadMoreAdapter base. The list is
 * the fragment's own ArrayList, so the fragment changes the rows and then calls
 * notifyDataSetChanged.
 */
package com.welvivia.mytoken.quote.defi;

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
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.model.LockBean;

import java.util.ArrayList;

public class LockDataAdapter extends LoadMoreAdapter {
    /**
     * This is the same ArrayList as the fragment's dataList, not a copy.
     */
    public ArrayList<LockBean> dataList;
    OnItemClickLister onItemClickLister;

    public LockDataAdapter(Context context, ArrayList<LockBean> dataList) {
        super(context);
        this.dataList = dataList;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_lock_project, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected int getDataViewType(int position) {
        // All data rows use a single view type.
        return 0;
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // A stale or out-of-range position leaves the holder as it was last bound.
        if (dataList == null || dataList.size() == 0 || dataList.size() <= position || position < 0 || dataList.get(position) == null) return;
        //logo
        // An empty logo shows the default icon and clears the URL the view remembers.
        ImageUtils.getInstance().displayImage(itemViewHolder.mIvCoin, dataList.get(position).logo, 1);
        //symbol
        if (!TextUtils.isEmpty(dataList.get(position).symbol)) {
            // The symbol falls back to the name, then to empty text. Setting empty text also
            // clears whatever a recycled row showed.
            itemViewHolder.mTvSymbol.setText(dataList.get(position).symbol);
        } else if (!TextUtils.isEmpty(dataList.get(position).name)){
            itemViewHolder.mTvSymbol.setText(dataList.get(position).name);
        } else {
            itemViewHolder.mTvSymbol.setText("");
        }
        //name
        if (!TextUtils.isEmpty(dataList.get(position).name)) {
            itemViewHolder.mTvName.setText(dataList.get(position).name);
        } else {
            itemViewHolder.mTvName.setText("");
        }
        //tag
        StringBuffer lockType = new StringBuffer();
        // Joins chain, category and proportion with semicolons. For example, chain "ETH", category
        // "DEX" and proportion "12" give "ETH;DEX;" followed by the formatted 12 and "%". A
        // missing chain leaves a leading ";". The separator before the proportion is always added,
        // so an empty proportion ends the text with ";".
        if (!TextUtils.isEmpty(dataList.get(position).main_chain_display)) {
            lockType.append(dataList.get(position).main_chain_display);
        }
        if (!TextUtils.isEmpty(dataList.get(position).lockup_category_name)) {
            lockType.append(";");
            lockType.append(dataList.get(position).lockup_category_name);
        }
        lockType.append(";");
        if (!TextUtils.isEmpty(dataList.get(position).locked_proportion)) {//锁仓比例
            lockType.append(MoneyUtils.formatUpTo8Decimals(dataList.get(position).locked_proportion));
            lockType.append("%");
        }
        itemViewHolder.mTvMaxPrice.setText(lockType);
        //24h成交额
        if (!TextUtils.isEmpty(dataList.get(position).volume_24h_usd)) {
            // Shown as received, with no number formatting.
            itemViewHolder.mTvPrice.setText(dataList.get(position).volume_24h_usd);
        } else {
            itemViewHolder.mTvPrice.setText("");
        }
        //24h涨跌幅
        if (!TextUtils.isEmpty(dataList.get(position).percent_change_24h)) {
            // Text and background come from LockBean's own helpers. An empty change resets both,
            // so recycled rows don't keep old values.
            itemViewHolder.mTvUpPercent.setText(dataList.get(position).getRange());
            itemViewHolder.mTvUpPercent.setBackground(dataList.get(position).getBackGround());
        } else {
            itemViewHolder.mTvUpPercent.setText("");
            itemViewHolder.mTvUpPercent.setBackground(null);
        }
        // The lambda captures the position at bind time. Rows whose currency id is empty or "0"
        // ignore taps.
        itemViewHolder.itemView.setOnClickListener(v -> {
            if (onItemClickLister == null || TextUtils.isEmpty(dataList.get(position).currency_id) || "0".equals(dataList.get(position).currency_id)) return;
            onItemClickLister.callBack(position);
        });
    }

    @Override
    protected int getDataCount() {
        return dataList == null ? 0 : dataList.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView mIvCoin;
        private AppCompatTextView mTvSymbol;
        private AppCompatTextView mTvName;
        private AppCompatTextView mTvMaxPrice;
        private AutoResizeTextView mTvUpPercent;
        private AppCompatTextView mTvPrice;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mIvCoin = (AppCompatImageView) itemView.findViewById(R.id.iv_coin);
            mTvSymbol = (AppCompatTextView) itemView.findViewById(R.id.tv_symbol);
            mTvName = (AppCompatTextView) itemView.findViewById(R.id.tv_name);
            mTvMaxPrice = (AppCompatTextView) itemView.findViewById(R.id.tv_max_price);
            mTvUpPercent = (AutoResizeTextView) itemView.findViewById(R.id.tv_up_percent);
            mTvPrice = (AppCompatTextView) itemView.findViewById(R.id.tv_price);
        }
    }

    /**
     * The fragment sets this right after creating the adapter; until then, taps are ignored.
     */
    public void setOnItemClickLister(OnItemClickLister onItemClickLister) {
        this.onItemClickLister = onItemClickLister;
    }

    public interface OnItemClickLister {
        void callBack(int position);
    }
}
