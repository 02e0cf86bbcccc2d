/*
 * Renders each subscribed strategy as a row in a load-more RecyclerView list, reading one
 * SubscriptionListBean per position from the list given at construction. Binding fills a header
 * (name, status, run days, symbol, total income, direction type) and then two signal blocks, one
 * from new_sign and one from last_sign, which follow the same rules. In each block, direction and
 * action_type choose the label and colour, only direction "2" shows an income line, and the price
 * text decides whether price and trading_at are shown raw or formatted. Gain and loss colours swap
 * with User.isRedUp(). Tapping a row opens strategy details, and tapping the addition label opens
 * the payment screen for the same strategy and pair.
 */
package com.welvivia.mytoken.investment.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.investment.InvestmentPayActivity;
import com.welvivia.mytoken.investment.StrategyDetailActivity;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.NewSign;
import com.welvivia.mytoken.model.SubscriptionListBean;
import com.welvivia.mytoken.model.User;

import java.util.ArrayList;

/**
 * Supplies data rows to LoadMoreAdapter through its four data hooks (create, bind, view type,
 * count), all backed by dataList.
 */
public class MineSubscribeAdapter extends LoadMoreAdapter {
    /**
     * Holds the caller's list by reference; it may be null, which gives a count of zero and makes
     * bind return at once.
     */
    private ArrayList<SubscriptionListBean> dataList;

