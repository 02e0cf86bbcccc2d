/*
 * Binds strategy trade records into a load-more RecyclerView and adds one risk-tips row after the
 * last record. getDataCount reports the record count plus one, getDataViewType marks that extra
 * position with BOTTOM_TYPE, and onCreateDataViewHolder picks the tips or record layout from that
 * type. onBindDataViewHolder fills record rows only: date and time from trading_at, a
 * symbol/anchor pair, a price, and a buy or sell tag whose colors follow User.isRedUp(). An income
 * rate appears only for direction "2". A null list produces no rows at all, not even the tips row.
 */
package com.welvivia.mytoken.investment.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.StrategyList;
import com.welvivia.mytoken.model.User;

import java.util.ArrayList;

public class IncomeListAdapter extends LoadMoreAdapter {

    /**
     * Kept by reference from the constructor; positions 0 to size-1 map to its entries, and
     * position size is the tips row.
     */
    private ArrayList<StrategyList> dataList;
    /**
     * Marks the trailing tips row; every other type value creates a record row.
     */
    private final static int BOTTOM_TYPE = -999;

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The bounds check also keeps the tips row out: its position equals dataList.size(), so
        // the cast to ItemViewHolder below runs only for record rows. A null entry leaves its row
        // as last bound.
        if (dataList != null && position < dataList.size() && position >= 0 && dataList.get(position) != null) {
            ItemViewHolder itemViewHolder = ((ItemViewHolder) holder);
            StrategyList strategyList = dataList.get(position);
            if (!TextUtils.isEmpty(strategyList.trading_at)) {
                // trading_at holds a number as text and is parsed on each of these two lines; one
                // gives the month-day text, the other the time of day. A non-numeric value makes
                // parseLong throw NumberFormatException.
                itemViewHolder.mTvBigTime.setText(DateFormatUtils.getMonthDay(Long.parseLong(strategyList.trading_at)));
                itemViewHolder.mTvSmallTime.setText(DateFormatUtils.getTimeOfDay(Long.parseLong(strategyList.trading_at)));
            }
            // Runs only when both symbol and anchor are non-empty; otherwise mTvSubTime keeps its
            // earlier text.
            if (!TextUtils.isEmpty(strategyList.symbol) && !TextUtils.isEmpty(strategyList.anchor)) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(strategyList.symbol)
                        .append("/")
                        .append(strategyList.anchor)
                        .append(" ");
                // Starting one before the anchor also shrinks the slash. For "BTC/USDT ", the anchor
                // starts at 4, so the 0.8 size covers 3..9, which is "/USDT ".
                int startIndex = strategyList.symbol.length() + 1;
                int endIndex = stringBuilder.length();
                SpannableString spannableString = new SpannableString(stringBuilder);

                spannableString.setSpan(new RelativeSizeSpan(0.8f), startIndex - 1, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                itemViewHolder.mTvSubTime.setText(spannableString);
            }
            if (!TextUtils.isEmpty(strategyList.price)) {
                // Prices above 1 go through formatPercent, and the rest, such as "0.05" or exactly
                // "1", go through keep4Number. parseFloat throws on non-numeric text.
                if (Float.parseFloat(strategyList.price) > 1) {
                    itemViewHolder.mTvSymbol.setText(MoneyUtils.formatPercent(strategyList.price));
                } else {
                    itemViewHolder.mTvSymbol.setText(MoneyUtils.keep4Number(strategyList.price));
                }
            }

            if (!TextUtils.isEmpty(strategyList.direction)) {
                // Only "1" and "2" are handled; any other direction leaves the income views and
                // the tag as they were.
                switch (strategyList.direction) {
                    case "1":
                        // Direction "1" hides both the income value and its label.
                        itemViewHolder.mTvIncome.setVisibility(View.GONE);
                        itemViewHolder.mTvIncomeName.setVisibility(View.GONE);
                        if ("buy".equals(strategyList.action_type)) {
                            itemViewHolder.mTvDirection.setText(ResourceUtils.getResString(R.string.asset_buy));
                            // With red-up colors, a buy tag is red text on the red background and
                            // a sell tag is green; without red-up, the two swap.
                            itemViewHolder.mTvDirection.setTextColor(User.isRedUp()? ResourceUtils.getColor(R.color.red):ResourceUtils.getColor(R.color.green));
                            //根据数据涨跌情况设置标签背景
                            itemViewHolder.mTvDirection.setBackground(User.isRedUp() ? ResourceUtils.getDrawable(R.drawable.bg_red_express) : ResourceUtils.getDrawable(R.drawable.bg_green_express));
                        } else if ("sell".equals(strategyList.action_type)) {
                            itemViewHolder.mTvDirection.setText(ResourceUtils.getResString(R.string.asset_sell));
                            itemViewHolder.mTvDirection.setTextColor(User.isRedUp() ? ResourceUtils.getColor(R.color.green):ResourceUtils.getColor(R.color.red));
                            //根据数据涨跌情况设置标签背景
                            itemViewHolder.mTvDirection.setBackground(User.isRedUp() ?  ResourceUtils.getDrawable(R.drawable.bg_green_express) : ResourceUtils.getDrawable(R.drawable.bg_red_express));
                        }
                        break;
                    case "2":
                        // Both income views are shown even when income_rate is empty, in which
                        // case mTvIncome keeps its earlier text.
                        itemViewHolder.mTvIncome.setVisibility(View.VISIBLE);
                        itemViewHolder.mTvIncomeName.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(strategyList.income_rate)) {
                            //根据数据涨跌情况设置颜色
                            if (strategyList.income_rate.startsWith("-")){
                                // income_rate is a fraction: "-0.05" becomes -5.0 before
                                // formatPercent, so the minus sign comes from the number itself. A
                                // rate such as "0.12" becomes 12.0 and gets an explicit "+" in
                                // front. Both forms end with "%".
                                itemViewHolder.mTvIncome.setText(MoneyUtils.formatPercent(Float.parseFloat(strategyList.income_rate)*100)+"%");
                                // Falling rates take green under red-up and red otherwise, the
                                // reverse of rising rates.
                                itemViewHolder.mTvIncome.setTextColor(User.isRedUp() ? ResourceUtils.getColor(R.color.green):ResourceUtils.getColor(R.color.red));
                            }else {
                                itemViewHolder.mTvIncome.setText("+"+MoneyUtils.formatPercent(Float.parseFloat(strategyList.income_rate)*100)+"%");
                                itemViewHolder.mTvIncome.setTextColor(User.isRedUp() ? ResourceUtils.getColor(R.color.red):ResourceUtils.getColor(R.color.green));
                            }
                        }

                        // Tag colors and backgrounds match direction "1"; only the labels differ,
                        // with buy shown as strategy_action_direction_short and sell as
                        // strategy_action_direction_long.
                        if ("buy".equals(strategyList.action_type)) {
                            itemViewHolder.mTvDirection.setText(ResourceUtils.getResString(R.string.strategy_action_direction_short));
                            itemViewHolder.mTvDirection.setTextColor(User.isRedUp()? ResourceUtils.getColor(R.color.red):ResourceUtils.getColor(R.color.green));
                            //根据数据涨跌情况设置标签背景
                            itemViewHolder.mTvDirection.setBackground(User.isRedUp() ? ResourceUtils.getDrawable(R.drawable.bg_red_express) : ResourceUtils.getDrawable(R.drawable.bg_green_express));
                        } else if ("sell".equals(strategyList.action_type)) {
                            itemViewHolder.mTvDirection.setText(ResourceUtils.getResString(R.string.strategy_action_direction_long));
                            itemViewHolder.mTvDirection.setTextColor(User.isRedUp() ? ResourceUtils.getColor(R.color.green):ResourceUtils.getColor(R.color.red));
                            //根据数据涨跌情况设置标签背景
                            itemViewHolder.mTvDirection.setBackground(User.isRedUp() ?  ResourceUtils.getDrawable(R.drawable.bg_green_express) : ResourceUtils.getDrawable(R.drawable.bg_red_express));
                        }
                        break;
                }

            }
        }
    }

    public IncomeListAdapter(Context context, ArrayList<StrategyList> dataList) {
        super(context);
        this.dataList = dataList;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int dataType) {
        // BOTTOM_TYPE inflates the risk-tips layout; any other type value gets the record layout.
        if (dataType == BOTTOM_TYPE) {
            return new BottomTipsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_strategy_risk_tips, null, false));
        } else {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_signal_layout, null, false));

        }
    }


    @Override
    protected int getDataCount() {
        // The +1 is the tips row, so an empty list yields 1 row and a list of 10 yields 11, while
        // a null list yields 0.
        return dataList == null ? 0 : dataList.size() + 1;
    }

    @Override
    protected int getDataViewType(int position) {
        // An empty list has only the tips row, at position 0.
        if (dataList == null || dataList.size() == 0) {
            return BOTTOM_TYPE;
        }
        if (position == dataList.size()) {
            return BOTTOM_TYPE;
        }
        // All record rows share type 0.
        return 0;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvBigTime;
        private AppCompatTextView mTvSmallTime;
        private AppCompatTextView mTvDirection;
        private AppCompatTextView mTvSymbol;
        private AppCompatTextView mTvSubTime;
        private AppCompatTextView mTvIncome;
        private AppCompatTextView mTvIncomeName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTvBigTime = itemView.findViewById(R.id.tv_big_time);
            mTvSmallTime = itemView.findViewById(R.id.tv_small_time);
            mTvDirection = itemView.findViewById(R.id.tv_direction);
            mTvSymbol = itemView.findViewById(R.id.tv_symbol);
            mTvSubTime = itemView.findViewById(R.id.tv_sub_time);
            mTvIncome = itemView.findViewById(R.id.tv_income);
            mTvIncomeName = itemView.findViewById(R.id.tv_income_name);
        }
    }

    static class BottomTipsViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvRiskTips;

        public BottomTipsViewHolder(View itemView) {
            super(itemView);
            mTvRiskTips = itemView.findViewById(R.id.tv_risk_tips);
        }
    }
}
