/*
 * Binds one group's `RateBean` entries into rows showing logo, name, deposit and loan annual rates
 * as percentages, and the bean's 30-day texts. `RateAdapter` creates one instance per group during
 * binding. Tapping a row opens the coin detail screen when the bean has a usable currency id;
 * otherwise it shows a waiting toast.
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
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.defi.RateBean;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;

import java.util.ArrayList;

public class RateChildrenAdapter extends RecyclerView.Adapter {
    public Context mContext;
    public ArrayList<RateBean> dataList;

    public RateChildrenAdapter(Context context, ArrayList<RateBean> dataList) {
        mContext = context;
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_rate_children, parent, false);
        return new RateChildrenAdapter.ItemChildrenViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemChildrenViewHolder itemHolder = (ItemChildrenViewHolder) holder;
        // A null or empty list, an out-of-range position, or a null bean leaves the row unbound.
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        if (dataList.size() <= position || position < 0 || dataList.get(position) == null) {
            return;
        }
        // Each field is applied only when its string is non-empty, so an empty value leaves the
        // view's current content.
        if (!TextUtils.isEmpty(dataList.get(position).logo)) {
            ImageUtils.getInstance().displayImage(itemHolder.mIvCoin, dataList.get(position).logo, 1);
        }
        if (!TextUtils.isEmpty(dataList.get(position).name)) {
            itemHolder.mTvSymbol.setText(dataList.get(position).name);
        }
        if (!TextUtils.isEmpty(dataList.get(position).deposit_profit_year)) {
            // The rate string is parsed as a double, formatted by `MoneyUtils.formatPercent`, and
            // then gets "%" appended. A value that is not a number makes `parseDouble` throw
            // `NumberFormatException`.
            itemHolder.mTvPrice.setText(MoneyUtils.formatPercent(Double.parseDouble(dataList.get(position).deposit_profit_year)) + "%");
        }
        if (!TextUtils.isEmpty(dataList.get(position).loan_profit_year)) {
            itemHolder.mTvAssistPrice.setText(MoneyUtils.formatPercent(Double.parseDouble(dataList.get(position).loan_profit_year)) + "%");
        }
        if (!TextUtils.isEmpty(dataList.get(position).deposit_profit_year_30d)) {
            // The raw 30-day field only decides whether to show text; the text itself comes from
            // `getDepositText`, and the same holds for `getLoanText` below.
            itemHolder.mTvUpPercent.setText(dataList.get(position).getDepositText());
        }
        if (!TextUtils.isEmpty(dataList.get(position).loan_profit_year_30d)) {
            itemHolder.mTvLoanRange.setText(dataList.get(position).getLoanText());
        }
        // The listener captures `position` at bind time and reads `dataList` again when clicked.
        itemHolder.itemView.setOnClickListener(v -> {
            // An empty `currency_id` or the string "0" counts as having no coin to open, which
            // leads to the toast.
            if (mContext != null && !TextUtils.isEmpty(dataList.get(position).currency_id) && !"0".equals(dataList.get(position).currency_id)) {
                CoinDetailActivity.toDetail(mContext, dataList.get(position).currency_id);
            } else {
                ToastUtils.makeToast(ResourceUtils.getResString(R.string.access_data_wait));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Looks up each row view once, when the row layout is inflated.
     */
    static class ItemChildrenViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView mIvCoin;
        private AppCompatTextView mTvSymbol;
        private AppCompatTextView mTvName;
        private AppCompatTextView mTvMaxPrice;
        private AppCompatTextView mTvUpPercent;
        private AppCompatTextView mTvLoanRange;
        private AppCompatTextView mTvPrice;
        private AppCompatTextView mTvAssistPrice;

        public ItemChildrenViewHolder(View view) {
            super(view);
            mIvCoin = view.findViewById(R.id.iv_coin);
            mTvSymbol = view.findViewById(R.id.tv_symbol);
            mTvName = view.findViewById(R.id.tv_name);
            mTvMaxPrice = view.findViewById(R.id.tv_max_price);
            mTvUpPercent = view.findViewById(R.id.tv_up_percent);
            mTvLoanRange = view.findViewById(R.id.tv_loan_range);
            mTvPrice = view.findViewById(R.id.tv_price);
            mTvAssistPrice = view.findViewById(R.id.tv_assist_price);
        }
    }
}