    public MineSubscribeAdapter(Context context, ArrayList<SubscriptionListBean> dataList) {
        super(context);
        this.dataList = dataList;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the layout params come from parent while
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_subscription, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder viewHolder = ((ItemViewHolder) holder);
        // Guards a null list, an out-of-range position or a null entry; in those cases nothing is
        // written to the row and no click listeners are set on it.
        if (dataList == null || position < 0 || position > dataList.size() - 1 || dataList.get(position) == null) {
            return;
        }
        SubscriptionListBean bean = dataList.get(position);
        // Each field below updates its view only when the source text is non-empty; an empty or
        // null value leaves the view with whatever it already held.
        if (!TextUtils.isEmpty(bean.name)) {
            viewHolder.mTvName.setText(bean.name);
        }
        if (!TextUtils.isEmpty(bean.subscribe_status)) {
            // Only the exact string "1" counts as subscribing; any other non-empty status, such as
            // "0" or "2", takes the expired text, grey colour and the other background.
            if ("1".equals(bean.subscribe_status)) {
                viewHolder.mTvStatus.setText(ResourceUtils.getResString(R.string.subscribing));
                viewHolder.mTvStatus.setTextColor(ResourceUtils.getColor(R.color.text_red));
                viewHolder.mTvStatus.setBackground(ResourceUtils.getDrawable(R.drawable.bg_mine_subscribe_true));
            } else {
                viewHolder.mTvStatus.setText(R.string.expired);
                viewHolder.mTvStatus.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
                viewHolder.mTvStatus.setBackground(ResourceUtils.getDrawable(R.drawable.bg_item_strategy_mine_sub));
            }
        }
        // The running text is set only when both running_days and subscribe_days are non-empty.
        if (!TextUtils.isEmpty(bean.running_days) && !TextUtils.isEmpty(bean.subscribe_days)) {
            // The format string gets subscribe_days first and running_days second, so the argument
            // order decides which number lands in which slot.
            viewHolder.mTvRunDays.setText(ResourceUtils.getResString(R.string.mine_subscribe_running, bean.subscribe_days, bean.running_days));
        }
        if (!TextUtils.isEmpty(bean.symbol)) {
            viewHolder.mTvSymbol.setText(bean.symbol);
        }
        // income_rate is a fraction that is multiplied by 100 for display: "0.05" passes about 5
        // to formatPercent and gets a leading "+" and a trailing "%", while "-0.05" keeps its own
        // minus sign and gets no "+". A non-numeric rate makes Float.parseFloat throw
        // NumberFormatException out of bind.
        if (!TextUtils.isEmpty(bean.income_rate)) {
            if (bean.income_rate.startsWith("-")) {
                viewHolder.mTvTotalIncome.setText(MoneyUtils.formatPercent(Float.parseFloat(bean.income_rate) * 100) + "%");
                // Loss colour is green when User.isRedUp() is true and red otherwise; the gain
                // branch below uses the opposite pair.
                viewHolder.mTvTotalIncome.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color
                        .red));
            } else {
                viewHolder.mTvTotalIncome.setText("+" + MoneyUtils.formatPercent(Float.parseFloat(bean.income_rate) *
                        100) + "%");
                viewHolder.mTvTotalIncome.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color
                        .green));
            }
        }
        if (!TextUtils.isEmpty(bean.type)) {
            // Types "1", "2" and "3" map to the bullish, bearish and two-way labels; any other
            // value leaves the direction text unchanged.
            switch (bean.type) {
                case "1":
                    viewHolder.mTvDirection.setText(ResourceUtils.getResString(R.string.one_way_bullish));
                    break;
                case "2":
                    viewHolder.mTvDirection.setText(ResourceUtils.getResString(R.string.one_way_bearish));
                    break;
                case "3":
                    viewHolder.mTvDirection.setText(ResourceUtils.getResString(R.string.long_and_short_two_way));
                    break;
                default:
                    break;
            }
        }
        // A null new_sign skips the whole new-signal block, so its views keep their earlier
        // content.
        if (bean.new_sign != null) {
            NewSign new_sign = bean.new_sign;
            if (!TextUtils.isEmpty(new_sign.direction)) {
                // For direction "1", action_type "buy" or "sell" picks the label and colour, and
                // any other action_type leaves both as they were. The income row is hidden because
                // only direction "2" shows an income rate.
                switch (new_sign.direction) {
                    case "1":
                        if ("buy".equals(new_sign.action_type)) {
                            viewHolder.mTvNewDirection.setText(ResourceUtils.getResString(R.string.many));
                            viewHolder.mTvNewDirection.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green));
                        } else if ("sell".equals(new_sign.action_type)) {
                            viewHolder.mTvNewDirection.setText(ResourceUtils.getResString(R.string.empty));
                            viewHolder.mTvNewDirection.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red));
                        }
                        viewHolder.mTvNewIncome.setVisibility(View.GONE);
                        viewHolder.mTvNewIncomeName.setVisibility(View.GONE);
                        break;
                    // Direction "2" uses the short and long direction strings and shows the income
                    // row. Its rate follows the same sign and ×100 rule as the total income above.
                    case "2":
                        if ("buy".equals(new_sign.action_type)) {
                            viewHolder.mTvNewDirection.setText(ResourceUtils.getResString(R.string.strategy_action_direction_short));
                            viewHolder.mTvNewDirection.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green));
                        } else if ("sell".equals(new_sign.action_type)) {
                            viewHolder.mTvNewDirection.setText(ResourceUtils.getResString(R.string.strategy_action_direction_long));
                            viewHolder.mTvNewDirection.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red));
                        }
                        viewHolder.mTvNewIncome.setVisibility(View.VISIBLE);
                        viewHolder.mTvNewIncomeName.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(new_sign.income_rate)) {
                            if (new_sign.income_rate.startsWith("-")) {
                                viewHolder.mTvNewIncome.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color
                                        .green : R.color.red));
                                viewHolder.mTvNewIncome.setText(MoneyUtils.formatPercent(Float.parseFloat(new_sign
                                        .income_rate) * 100) + "%");
                            } else {
                                viewHolder.mTvNewIncome.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color
                                        .red : R.color.green));
                                viewHolder.mTvNewIncome.setText("+" + MoneyUtils.formatPercent(Float.parseFloat
                                        (new_sign.income_rate) * 100) + "%");
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
            // The pair is shown as symbol/anchor, so "BTC" and "USDT" give "BTC/USDT". It is set
            // only when both parts are present.
            if (!TextUtils.isEmpty(new_sign.symbol) && !TextUtils.isEmpty(new_sign.anchor)) {
                viewHolder.mTvNewPair.setText(new_sign.symbol + "/" + new_sign.anchor);
            }
            if (!TextUtils.isEmpty(new_sign.price)) {
                // A price containing "*" or "-" is shown exactly as received and is never parsed.
                // Any other text must parse as a double, or NumberFormatException is thrown.
                if (new_sign.price.contains("*") || new_sign.price.contains("-")) {
                    viewHolder.mTvNewPrice.setText(new_sign.price);
                } else {
                    // Prices above 1 go through formatPercent and prices of 1 or less go through
                    // keep4Number. For example, "12.5" takes the first path and "0.0034" the
                    // second.
                    if (Double.parseDouble(new_sign.price) > 1) {
                        viewHolder.mTvNewPrice.setText(MoneyUtils.formatPercent(new_sign.price));
                    } else {
                        viewHolder.mTvNewPrice.setText(MoneyUtils.keep4Number(new_sign.price));
                    }
                }
            }
            if (!TextUtils.isEmpty(new_sign.trading_at)) {
                // The price text, not trading_at itself, decides how the time is shown. When price
                // is empty or contains "*" or "-", trading_at is shown raw; otherwise it is parsed
                // as a long and formatted as month, day and time.
                if (TextUtils.isEmpty(new_sign.price) || new_sign.price.contains("*") || new_sign.price.contains("-")) {
                    viewHolder.mTvNewTime.setText(new_sign.trading_at);
                } else {
                    viewHolder.mTvNewTime.setText(DateFormatUtils.getMonthDayTime(Long.parseLong(new_sign.trading_at)));
                }
            }
        }
        // The last_sign block mirrors the new_sign block, except that direction "1" uses the
        // strategy_action_type labels.
        if (bean.last_sign != null) {
            NewSign last_sign = bean.last_sign;
            if (!TextUtils.isEmpty(last_sign.direction)) {
                switch (last_sign.direction) {
                    case "1":
                        if ("buy".equals(last_sign.action_type)) {
                            viewHolder.mTvLastDirection.setText(ResourceUtils.getResString(R.string.strategy_action_type_long));
                            viewHolder.mTvLastDirection.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green));
                        } else if ("sell".equals(last_sign.action_type)) {
                            viewHolder.mTvLastDirection.setText(ResourceUtils.getResString(R.string.strategy_action_type_short));
                            viewHolder.mTvLastDirection.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red));
                        }
                        viewHolder.mTvLastInCome.setVisibility(View.GONE);
                        viewHolder.mTvLastIncomeName.setVisibility(View.GONE);
                        break;
                    case "2":
                        if ("buy".equals(last_sign.action_type)) {
                            viewHolder.mTvLastDirection.setText(ResourceUtils.getResString(R.string.strategy_action_direction_short));
                            viewHolder.mTvLastDirection.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green));
                        } else if ("sell".equals(last_sign.action_type)) {
                            viewHolder.mTvLastDirection.setText(ResourceUtils.getResString(R.string.strategy_action_direction_long));
                            viewHolder.mTvLastDirection.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red));
                        }
                        viewHolder.mTvLastInCome.setVisibility(View.VISIBLE);
                        viewHolder.mTvLastIncomeName.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(last_sign.income_rate)) {
                            if (last_sign.income_rate.startsWith("-")) {
                                viewHolder.mTvLastInCome.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color
                                        .green : R.color.red));
                                viewHolder.mTvLastInCome.setText(MoneyUtils.formatPercent(Float.parseFloat(last_sign
                                        .income_rate) * 100) + "%");
                            } else {
                                viewHolder.mTvLastInCome.setText("+" + MoneyUtils.formatPercent(Float.parseFloat
                                        (last_sign.income_rate) * 100) + "%");
                                viewHolder.mTvLastInCome.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color
                                        .red : R.color.green));
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            // market_name fills both the new and last market labels, but it sits inside the
            // last_sign check, so a null last_sign leaves both market labels unset.
            if (!TextUtils.isEmpty(bean.market_name)) {
                viewHolder.mTvNewMarketName.setText(bean.market_name);
                viewHolder.mTvLastMarketName.setText(bean.market_name);
            }

            if (!TextUtils.isEmpty(last_sign.symbol) && !TextUtils.isEmpty(last_sign.anchor)) {
                viewHolder.mTvLastPair.setText(last_sign.symbol + "/" + last_sign.anchor);
            }
            if (!TextUtils.isEmpty(last_sign.price)) {
                if (last_sign.price.contains("*") || last_sign.price.contains("-")) {
                    viewHolder.mTvLastPrice.setText(last_sign.price);
                } else {
                    if (Double.parseDouble(last_sign.price) > 1) {
                        viewHolder.mTvLastPrice.setText(MoneyUtils.formatPercent(last_sign.price));
                    } else {
                        viewHolder.mTvLastPrice.setText(MoneyUtils.keep4Number(last_sign.price));
                    }
                }
            }
            if (!TextUtils.isEmpty(last_sign.trading_at)) {
                if (TextUtils.isEmpty(last_sign.price) || last_sign.price.contains("*") || last_sign.price.contains("-")) {
                    viewHolder.mTvLastTime.setText(last_sign.trading_at);
                } else {
                    viewHolder.mTvLastTime.setText(DateFormatUtils.getMonthDayTime(Long.parseLong(last_sign.trading_at)));
                }
            }
        }

        // Listeners are replaced on every bind, and each lambda captures this position's bean, so
        // a recycled row opens the strategy it now shows.
        viewHolder.itemView.setOnClickListener(v ->
                StrategyDetailActivity.start(context, bean.strategy_id, bean.pair_id));

        // Starts the payment screen with the same strategy and pair ids as the row click, plus the
        // strategy name.
        viewHolder.mTvAddition.setOnClickListener(v ->
                InvestmentPayActivity.start(context, bean.strategy_id, bean.pair_id, bean.name));
    }

    @Override
    protected int getDataViewType(int pos) {
        // All data rows share one layout, so a single view type 0 is returned.
        return 0;
    }

    @Override
    protected int getDataCount() {
        return null == dataList ? 0 : dataList.size();
    }

    /**
     * Looks up the row's views once at creation so that bind does no findViewById calls; each
     * field maps to one id in item_mine_subscription.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvName;
        private AppCompatTextView mTvStatus;
        private AppCompatTextView mTvRunDays;
        private AppCompatTextView mTvAddition;
        private AppCompatTextView mTvSymbol;
        private TextView mTvTotalIncome;
        private AppCompatTextView mTvNewIncome;
        private AppCompatTextView mTvLastInCome;
        private AppCompatTextView mTvNewPair;
        private AppCompatTextView mTvNewDirection;
        private AppCompatTextView mTvNewPrice;
        private AppCompatTextView mTvNewTime;
        private AppCompatTextView mTvLastPair;
        private AppCompatTextView mTvLastDirection;
        private AppCompatTextView mTvLastPrice;
        private AppCompatTextView mTvLastTime;
        private AppCompatTextView mTvNewMarketName;
        private AppCompatTextView mTvLastMarketName;
        private AppCompatTextView mTvDirection;
        private AppCompatTextView mTvLastIncomeName;
        private AppCompatTextView mTvNewIncomeName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvStatus = itemView.findViewById(R.id.tv_status);
            mTvSymbol = itemView.findViewById(R.id.tv_symbol);
            mTvDirection = itemView.findViewById(R.id.tv_direction);
            mTvRunDays = itemView.findViewById(R.id.tv_run_days);
            mTvAddition = itemView.findViewById(R.id.tv_addition);
            mTvNewIncome = itemView.findViewById(R.id.tv_new_income);
            mTvNewPair = itemView.findViewById(R.id.tv_new_pair);
            mTvNewPrice = itemView.findViewById(R.id.tv_new_price);
            mTvNewDirection = itemView.findViewById(R.id.tv_new_direction);
            mTvNewTime = itemView.findViewById(R.id.tv_new_time);
            mTvLastPair = itemView.findViewById(R.id.tv_last_pair);
            mTvLastPrice = itemView.findViewById(R.id.tv_last_price);
            mTvLastDirection = itemView.findViewById(R.id.tv_last_direction);
            mTvLastTime = itemView.findViewById(R.id.tv_last_time);
            mTvLastInCome = itemView.findViewById(R.id.tv_last_income);
            mTvTotalIncome = itemView.findViewById(R.id.tv_total_income);
            mTvNewMarketName = itemView.findViewById(R.id.tv_new_market_name);
            mTvLastMarketName = itemView.findViewById(R.id.tv_last_market_name);
            mTvNewIncomeName = itemView.findViewById(R.id.tv_new_income_name);
            mTvLastIncomeName = itemView.findViewById(R.id.tv_last_income_name);
        }
    }
}
