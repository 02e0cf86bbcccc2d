/*
 * Renders the ranked plate list under the header grid, one row per PlateBottomBean: rank, name,
 * market cap, percent change, and the symbols that led the plate up and down. ItemViewHolder finds
 * each row's views once, onBindViewHolder fills them, and getSpannableString colors the percentage
 * part of the two leader texts. Tapping a row opens the plate detail screen with that plate's name
 * and group id.
 */
package com.welvivia.mytoken.quote.plate;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.PlateBottomBean;
import com.welvivia.mytoken.model.PlateUpInfo;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.quote.plate.details.PlateDetailsActivity;

import java.util.List;

/**
 * @Description: 榜单适配器
 */

public class PlateBottomAdapter extends RecyclerView.Adapter<PlateBottomAdapter.ItemViewHolder> {

    private List<PlateBottomBean> dataList;
    private Context mContext;

    /**
     * The given list is kept by reference, so the adapter reads whatever the caller's list holds.
     */
    public PlateBottomAdapter(List<PlateBottomBean> data, Context context) {
        dataList = data;
        mContext = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_new_plate, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Out-of-range positions and null entries leave the holder as it was instead of throwing.
        if (dataList == null || dataList.size() == 0
                || position >= dataList.size()
                || position < 0) {
            return;
        }
        if (dataList.get(position) == null) {
            return;
        }
        final PlateBottomBean bottomBean = dataList.get(position);
        // rank is always written. The other fields below are written when their source value
        // is non-empty and cleared otherwise.
        holder.mTvOrderId.setText(String.valueOf(bottomBean.rank));
        if (!TextUtils.isEmpty(bottomBean.name)) {
            holder.mTvName.setText(bottomBean.name);
        } else {
            holder.mTvName.setText("");
        }
        if (!TextUtils.isEmpty(bottomBean.market_cap_usd)) {
            holder.mTvNum.setText(MoneyUtils.getLargeNumber(bottomBean.market_cap_usd));
        } else {
            holder.mTvNum.setText("");
        }
        // A leading "-" marks a fall and gets the red background; any other value gets a "+"
        // prefix and the green background. For example, "3.2%" shows as "+3.2%", while "-1.5%"
        // shows as given. These backgrounds are fixed, unlike the leader colors, which follow
        // User.isRedUp.
        if (!TextUtils.isEmpty(bottomBean.percent_change_display)) {
            if (bottomBean.percent_change_display.startsWith("-")) {
                holder.mTvUpPercent.setText(bottomBean.percent_change_display);
                holder.mTvUpPercent.setBackground(ResourceUtils.getDrawable(R.drawable.corner_background_red));
            } else {
                holder.mTvUpPercent.setText("+" + bottomBean.percent_change_display);
                holder.mTvUpPercent.setBackground(ResourceUtils.getDrawable(R.drawable.corner_background_green));
            }
        } else {
            holder.mTvUpPercent.setText("");
            // Clearing the background keeps a recycled row from showing the previous item's color.
            holder.mTvUpPercent.setBackground(null);
        }
        PlateUpInfo upInfo = bottomBean.leading_up_info;
        // Leader text needs both a symbol and a percentage; if either is empty, the field is
        // cleared.
        if (upInfo != null && !TextUtils.isEmpty(upInfo.symbol)
                && !TextUtils.isEmpty(upInfo.percent_change_display)) {
            holder.mTvOnCoin.setText(getSpannableString(upInfo.symbol, upInfo.percent_change_display));
        } else {
            holder.mTvOnCoin.setText("");
        }
        PlateUpInfo downInfo = bottomBean.leading_down_info;
        if (downInfo != null && !TextUtils.isEmpty(downInfo.symbol)
                && !TextUtils.isEmpty(downInfo.percent_change_display)) {
            holder.mTvBelowCoin.setText(getSpannableString(downInfo.symbol, downInfo.percent_change_display));
        } else {
            holder.mTvBelowCoin.setText("");
        }

        // The listener is set on every bind, so it captures the bean now shown; smart_group_id is
        // passed as a string.
        holder.itemView.setOnClickListener(v ->
                PlateDetailsActivity.start(mContext, bottomBean.name, String.valueOf(bottomBean.smart_group_id)));

    }

    /**
     * Builds "symbol change" and colors everything after the symbol, that is, the space and the
     * signed percentage. A negative value is green when User.isRedUp() is true and red otherwise;
     * a positive value gets the opposite color and a "+". Example: "ABC" and "2.1%" give "ABC
     * +2.1%", with the span starting at index 3.
     */
    private SpannableString getSpannableString(String symbol, String change_display) {
        SpannableString spannableString;
        ForegroundColorSpan colorSpan;
        if (change_display.startsWith("-")) {
            spannableString = new SpannableString(symbol + " " + change_display);
            colorSpan = new ForegroundColorSpan(
                    ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red));
        } else {
            spannableString = new SpannableString(symbol + " +" + change_display);
            colorSpan = new ForegroundColorSpan(
                    ResourceUtils.getColor(!User.isRedUp() ? R.color.green : R.color.red));
        }
        spannableString.setSpan(colorSpan, symbol.length(), spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which matches the guard in onBindViewHolder.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Looks up the six text views once per inflated row, so binding does no view searches.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView mTvOrderId;
        private AppCompatTextView mTvName;
        private AppCompatTextView mTvNum;
        private AppCompatTextView mTvOnCoin;
        private AppCompatTextView mTvBelowCoin;
        private AppCompatTextView mTvUpPercent;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTvOrderId = itemView.findViewById(R.id.tv_order_id);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvNum = itemView.findViewById(R.id.tv_num);
            mTvOnCoin = itemView.findViewById(R.id.tv_on_coin);
            mTvBelowCoin = itemView.findViewById(R.id.tv_below_coin);
            mTvUpPercent = itemView.findViewById(R.id.tv_up_percent);
        }
    }
}
