/*
 * Binds a list of PlateDescContentList items into grid cells, each showing a symbol, a signed
 * percent change, a price and a tinted background. SettingHelper.getRateSetting() decides which
 * percent field drives both the text and the background. User.isRedUp() decides whether up is
 * shown in red or in green. Tapping a cell opens the coin detail screen for that item's
 * currency_id.
 */
package com.welvivia.mytoken.quote.plate.details.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.plate.PlateDescContentList;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;

import java.util.ArrayList;

public class DescGridAdapter extends RecyclerView.Adapter<DescGridAdapter.ItemViewHolder> {
    /**
     * Used to inflate cell layouts and as the context passed when a cell click opens coin details.
     */
    private Context mContext;
    /**
     * Held by reference from the caller; a null list counts as empty.
     */
    private ArrayList<PlateDescContentList> dataList;

    public DescGridAdapter(Context mContext, ArrayList<PlateDescContentList> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_desc_coin, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        // An empty list, an out-of-range position or a null entry return before any view is
        // touched, so the cell keeps whatever it showed before.
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        if (position < 0 || position >= dataList.size()) {
            return;
        }
        if (dataList.get(position) == null) {
            return;
        }
        PlateDescContentList bean = dataList.get(position);

        if (!TextUtils.isEmpty(bean.symbol)) {
            holder.mTvTitle.setText(bean.symbol);
        } else {
            holder.mTvTitle.setText("");
        }
        // Rate setting 0 reads percent_change_utc8 and any other value reads
        // percent_change_display. The background block below makes the same choice, so the two
        // must change together.
        if (SettingHelper.getRateSetting() == 0) {
            holder.mTvRate.setText(bean.percent_change_utc8 > 0 ? "+" + MoneyUtils.formatUpTo2Decimals(bean.percent_change_utc8) + "%" : MoneyUtils.formatUpTo2Decimals(bean.percent_change_utc8) + "%");
            // Only a strictly positive change counts as up. With red-up on, 1.2 gives red text,
            // while 0 and -0.5 give green; with red-up off the colors swap.
            boolean isGreen = bean.percent_change_utc8 > 0 ? !User.isRedUp() : User.isRedUp();
            holder.mTvRate.setTextColor(ResourceUtils.getColor(isGreen ? R.color.green : R.color.red));
        } else {
            holder.mTvRate.setText(bean.percent_change_display > 0 ? "+" + MoneyUtils.formatUpTo2Decimals(bean.percent_change_display) + "%" : MoneyUtils.formatUpTo2Decimals(bean.percent_change_display) + "%");
            boolean isGreen = bean.percent_change_display > 0 ? !User.isRedUp() : User.isRedUp();
            holder.mTvRate.setTextColor(ResourceUtils.getColor(isGreen ? R.color.green : R.color.red));
        }
        // The currency sign is joined directly in front of the display price string, which is not
        // reformatted here.
        if (!TextUtils.isEmpty(bean.legal_currency_price_display)) {
            holder.mTvPrice.setText(bean.legal_currency_sign + bean.legal_currency_price_display);
        } else {
            holder.mTvPrice.setText("");
        }
        // The background follows the same rule as the text color. A positive change with red-up on
        // gets the red background and anything else gets green; the reverse holds when red-up is
        // off.
        if (SettingHelper.getRateSetting() == 0) {
            if (bean.percent_change_utc8 > 0) {
                holder.mLlRoot.setBackground(ResourceUtils.getDrawable(User.isRedUp() ? R.drawable.bg_plate_introduce_red : R.drawable.bg_plate_introduce_green));
            } else {
                holder.mLlRoot.setBackground(ResourceUtils.getDrawable(!User.isRedUp() ? R.drawable.bg_plate_introduce_red : R.drawable.bg_plate_introduce_green));
            }
        } else {
            if (bean.percent_change_display > 0) {
                holder.mLlRoot.setBackground(ResourceUtils.getDrawable(User.isRedUp() ? R.drawable.bg_plate_introduce_red : R.drawable.bg_plate_introduce_green));
            } else {
                holder.mLlRoot.setBackground(ResourceUtils.getDrawable(!User.isRedUp() ? R.drawable.bg_plate_introduce_red : R.drawable.bg_plate_introduce_green));
            }
        }

        // The lambda captures this bind's bean, so each valid bind replaces the listener with one
        // for the item now shown.
        holder.itemView.setOnClickListener(v -> {
            CoinDetailActivity.toDetail(mContext, bean.currency_id);
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Looks up the root layout and the three text views once per inflated cell, so binding only
     * sets their content.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLlRoot;
        private AppCompatTextView mTvTitle;
        private AppCompatTextView mTvRate;
        private AppCompatTextView mTvPrice;

        public ItemViewHolder(View view) {
            super(view);
            mLlRoot = (LinearLayout) view.findViewById(R.id.ll_root);
            mTvTitle = (AppCompatTextView) view.findViewById(R.id.tv_title);
            mTvRate = (AppCompatTextView) view.findViewById(R.id.tv_rate);
            mTvPrice = (AppCompatTextView) view.findViewById(R.id.tv_price);
        }
    }
}
