/*
 * Fills a RecyclerView with ranked coin rows for one billboard key. The key is set in the
 * constructor and decides two things. It picks the row layout in getItemViewType, where 7-day and
 * month change use the item_bottom_helper layout and every other key uses the list layout. It also
 * picks which bean fields fill each column in onBindViewHolder. The sub-currency symbol is read
 * from settings once and put in front of secondary prices. Every row opens the coin detail screen
 * for its com_id and market_id when tapped.
 */
package com.welvivia.mytoken.quote.coinhelper.billboard.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.tools.DataFormatUtils;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.BillboardCoinBean;
import com.welvivia.mytoken.model.LegalCurrency;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;

import java.util.ArrayList;

public class HelperBillboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * The caller's list is stored by reference, so changes the caller makes show up after the next
     * notify call.
     */
    private ArrayList<BillboardCoinBean> dataList;
    /**
     * When false, getItemCount shows at most the first ten rows.
     */
    private boolean isDetails;
    /**
     * Must be non-null while rows are bound, because switching on a null String throws
     * NullPointerException. A key that matches no case leaves a recycled row's old text in place
     * and only resets its click listener.
     */
    private String keyType;
    /**
     * Read only in the constructor, so a later change of sub currency shows only in adapters built
     * after it.
     */
    private String currencySymbol;

    /**
     * View type for the compact row used by the percent_change_7d and month_rate keys.
     */
    private static final int VIEW_TYPE_UP = 0;
    private static final int VIEW_TYPE_NEW = 1;

    public HelperBillboardAdapter(boolean isDetails, String keyType, Context mContext, ArrayList<BillboardCoinBean> dataList) {
        this.isDetails = isDetails;
        this.keyType = keyType;
        this.mContext = mContext;
        this.dataList = dataList;
        LegalCurrency legalCurrency = SettingHelper.getSelectSubCurrency();
        if (legalCurrency != null) {
            currencySymbol = legalCurrency.symbol;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each view type has its own layout, so a holder is only ever reused for rows of the same
        // kind.
        if (viewType == VIEW_TYPE_UP) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_bottom_helper, viewGroup, false);
            return new UpViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_helper_billboard_list, viewGroup, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // position is always below getItemCount, which never goes above dataList.size(), so this
        // get stays in range.
        BillboardCoinBean bean = dataList.get(position);
        if (viewHolder instanceof UpViewHolder) {
            UpViewHolder holder = (UpViewHolder) viewHolder;
            ImageUtils.getInstance().displayImage(holder.mIvIcon, bean.logo, 1);
            holder.mTvRank.setText(TextUtils.isEmpty(bean.rank) ? "" : bean.rank);
            holder.mTvCoinName.setText(TextUtils.isEmpty(bean.symbol) ? "" : bean.symbol);
            // The price is formatted twice. If the result is empty, a single space is set instead.
            holder.mTvIndex.setText(TextUtils.isEmpty(DataFormatUtils.formatPrice(bean.legal_currency_price)) ? " " : DataFormatUtils.formatPrice(bean.legal_currency_price));
            // The percent text and its color both come from the bean for the current key, so they
            // always describe the same period.
            holder.mTvRange.setText(TextUtils.isEmpty(bean.getUpPercent(keyType)) ? " " : bean.getUpPercent(keyType));
            holder.mTvRange.setTextColor(bean.getUpPercentColor(keyType));

            // The lambda captures this row's bean, so rebinding a recycled holder replaces the
            // listener with one for the new coin.
            holder.itemView.setOnClickListener(v -> {
                CoinDetailActivity.toDetail(mContext, bean.com_id, bean.market_id);
            });

        } else if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            // Only keys whose view type is VIEW_TYPE_NEW reach this switch. Each case fills the
            // shared columns (rank, logo, name, price, percent) and chooses its own fields for the
            // extra columns.
            switch (keyType) {
                case "continuous_rise":
                case "continuous_decline":
                    // If the bean has no rank, the zero-based adapter position is shown instead.
                    // For example, the first row without a rank shows "0".
                    holder.mTvRank.setText(TextUtils.isEmpty(bean.rank) ? String.valueOf(position) : bean.rank);
                    ImageUtils.getInstance().displayImage(holder.mImgLogo, bean.logo, 1);
                    holder.mTvName.setText(TextUtils.isEmpty(bean.symbol) ? "" : bean.symbol);
                    // The day count goes into a rise or decline string resource. In Chinese locale
                    // it first passes through MoneyUtils.formatInteger, and in any other locale it
                    // is used as given. An empty count puts an empty argument into the string.
                    holder.mTvExtra.setText("continuous_rise".equals(keyType) ?
                            ResourceUtils.getResString(R.string.num_continuous_rise, TextUtils.isEmpty(bean.num) ? "" : SettingHelper.isZhCn() ? MoneyUtils.formatInteger(bean.num) : bean.num) :
                            ResourceUtils.getResString(R.string.num_continuous_decline, TextUtils.isEmpty(bean.num) ? "" : SettingHelper.isZhCn() ? MoneyUtils.formatInteger(bean.num) : bean.num));
                    holder.mTvPrice.setText(TextUtils.isEmpty(bean.legal_currency_price) ? "" : DataFormatUtils.formatPrice(bean.legal_currency_price));
                    // The sub-currency price is shown after the symbol read in the constructor.
                    holder.mTvExtraEqual.setText(TextUtils.isEmpty(bean.legal_currency_price_sub) ? "" : currencySymbol + MoneyUtils.getHotSearchNum(bean.legal_currency_price_sub));
                    holder.mTvUpPercent.setText(TextUtils.isEmpty(bean.getPercent()) ? "" : bean.getPercent());
                    holder.mTvUpPercent.setTextColor(bean.getPercentColor());
                    break;
                case "new_currency_list":
                case "new_com_id":
                    holder.mTvRank.setText(TextUtils.isEmpty(bean.rank) ? String.valueOf(position) : bean.rank);
                    ImageUtils.getInstance().displayImage(holder.mImgLogo, bean.logo, 1);
                    holder.mTvName.setText(TextUtils.isEmpty(bean.symbol) ? "" : bean.symbol);
                    // The anchor is shown after a slash. For example, anchor "USDT" displays as
                    // "/USDT".
                    holder.mTvAlias.setText(TextUtils.isEmpty(bean.anchor) ? "" : "/" + bean.anchor);
                    holder.mTvExtra.setText(TextUtils.isEmpty(bean.getExtra()) ? " " : bean.getExtra());
                    // Uses the bean's own anchor_sign instead of the settings symbol, because this
                    // price is quoted in the anchor currency.
                    holder.mTvExtraEqual.setText(TextUtils.isEmpty(bean.price) ? "" : bean.anchor_sign + MoneyUtils.getHotSearchNum(bean.price));
                    holder.mTvPrice.setText(TextUtils.isEmpty(bean.legal_currency_price) ? "" : DataFormatUtils.formatPrice(bean.legal_currency_price));
                    holder.mTvUpPercent.setText(TextUtils.isEmpty(bean.getPercent()) ? "" : bean.getPercent());
                    holder.mTvUpPercent.setTextColor(bean.getPercentColor());
                    break;
                case "volume_24h":
                    holder.mTvRank.setText(TextUtils.isEmpty(bean.rank) ? String.valueOf(position) : bean.rank);
                    ImageUtils.getInstance().displayImage(holder.mImgLogo, bean.logo, 1);
                    holder.mTvName.setText(TextUtils.isEmpty(bean.symbol) ? "" : bean.symbol);
                    // The 24-hour volume is shown exactly as it arrives, with no formatting.
                    holder.mTvExtra.setText(TextUtils.isEmpty(bean.volume_24h) ? "" : bean.volume_24h);
                    holder.mTvPrice.setText(TextUtils.isEmpty(DataFormatUtils.formatPrice(bean.legal_currency_price)) ? "" : DataFormatUtils.formatPrice(bean.legal_currency_price));
                    // The emptiness check is made on the formatted value, not the raw field.
                    holder.mTvExtraEqual.setText(TextUtils.isEmpty(MoneyUtils.getHotSearchNum(bean.legal_currency_price_sub)) ? " " : currencySymbol + MoneyUtils.getHotSearchNum(bean.legal_currency_price_sub));
                    holder.mTvUpPercent.setText(TextUtils.isEmpty(bean.getPercent()) ? " " : bean.getPercent());
                    holder.mTvUpPercent.setTextColor(bean.getPercentColor());
                    break;
                case "month_rate":
                case "percent_change_7d":
                    holder.mTvRank.setText(TextUtils.isEmpty(bean.rank) ? String.valueOf(position) : bean.rank);
                    ImageUtils.getInstance().displayImage(holder.mImgLogo, bean.logo, 1);
                    holder.mTvName.setText(TextUtils.isEmpty(bean.symbol) ? "" : bean.symbol);
                    holder.mTvExtra.setText(TextUtils.isEmpty(bean.market_cap_usd) ? "" : bean.market_cap_usd);
                    holder.mTvPrice.setText(TextUtils.isEmpty(MoneyUtils.getHotSearchNum(bean.legal_currency_price)) ? " " : MoneyUtils.getHotSearchNum(bean.legal_currency_price));
                    holder.mTvExtraEqual.setText(TextUtils.isEmpty(MoneyUtils.getHotSearchNum(bean.legal_currency_price_sub)) ? "" : currencySymbol + MoneyUtils.getHotSearchNum(bean.legal_currency_price_sub));
                    holder.mTvUpPercent.setText(TextUtils.isEmpty(bean.getUpPercent(keyType)) ? " " : bean.getUpPercent(keyType));
                    holder.mTvUpPercent.setTextColor(bean.getUpPercentColor(keyType));
                    break;
            }

            // Both row types open the same detail screen, identified by com_id and market_id.
            holder.itemView.setOnClickListener(v -> {
                CoinDetailActivity.toDetail(mContext, bean.com_id, bean.market_id);
            });
        }
    }

    @Override
    public int getItemCount() {
        // Example: with 25 items, details mode shows 25 rows and preview mode shows min(25, 10) =
        // 10. A null list shows 0 rows in either mode.
        if (isDetails) {
            return dataList != null ? dataList.size() : 0;
        } else {
            return dataList != null ? Math.min(dataList.size(), 10) : 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type depends only on the key, so every row in one adapter uses the same layout.
        if ("percent_change_7d".equals(keyType) || "month_rate".equals(keyType)) {
            return VIEW_TYPE_UP;
        }
        return VIEW_TYPE_NEW;
    }

    /**
     * Holds the views of item_bottom_helper, each looked up once when the holder is created.
     */
    private static class UpViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView mTvRank;
        private AppCompatImageView mIvIcon;
        private AppCompatTextView mTvCoinName;
        private AppCompatTextView mTvRange;
        private AppCompatTextView mTvIndex;

        public UpViewHolder(View itemView) {
            super(itemView);
            mTvRank = itemView.findViewById(R.id.tv_rank);
            mIvIcon = itemView.findViewById(R.id.iv_icon);
            mTvCoinName = itemView.findViewById(R.id.tv_coin_name);
            mTvRange = itemView.findViewById(R.id.tv_range);
            mTvIndex = itemView.findViewById(R.id.tv_index);
        }
    }

    /**
     * Holds the views of item_helper_billboard_list. Which of them get text depends on the key's
     * switch case.
     */
    private static class ItemViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout mLayoutCoinItem;
        private AppCompatTextView mTvRank;
        private AppCompatImageView mImgLogo;
        private AppCompatTextView mTvName;
        private AppCompatTextView mTvAlias;
        private AppCompatTextView mTvPrice;
        private AppCompatTextView mTvExtra;
        private AppCompatTextView mTvExtraEqual;
        private AppCompatTextView mTvUpPercent;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mLayoutCoinItem = itemView.findViewById(R.id.layout_coin_item);
            mTvRank = itemView.findViewById(R.id.tv_rank);
            mImgLogo = itemView.findViewById(R.id.img_logo);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvAlias = itemView.findViewById(R.id.tv_alias);
            mTvPrice = itemView.findViewById(R.id.tv_price);
            mTvExtra = itemView.findViewById(R.id.tv_extra);
            mTvExtraEqual = itemView.findViewById(R.id.tv_extra_equal);
            mTvUpPercent = itemView.findViewById(R.id.tv_up_percent);
        }
    }

}
