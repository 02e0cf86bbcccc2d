/*
 * Lists coins to pick from, shows a check icon on the coin that was passed in as already chosen,
 * and reports taps through OnItemClick. The base LoadMoreAdapter drives it through getDataCount,
 * getDataViewType and the create and bind hooks. The chosen coin is fixed at construction and has
 * no setter, so changing the mark means building a new adapter.
 */
package com.welvivia.mytoken.assets.convert.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.model.ChooseCoin;

import java.util.ArrayList;

public class ChooseCoinAdapter extends LoadMoreAdapter {
    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // A null entry returns before any view is bound or a click listener is set.
        if (dataList.get(position) == null) return;
        // The check mark is set only when both the item and the chosen coin have a currency_id.
        // Otherwise it is hidden.
        if (!TextUtils.isEmpty(dataList.get(position).currency_id) && coinData != null
                && !TextUtils.isEmpty(coinData.currency_id)) {
            // Matching is plain string equality on currency_id: an item with "5" shows the check
            // when the chosen coin also has "5", and "05" does not match.
            if (dataList.get(position).currency_id.equals(coinData.currency_id)) {
                itemHolder.mIvChecked.setVisibility(View.VISIBLE);
            } else {
                itemHolder.mIvChecked.setVisibility(View.GONE);
            }
        } else {
            itemHolder.mIvChecked.setVisibility(View.GONE);
        }
        // The icon and symbol are set only when present, and no else branch clears them.
        if (!TextUtils.isEmpty(dataList.get(position).icon)) {
            ImageUtils.getInstance().displayImage(itemHolder.mIvCoin,
                    dataList.get(position).icon, 1);
        }
        if (!TextUtils.isEmpty(dataList.get(position).symbol)) {
            itemHolder.mTvCoinName.setText(dataList.get(position).symbol);
        }
        // The listener reports the entry at the position bound here, and it does nothing until
        // setOnItemClick has been called.
        itemHolder.itemView.setOnClickListener(v -> {
            if (onItemClick == null) return;
            onItemClick.onClick(dataList.get(position));
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_coin, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected int getDataCount() {
        return dataList.size();
    }

    public interface OnItemClick {
        void onClick(ChooseCoin chooseCoin);
    }

    private ArrayList<ChooseCoin> dataList;
    private ChooseCoin coinData;//已选择的数据
    ChooseCoinAdapter.OnItemClick onItemClick;

    public ChooseCoinAdapter(Context mContext, ArrayList<ChooseCoin> chooseCoinList, ChooseCoin coinData) {
        super(mContext);
        this.dataList = chooseCoinList;
        this.coinData = coinData;
    }

    public void setOnItemClick(ChooseCoinAdapter.OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvChecked, mIvCoin;
        TextView mTvCoinName;

        public ItemViewHolder(View view) {
            super(view);
            mIvCoin = view.findViewById(R.id.iv_coin);
            mTvCoinName = view.findViewById(R.id.tv_coin_name);
            mIvChecked = view.findViewById(R.id.iv_checked);
        }
    }

    @Override
    protected int getDataViewType(int position) {
        // Every data row uses view type 0, so onCreateDataViewHolder always builds an
        // ItemViewHolder.
        return 0;
    }
}
