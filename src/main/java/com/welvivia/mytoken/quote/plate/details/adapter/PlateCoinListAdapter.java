/*
 * Binds Coin entries as the data rows of a LoadMoreWithRefreshAdapter, which calls getDataCount,
 * getDataViewType, onCreateDataViewHolder and onBindDataViewHolder for those rows. A coin whose
 * contractId is "999" gets the risk view type, with its own layout and nothing bound. Every other
 * coin shows its logo, symbol, alias, market cap, two prices, a leading-currency marker and a
 * percent-change badge. The badge's source field depends on SettingHelper.getRateSetting, and its
 * colour depends on User.isRedUp. Tapping a normal row opens CoinDetailActivity.
 */
package com.welvivia.mytoken.quote.plate.details.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.tools.DataFormatUtils;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreWithRefreshAdapter;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;

import java.util.ArrayList;

public class PlateCoinListAdapter extends LoadMoreWithRefreshAdapter {
    /**
     * The list object given to the constructor, read on every call, so its current size and
     * contents are what the rows show.
     */
    private ArrayList<Coin> datalist;

    public PlateCoinListAdapter(Context context, ArrayList<Coin> dataList) {
        super(context);
        this.datalist = dataList;
    }

    @Override
    public void onBindDataViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // RiskViewHolder rows fail this check and are left exactly as inflated.
        if (holder instanceof ItemViewHolder) {
            if (datalist == null || datalist.size() == 0 || position < 0 || position >= datalist.size())
                return;
            // Null entries return before any view is touched.
            if (datalist.get(position) == null)
                return;
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            Coin coin = datalist.get(position);
            ImageUtils.getInstance().displayImage(itemHolder.mIvLogo, coin.logo, 1);
            if (!TextUtils.isEmpty(coin.symbol)) {
                itemHolder.mTvSymbol.setText(coin.symbol);
            } else {
                itemHolder.mTvSymbol.setText("");
            }
            if (!TextUtils.isEmpty(coin.getAlias())) {
                itemHolder.mTvName.setText(coin.getAlias());
            } else {
                itemHolder.mTvName.setText("");
            }
            // String concatenation turns the value into text before MoneyUtils.getLargeNumber
            // formats it.
            itemHolder.mTvMarketCap.setText(MoneyUtils.getLargeNumber(coin.market_cap_display_cny + ""));
            if (!TextUtils.isEmpty(coin.legal_currency_price_display)) {
                itemHolder.mTvMainPrice.setText(DataFormatUtils.formatPrice(coin.legal_currency_price_display));
            } else {
                itemHolder.mTvMainPrice.setText("");
            }
            if (!TextUtils.isEmpty(coin.global_price_second_price_display)) {
                itemHolder.mTvSubPrice.setText(DataFormatUtils.formatPrice(coin.global_price_second_price_display));
            } else {
                itemHolder.mTvSubPrice.setText("");
            }

            // Calling equals on the literal keeps a null is_leading_currency from throwing; null
            // or any value other than "1" hides the marker.
            if ("1".equals(coin.is_leading_currency)) {
                itemHolder.mRlRemark.setVisibility(View.VISIBLE);
            } else {
                itemHolder.mRlRemark.setVisibility(View.GONE);

            }
            // A rate setting of 0 reads percent_change_utc8, and any other value reads
            // percent_change_display. Only a value above zero gets the "+" prefix and the "up"
            // colour, so 2.5 shows "+" followed by formatPercent(2.5) and "%". Zero and negative
            // values take the other branch and the opposite colour. With isRedUp true, up is red
            // and down is green; with it false, the colours swap.
            if (SettingHelper.getRateSetting() == 0) {
                if (coin.percent_change_utc8 > 0) {
                    itemHolder.mTvPercent.setText("+" + MoneyUtils.formatPercent(coin.percent_change_utc8) + "%");
                    itemHolder.mTvPercent.setBackground(ResourceUtils.getDrawable(User.isRedUp() ? R.drawable.corner_background_red : R.drawable.corner_background_green));
                } else {
                    itemHolder.mTvPercent.setText(MoneyUtils.formatPercent(coin.percent_change_utc8) + "%");
                    itemHolder.mTvPercent.setBackground(ResourceUtils.getDrawable(User.isRedUp() ? R.drawable.corner_background_green : R.drawable.corner_background_red));
                }
            } else {
                if (coin.percent_change_display > 0) {
                    itemHolder.mTvPercent.setText("+" + MoneyUtils.formatPercent(coin.percent_change_display) + "%");
                    itemHolder.mTvPercent.setBackground(ResourceUtils.getDrawable(User.isRedUp() ? R.drawable.corner_background_red : R.drawable.corner_background_green));
                } else {
                    itemHolder.mTvPercent.setText(MoneyUtils.formatPercent(coin.percent_change_display) + "%");
                    itemHolder.mTvPercent.setBackground(ResourceUtils.getDrawable(User.isRedUp() ? R.drawable.corner_background_green : R.drawable.corner_background_red));
                }
            }
            // An empty com_id opens the detail screen by currency_id alone; otherwise it opens by
            // com_id and market_id.
            itemHolder.itemView.setOnClickListener(view -> {
                if (TextUtils.isEmpty(coin.com_id)) {
                    CoinDetailActivity.toDetail(context, coin.currency_id);
                } else {
                    CoinDetailActivity.toDetail(context, coin.com_id, coin.market_id);
                }
            });
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // getDataViewType returns only these two types, so every other type here means a "999"
        // coin and gets the risk layout.
        if (viewType == VIEW_TYPE_NOMARE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_plate_coin_list, parent, false);
            return new ItemViewHolder(view);
        } else {
            View riskView = LayoutInflater.from(context).inflate(R.layout.view_pair_high_risk, parent, false);
            return new RiskViewHolder(riskView);
        }
    }

    /**
     * Type for coins whose contractId is "999"; VIEW_TYPE_NOMARE is the type for all other coins.
     */
    final private int VIEW_TYPE_NOSORT = 2;
    final private int VIEW_TYPE_NOMARE = 0;

    @Override
    protected int getDataCount() {
        return datalist == null ? 0 : datalist.size();
    }

    @Override
    protected int getDataViewType(int position) {
        // An out-of-range position is caught here and falls back to the normal type.
        try {
            // The null check comes first because equals is called on contractId itself.
            if (datalist.get(position).contractId != null && datalist.get(position).contractId.equals("999")) {
                return VIEW_TYPE_NOSORT;
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return VIEW_TYPE_NOMARE;
    }

    static
    class RiskViewHolder extends RecyclerView.ViewHolder {
        public RiskViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    static
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView mIvLogo;
        private AppCompatTextView mTvSymbol;
        private AppCompatTextView mTvName;
        private AppCompatTextView mTvPercent;
        private AppCompatTextView mTvMainPrice;
        private AppCompatTextView mTvSubPrice;
        private AppCompatTextView mTvMarketCap;
        private RelativeLayout mRlRemark;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mIvLogo = itemView.findViewById(R.id.iv_logo);
            mTvSymbol = itemView.findViewById(R.id.tv_symbol);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvPercent = itemView.findViewById(R.id.tv_percent);
            mTvMainPrice = itemView.findViewById(R.id.tv_main_price);
            mTvSubPrice = itemView.findViewById(R.id.tv_sub_price);
            mTvMarketCap = itemView.findViewById(R.id.tv_market_cap);
            mRlRemark = itemView.findViewById(R.id.rl_remark);
        }
    }
}
