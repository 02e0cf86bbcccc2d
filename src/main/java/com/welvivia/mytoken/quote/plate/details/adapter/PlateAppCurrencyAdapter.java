/*
 * Shows tokens tied to a plate. Each row has a symbol, a price prefixed by the user's selected
 * legal currency symbol, and a percent change colored by direction. The percent field is chosen by
 * SettingHelper.getRateSetting() and the color mapping by User.isRedUp(), and both are read at
 * each bind. Tapping a row opens CoinDetailActivity, either by com_id and market_id or by id,
 * depending on which ids the entry carries.
 */
package com.welvivia.mytoken.quote.plate.details.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.LegalCurrency;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.plate.RelationCurrencyList;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;

import java.util.ArrayList;

public class PlateAppCurrencyAdapter extends RecyclerView.Adapter<PlateAppCurrencyAdapter.ItemViewHolder> {
    private ArrayList<RelationCurrencyList> dataList;
    private Context mContext;

    public PlateAppCurrencyAdapter(Context context, ArrayList<RelationCurrencyList> dataList) {
        mContext = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent without attaching; RecyclerView adds the row itself.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_plate_app_token, parent, false);
        return new ItemViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // A null or empty list, an out-of-range position or a null entry returns without changing
        // the holder.
        if (null != dataList && dataList.size() != 0) {
            if (position < 0 || position >= dataList.size()) {
                return;
            }
            if (null == dataList.get(position)) {
                return;
            }
            RelationCurrencyList item = dataList.get(position);
            if (!TextUtils.isEmpty(item.symbol)) {
                holder.mTvSymbol.setText(item.symbol);
            }
            // The currency symbol comes from the app-wide selection, not from the entry, and the
            // price is shown only when both the price and a selection exist.
            LegalCurrency legalCurrency = SettingHelper.getSelectCurrency();
            if (!TextUtils.isEmpty(item.price) && null != legalCurrency) {
                holder.mTvMoney.setText(legalCurrency.symbol + MoneyUtils.getLargeNumber(item.price));
            }
            // Setting 0 shows percent_change_utc8, and any other value shows percent_change_utc0.
            if (SettingHelper.getRateSetting() == 0) {
                if (!TextUtils.isEmpty(item.percent_change_utc8)) {
                    // No '+' is added for rises, so only the color shows direction: '-2.3' takes
                    // the fall color while '2.3' and '0' take the rise color. With User.isRedUp()
                    // true, falls are green and rises red; otherwise the reverse.
                    holder.mTvRate.setText(MoneyUtils.formatPercent(item.percent_change_utc8) + "%");
                    if (item.percent_change_utc8.startsWith("-")) {
                        holder.mTvRate.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red));
                    } else {
                        holder.mTvRate.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green));
                    }
                }
            } else {
                if (!TextUtils.isEmpty(item.percent_change_utc0)) {
                    holder.mTvRate.setText(MoneyUtils.formatPercent(item.percent_change_utc0) + "%");
                    if (item.percent_change_utc0.startsWith("-")) {
                        holder.mTvRate.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red));
                    } else {
                        holder.mTvRate.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green));
                    }
                }
            }
            holder.itemView.setOnClickListener(v -> {
                // Both com_id and market_id must be non-empty to open the market-specific detail;
                // if either is empty, the row falls back to the entry's id.
                if (TextUtils.isEmpty(item.com_id) || TextUtils.isEmpty(item.market_id)) {
                    CoinDetailActivity.toDetail(mContext, item.id);
                } else {
                    CoinDetailActivity.toDetail(mContext, item.com_id, item.market_id);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvSymbol;
        private AppCompatTextView mTvMoney;
        private AppCompatTextView mTvRate;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvSymbol = itemView.findViewById(R.id.tv_symbol);
            mTvMoney = itemView.findViewById(R.id.tv_money);
            mTvRate = itemView.findViewById(R.id.tv_rate);
        }
    }
}
