/*
 * Shows at most the first five ExchangeNewCurrency entries as rows with a logo, a symbol, a
 * formatted USD price and a percent change colored by the entry. Tapping a row opens
 * CoinDetailActivity with that coin's id. The adapter keeps the list reference it was given, and a
 * null list yields no rows.
 */
package com.welvivia.mytoken.quote.worldquote.ex;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.DataFormatUtils;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.model.ExchangeNewCurrency;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;

import java.util.ArrayList;

public class ExchangeNewCoinAdapter extends RecyclerView.Adapter<ExchangeNewCoinAdapter.ItemViewHolder> {
    private Context mContext;
    private ArrayList<ExchangeNewCurrency> dataList;

    public ExchangeNewCoinAdapter(Context mContext, ArrayList<ExchangeNewCurrency> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_exchange_coin, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        ExchangeNewCurrency currencyBean = dataList.get(position);
        ImageUtils.getInstance().displayImage(holder.mImgLogo, currencyBean.logo, 1);
        holder.mTvSymbol.setText(TextUtils.isEmpty(currencyBean.symbol) ? "" : currencyBean.symbol);
        // An empty result from formatPrice shows "--" instead of a blank price.
        holder.mTvPrice.setText(TextUtils.isEmpty(DataFormatUtils.formatPrice(currencyBean.price_usd)) ?
                "--" : DataFormatUtils.formatPrice(currencyBean.price_usd));
        holder.mTvPercent.setText(!TextUtils.isEmpty(currencyBean.getPercent()) ? currencyBean.getPercent() : "--");
        // The color comes from the bean even when the text has fallen back to "--".
        holder.mTvPercent.setTextColor(currencyBean.getPercentColor());
        // currencyBean is captured at bind time, so the tap opens the coin this row was bound to.
        holder.itemView.setOnClickListener(view -> CoinDetailActivity.toDetail(mContext, currencyBean.id, false));
    }

    @Override
    public int getItemCount() {
        // Rows are capped at five: 12 entries give 5 rows, 3 entries give 3, and a null list gives
        // 0.
        return dataList == null ? 0 : Math.min(5, dataList.size());
    }

    /**
     * Holds the four row views, looked up once per inflated row.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImgLogo;
        private TextView mTvSymbol;
        private TextView mTvPrice;
        private TextView mTvPercent;

        public ItemViewHolder(View view) {
            super(view);
            this.mImgLogo = (ImageView) view.findViewById(R.id.img_logo);
            this.mTvSymbol = (TextView) view.findViewById(R.id.tv_symbol);
            this.mTvPrice = (TextView) view.findViewById(R.id.tv_price);
            this.mTvPercent = (TextView) view.findViewById(R.id.tv_percent);
        }
    }
}
