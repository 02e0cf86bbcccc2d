/*
 * Binds NFT project entries into item_concept_coin rows inside a LoadMoreAdapter, which supplies
 * the data rows through the getDataCount, getDataViewType and onCreateDataViewHolder hooks. Each
 * row shows the logo, name, a combined type/volume/sales line, seven-day volume and sales, and a
 * signed change percentage, with numbers formatted by MoneyUtils. Tapping a row opens
 * CoinDetailActivity when the entry has a usable currency id. All rows share view type 0.
 */
package com.welvivia.mytoken.quote.nft;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.NftProjectBean;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;

import java.util.ArrayList;

public class NftProjectAdapter extends LoadMoreAdapter {
    /**
     * Held by reference, so the caller changes this list in place and then notifies the adapter.
     */
    private ArrayList<NftProjectBean> dataList;

    public NftProjectAdapter(Context context, ArrayList<NftProjectBean> dataList) {
        super(context);
        this.dataList = dataList;
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // A null list, an empty list or a null entry leaves the row exactly as it was last bound.
        if (dataList == null || dataList.size() == 0 || dataList.get(position) == null) {
            return;
        }

        if (position < 0 || position >= dataList.size()) return;
        // Fields with empty values are cleared, so a reused row does not show what an
        // earlier binding set there.
        if (!TextUtils.isEmpty(dataList.get(position).logo)) {
            ImageUtils.getInstance().displayImage(((ItemViewHolder) viewHolder).mIvCoin, dataList.get(position).logo, 1);
        } else {
            ((ItemViewHolder) viewHolder).mIvCoin.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(dataList.get(position).name)) {
            ((ItemViewHolder) viewHolder).mTvSymbol.setText(dataList.get(position).name);
        } else {
            ((ItemViewHolder) viewHolder).mTvSymbol.setText("");
        }
        // Filled only when the type, all-time volume, all-time sales and the selected currency
        // symbol are all non-empty. For example, type "Art" and symbol "$" give "Art;$" +
        // getLargeNumber(volume) + ";" + removeZero(getLargeNumber(sales)). If any of these is
        // missing, the text is cleared.
        if (!TextUtils.isEmpty(dataList.get(position).type) && !TextUtils.isEmpty(dataList.get(position).volumealltime) && !TextUtils.isEmpty(dataList.get(position).alltimesales) &&
                SettingHelper.getSelectCurrency() != null && !TextUtils.isEmpty(SettingHelper.getSelectCurrency().symbol)) {
            ((ItemViewHolder) viewHolder).mTvMaxPrice.setText(new StringBuilder().append(dataList.get(position).type).append(";").append(SettingHelper.getSelectCurrency().symbol).append(MoneyUtils.getLargeNumber(dataList.get(position).volumealltime)).append(";")
                    .append(MoneyUtils.removeZero(MoneyUtils.getLargeNumber(dataList.get(position).alltimesales))));
        } else {
            ((ItemViewHolder) viewHolder).mTvMaxPrice.setText("");
        }
        // The seven-day volume is shown without a currency symbol, unlike the all-time volume
        // above.
        if (!TextUtils.isEmpty(dataList.get(position).sevendayvolume)) {
            ((ItemViewHolder) viewHolder).mTvPrice.setText(MoneyUtils.getLargeNumber(dataList.get(position).sevendayvolume));
        } else {
            ((ItemViewHolder) viewHolder).mTvPrice.setText("");
        }
        // The sales count goes through getLargeNumber first, and removeZero then trims the result.
        if (!TextUtils.isEmpty(dataList.get(position).sevendaysales)) {
            ((ItemViewHolder) viewHolder).mTvAssistPrice.setText(MoneyUtils.removeZero(MoneyUtils.getLargeNumber(dataList.get(position).sevendaysales)));
        } else {
            ((ItemViewHolder) viewHolder).mTvAssistPrice.setText("");
        }
        // A rate of zero or above counts as a rise and gets a "+" prefix, so "2.5" shows as "+" +
        // formatPercent(2.5) + "%". The rise colour is red when User.isRedUp() is true and green
        // otherwise, and falls use the opposite colour. An empty rate clears both the text and the
        // background.
        if (!TextUtils.isEmpty(dataList.get(position).rate)) {
            if (Double.parseDouble(dataList.get(position).rate) >= 0) {
                ((ItemViewHolder) viewHolder).mTvUpPercent.setText("+"+MoneyUtils.formatPercent(Double.parseDouble(dataList.get(position).rate)) + "%");
                ((ItemViewHolder) viewHolder).mTvUpPercent.setBackground(ResourceUtils.getDrawable(User.isRedUp() ? R.drawable.corner_background_red : R.drawable.corner_background_green));
            } else {

                ((ItemViewHolder) viewHolder).mTvUpPercent.setText(MoneyUtils.formatPercent(Double.parseDouble(dataList.get(position).rate)) + "%");
                ((ItemViewHolder) viewHolder).mTvUpPercent.setBackground(ResourceUtils.getDrawable(User.isRedUp() ? R.drawable.corner_background_green : R.drawable.corner_background_red));
            }
        } else {
            ((ItemViewHolder) viewHolder).mTvUpPercent.setText("");
            ((ItemViewHolder) viewHolder).mTvUpPercent.setBackground(null);
        }

        // Uses the position captured at bind time. An empty id or "0" makes the tap do nothing.
        viewHolder.itemView.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(dataList.get(position).currency_id) && !"0".equals(dataList.get(position).currency_id)) {
                CoinDetailActivity.toDetail(context, dataList.get(position).currency_id);
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_concept_coin, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected int getDataCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * There is only one data row type, so every row uses view type 0.
     */
    @Override
    protected int getDataViewType(int i) {
        return 0;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView mIvCoin;
        private AppCompatTextView mTvSymbol, mTvAssistPrice, mTvMaxPrice, mTvPrice;
        private AutoResizeTextView mTvUpPercent;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvCoin = itemView.findViewById(R.id.iv_coin);
            mTvSymbol = itemView.findViewById(R.id.tv_symbol);
            mTvMaxPrice = itemView.findViewById(R.id.tv_max_price);
            mTvUpPercent = itemView.findViewById(R.id.tv_up_percent);
            mTvPrice = itemView.findViewById(R.id.tv_price);
            mTvAssistPrice = itemView.findViewById(R.id.tv_assist_price);
        }
    }
}
