/*
 * Binds hot-search entries into ranked rows showing rank, logo, symbol, the num value, a signed
 * percent change and a formatted price, and opens the coin's detail screen on tap. The list is the
 * same object the fragment refills, so count and content follow each notifyDataSetChanged. Each
 * holder looks up its row views by id once.
 */
package com.welvivia.mytoken.quote.hot;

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
import com.welvivia.mytoken.model.HotSearchModel;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;

import java.util.ArrayList;

public class HotSearchChildrenAdapter extends RecyclerView.Adapter<HotSearchChildrenAdapter.ItemViewHolder> {
    private Context mContext;
    private ArrayList<HotSearchModel> dataList;

    public HotSearchChildrenAdapter(Context mContext, ArrayList<HotSearchModel> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_hot_search_children, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Returns without binding for a missing list, an out-of-range position or a null entry.
        if (dataList == null || dataList.size() == 0 || dataList.size() <= position || position < 0
                || dataList.get(position) == null) return;
        HotSearchModel data = dataList.get(position);
        // The rank is the 1-based position, so it follows the current sort order of the list.
        holder.mTvRank.setText(String.valueOf(position + 1));
        ImageUtils.getInstance().displayImage(holder.mIvLogo, data.logo, 1);
        holder.mTvSymbol.setText(TextUtils.isEmpty(data.symbol) ? "" : data.symbol);
        holder.mTvMarketValue.setText(TextUtils.isEmpty(data.num) ? "" : data.num);
        // Negative values keep their minus sign and others get a plus: "2.5" shows as "+2.5",
        // while "-1.3" stays as it is.
        holder.mTvPrecent.setText(TextUtils.isEmpty(data.percent_change) ? ""
                : data.percent_change.startsWith("-") ? data.percent_change : "+" + data.percent_change);
        if (!TextUtils.isEmpty(data.percent_change)) {
            // The colour follows the user's red-up setting: with it on, a rise is red and a fall
            // is green; with it off, the reverse. Example: "-1.3" with red-up on gives false, so
            // the text is text_green2.
            final boolean isRedUp = data.percent_change.startsWith("-") ? !User.isRedUp() : User.isRedUp();
            holder.mTvPrecent.setTextColor(isRedUp ? ResourceUtils.getColor(R.color.text_red2) : ResourceUtils.getColor(R.color.text_green2));
        }
        holder.mTvPrice.setText(!TextUtils.isEmpty(data.price) ? MoneyUtils.getHotSearchNum(data.price) : "");
        // The listener captures this row's entry, so each bind replaces it with the id of the
        // current coin.
        holder.itemView.setOnClickListener(v -> CoinDetailActivity.toDetail(mContext, data.currency_id));

    }


    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }


    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvRank;
        private AppCompatImageView mIvLogo;
        private AppCompatTextView mTvSymbol;
        private AppCompatTextView mTvMarketValue;
        private AppCompatTextView mTvPrecent;
        private AppCompatTextView mTvPrice;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTvRank = itemView.findViewById(R.id.tv_rank);
            mIvLogo = itemView.findViewById(R.id.iv_logo);
            mTvSymbol = itemView.findViewById(R.id.tv_symbol);
            mTvMarketValue = itemView.findViewById(R.id.tv_market_value);
            mTvPrecent = itemView.findViewById(R.id.tv_precent);
            mTvPrice = itemView.findViewById(R.id.tv_price);
        }

    }
}
