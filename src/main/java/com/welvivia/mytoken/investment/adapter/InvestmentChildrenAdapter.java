/*
 * Binds strategy rows for a load-more list and, separately, configures a line chart that the
 * caller passes in. onBindDataViewHolder reads the StrategyBean at the requested position and
 * writes its fields into the cached views of an ItemViewHolder. It then attaches a click listener
 * that opens the strategy detail. setChart runs initChart for the axis and gesture setup, then
 * installs label formatters and line data built through the shared dataBean. labelCounter is kept
 * across every formatter call, so x-axis labels depend on the order in which the chart asks for
 * them.
 */
package com.welvivia.mytoken.investment.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.investment.StrategyDetailActivity;
import com.welvivia.mytoken.investment.view.LineTrendView;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.StrategyBean;
import com.welvivia.mytoken.model.TrendListBean;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.tools.chart.InBoundXAxisRenderer;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Binds strategy cards for a load-more list. Other view fields are written only when their source
 * value is non-empty, and unknown type codes leave that view untouched. Name, income, price, chart
 * and buy views are reset when their value is empty or the status code is unknown.
 */
public class InvestmentChildrenAdapter extends LoadMoreAdapter {
    /**
     * Counts x-axis label requests across every chart passed to setChart. Its parity picks which
     * end of the trend list supplies the date. It starts at zero and nothing in this class resets
     * it, so the count carries over between charts.
     */
    int labelCounter = 0;
    /**
     * Holds the caller's list by reference, and getDataCount and onBindDataViewHolder read it on
     * every call. Changes to the list appear once the adapter is notified. A null list is allowed
     * and counts as zero rows.
     */
    public ArrayList<StrategyBean> mList;
    /**
     * A single instance is reused by every setChart call: setData replaces its contents, and
     * getLineDataSets then builds the chart's data sets from them.
     */
    private TrendListBean dataBean;

    public InvestmentChildrenAdapter(Context context, ArrayList<StrategyBean> mList) {
        super(context);
        this.mList = mList;
        dataBean = new TrendListBean();
    }

    /**
     * Every data row uses the same view type, so onCreateDataViewHolder ignores viewType and
     * always inflates the same layout.
     */
    @Override
    protected int getDataViewType(int position) {
        return 0;
    }

    /**
     * A null list yields zero rows instead of throwing.
     */
    @Override
    protected int getDataCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * A null list, an out-of-range position or a null element returns before any view is written.
     * In that case the recycled row keeps whatever the previous bind left in it.
     */
    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        if (mList == null || mList.size() == 0 || position >= mList.size() || position < 0) {
            return;
        }
        if (mList.get(position) == null) {
            return;
        }
        StrategyBean bean = mList.get(position);
        if (!TextUtils.isEmpty(bean.name)) {
            holder.mTvTitle.setText(bean.name);
        } else {
            holder.mTvTitle.setText("");
        }
        if (!TextUtils.isEmpty(bean.symbol)) {
            holder.mTvSymbol.setText(bean.symbol);
        }
        if (!TextUtils.isEmpty(bean.type)) {
            switch (bean.type) {
                case "1":
                    holder.mTvDirection.setText(ResourceUtils.getResString(R.string.strategy_direction_long));
                    break;
                case "2":
                    holder.mTvDirection.setText(ResourceUtils.getResString(R.string.strategy_direction_short));
                    break;
                case "3":
                    holder.mTvDirection.setText(ResourceUtils.getResString(R.string.strategy_direction_dou));
                    break;
                default:
                    break;
            }
        }
        if (!TextUtils.isEmpty(bean.running_time)) {
            holder.mTvRunningDays.setText(ResourceUtils.getResString(R.string.running_days, bean.running_time));
        }
        if (!TextUtils.isEmpty(bean.subscribe)) {
            holder.mTvSubscriptionPeople.setText(ResourceUtils.getResString(R.string.current_subscribe, bean.subscribe));
        }
        if (!TextUtils.isEmpty(bean.monthly_income)) {
            // A leading minus marks a loss. When red means up, losses are green and gains red;
            // otherwise the colours swap. Only non-negative values get a "+" prefix, for example
            // "5" becomes "+" plus formatPercent("5") plus "%".
            if (bean.monthly_income.startsWith("-")) {
                holder.mTvMonthIncome.setTextColor(User.isRedUp() ? ResourceUtils.getColor(R.color.green) : ResourceUtils.getColor(R.color.red));
                holder.mTvMonthIncome.setText(MoneyUtils.formatPercent(bean.monthly_income) + "%");
            } else {
                holder.mTvMonthIncome.setTextColor(User.isRedUp() ? ResourceUtils.getColor(R.color.red) : ResourceUtils.getColor(R.color.green));
                holder.mTvMonthIncome.setText("+" + MoneyUtils.formatPercent(bean.monthly_income) + "%");
            }
        } else {
            holder.mTvMonthIncome.setText("");
        }
        // Uses the same sign and colour rule as the monthly income above.
        if (!TextUtils.isEmpty(bean.cumulative_revenue)) {
            if (bean.cumulative_revenue.startsWith("-")) {
                holder.mTvTotalIncome.setTextColor(User.isRedUp() ? ResourceUtils.getColor(R.color.green) : ResourceUtils.getColor(R.color.red));
                holder.mTvTotalIncome.setText(MoneyUtils.formatPercent(bean.cumulative_revenue) + "%");
            } else {
                holder.mTvTotalIncome.setTextColor(User.isRedUp() ? ResourceUtils.getColor(R.color.red) : ResourceUtils.getColor(R.color.green));
                holder.mTvTotalIncome.setText("+" + MoneyUtils.formatPercent(bean.cumulative_revenue) + "%");
            }
        } else {
            holder.mTvTotalIncome.setText("");
        }
        if (!TextUtils.isEmpty(bean.maximum_retracement)) {
            holder.mTvRetracement.setText(MoneyUtils.formatPercent(bean.maximum_retracement) + "%");
        }
        // The price is shown only when both the amount and the unit are present.
        // getSpannableString shrinks the unit part, so "12.5" with "USDT" shows the unit at 60
        // percent size.
        if (!TextUtils.isEmpty(bean.current_price) && !TextUtils.isEmpty(bean.unit_price)) {
            holder.mTvPrice.setText(getSpannableString(bean.current_price, bean.unit_price));
        } else {
            holder.mTvPrice.setText("");
        }
        if (!TextUtils.isEmpty(bean.origin_price)) {
            // The original price and unit are joined into one string and passed as a single format
            // argument.
            holder.mTvOldPrice.setText(ResourceUtils.getResString(R.string.strategy_old_price, bean.origin_price + bean.unit_price));
        } else {
            holder.mTvOldPrice.setText("");
        }
        if (!TextUtils.isEmpty(bean.symbol)) {
            holder.mTvSymbolIncome.setText(ResourceUtils.getResString(R.string.strategy_hold_income, bean.symbol));
        }
        // A null or empty trend list hides the chart view.
        if (bean.trend_list != null && bean.trend_list.size() != 0) {
            holder.mLtvChart.setVisibility(View.VISIBLE);
            holder.mLtvChart.setUpData(bean.symbol, bean.trend_list);
        } else {
            holder.mLtvChart.setVisibility(View.INVISIBLE);
        }
        // Status sets up the buy area. "1" shows the trial title only when trial_days is
        // non-empty, otherwise the title keeps its previous text; it also shows the amount with up
        // to two decimals and the buyable background. "2" and "4" use the cannot-buy background,
        // "3" is buyable without content, and anything else goes through resetBuy.
        if (!TextUtils.isEmpty(bean.status)) {
            switch (bean.status) {
                case "1":
                    if (!TextUtils.isEmpty(bean.trial_days)) {
                        holder.mTvBuyTitle.setText(ResourceUtils.getResString(R.string.free_try_day, bean.trial_days));
                    }
                    holder.mTvBuyContent.setText(ResourceUtils.getResString(R.string.deplete_candy, MoneyUtils.formatUpTo2Decimals(bean.amount)));
                    holder.mTvBuyContent.setVisibility(View.VISIBLE);
                    holder.mLlBuy.setBackground(ResourceUtils.getDrawable(R.drawable.item_btn_buy));
                    break;
                case "2":
                    holder.mTvBuyTitle.setText(ResourceUtils.getResString(R.string.in_trial));
                    holder.mTvBuyContent.setVisibility(View.GONE);
                    holder.mLlBuy.setBackground(ResourceUtils.getDrawable(R.drawable.item_btn_cannot_buy));
                    break;
                case "3":
                    holder.mTvBuyTitle.setText(ResourceUtils.getResString(R.string.know_more));
                    holder.mTvBuyContent.setVisibility(View.GONE);
                    holder.mLlBuy.setBackground(ResourceUtils.getDrawable(R.drawable.item_btn_buy));
                    break;
                case "4":
                    holder.mTvBuyTitle.setText(ResourceUtils.getResString(R.string.already_subscribed));
                    holder.mTvBuyContent.setVisibility(View.GONE);
                    holder.mLlBuy.setBackground(ResourceUtils.getDrawable(R.drawable.item_btn_cannot_buy));
                    break;
                default:
                    resetBuy(holder);
                    break;
            }
        } else {
            resetBuy(holder);
        }
        // Draws the original price struck through. The strike-through flag is added to the
        // paint's existing flags.
        holder.mTvOldPrice.getPaint().setFlags(holder.mTvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The listener captures this row's bean. Each bind replaces it, so a recycled row always
        // opens the detail for the bean it currently shows.
        holder.itemView.setOnClickListener(v -> StrategyDetailActivity.start(context, bean.strategy_id, bean.currency_on_market_id));
    }

    /**
     * Clears the buy title, hides the content line and sets the cannot-buy background; used for
     * empty or unknown status codes.
     */
    private void resetBuy(ItemViewHolder holder) {
        holder.mTvBuyTitle.setText("");
        holder.mTvBuyContent.setVisibility(View.GONE);
        holder.mLlBuy.setBackground(ResourceUtils.getDrawable(R.drawable.item_btn_cannot_buy));
    }

    /**
     * Fills the given chart with the trend list. It stores the data in dataBean, applies
     * initChart, and installs both axis formatters. It then sets LineData without per-point value
     * labels, forces six evenly spaced right-axis labels and redraws. The x formatter reads
     * dataList directly, so later edits to that list change the labels.
     */
    public void setChart(ArrayList<TrendListBean> dataList, LineChart chart) {
        dataBean.setData(dataList);
        initChart(chart);
        XAxis xAxis = chart.getXAxis();
        // The two x-axis labels alternate between the first and the last timestamp
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // With two forced x labels, each request alternates ends: counter 0 returns the
                // first entry's date, 1 the last, 2 the first again. hour_ts is multiplied by
                // 1000L, so the product is computed as a long before formatting.
                try {
                    if (labelCounter % 2 == 0) {
                        labelCounter++;
                        return DateFormatUtils.getGitUpdateSlashDate(dataList.get(0).hour_ts * 1000L);
                    } else {
                        labelCounter++;
                        return DateFormatUtils.getGitUpdateSlashDate(dataList.get(dataList.size() - 1).hour_ts * 1000L);
                    }
                } catch (Exception e) {
                    return "" + value;
                }
            }
        });
        // "0.#" keeps at most one decimal and drops a trailing zero: 12.34 gives "12.3%" and 5.0
        // gives "5%".
        DecimalFormat decimalFormat = new DecimalFormat("0.#");
        chart.getAxisRight().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return decimalFormat.format(value) + "%";
            }
        });
        // The right axis is set to exactly six labels after the data is set; true spreads them
        // evenly from axis minimum to maximum.
        LineData data = new LineData(dataBean.getLineDataSets());
        data.setDrawValues(false);
        chart.setData(data);
        chart.getAxisRight().setLabelCount(6, true);
        chart.invalidate();
    }

    /**
     * Sets gestures, hides the description, legend and left axis, and styles the right and x axes.
     * Line colours are picked by night mode at setup time, so a later mode change needs another
     * setChart call to recolour.
     */
    private void initChart(LineChart chart) {
        // enable touch gestures
        chart.setTouchEnabled(true);
        // enable scaling and dragging
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(true);

        chart.setHighlightPerDragEnabled(true);
        chart.setDragDecelerationEnabled(true);
        chart.setDragDecelerationFrictionCoef(0.9f);
        chart.setDrawGridBackground(false);
        chart.getDescription().setEnabled(false);
        chart.setDrawBorders(false);
        // Only the right axis shows values and horizontal grid lines; the left axis is disabled
        // and draws nothing.
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawAxisLine(true);
        rightAxis.setDrawGridLines(true);
        rightAxis.setEnabled(true);
        YAxis leftAxis = chart.getAxisLeft();

        leftAxis.setEnabled(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setEnabled(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawLabels(true);

        // Axis lines and the right-axis grid share one colour, chosen from the night or day
        // resource.
        if (SettingHelper.isNightMode()) {
            xAxis.setAxisLineColor(ResourceUtils.getColor(R.color.line_color_night));
            chart.getAxisRight().setAxisLineColor(ResourceUtils.getColor(R.color.line_color_night));
            chart.getAxisRight().setGridColor(ResourceUtils.getColor(R.color.line_color_night));
            chart.getAxisLeft().setAxisLineColor(ResourceUtils.getColor(R.color.line_color_night));
        } else {
            xAxis.setAxisLineColor(ResourceUtils.getColor(R.color.line_color));
            chart.getAxisRight().setAxisLineColor(ResourceUtils.getColor(R.color.line_color));
            chart.getAxisRight().setGridColor(ResourceUtils.getColor(R.color.line_color));
            chart.getAxisLeft().setAxisLineColor(ResourceUtils.getColor(R.color.line_color));
        }
        chart.getAxisRight().setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
        xAxis.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));

        // A zero minimum offset lets the plot reach the view edges, while the extra bottom offset
        // leaves room below it.
        chart.setExtraBottomOffset(10f);
        chart.setMinOffset(0);
        xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        // Keeps the x-axis labels inside the chart bounds
        InBoundXAxisRenderer inboundRender = new InBoundXAxisRenderer(chart.getViewPortHandler(), xAxis, chart.getTransformer(YAxis.AxisDependency.LEFT), 0);
        chart.setXAxisRenderer(inboundRender);
        Legend l = chart.getLegend();
        l.setEnabled(false);
        // Forces exactly two x labels, which matches the two-state counter in setChart's
        // formatter. Avoiding first and last clipping keeps both labels from being cut off at the
        // edges.
        xAxis.setLabelCount(2, true);
        xAxis.setAvoidFirstLastClipping(true);
    }

    /**
     * Appends one to main and shrinks the part that came from one to 60 percent. For "12.5" and
     * "USDT" the length is 8, i is 4, and the span covers offsets 4 to 8. INCLUSIVE_EXCLUSIVE
     * means text inserted at the span start also takes the smaller size.
     */
    public SpannableString getSpannableString(String main, String one) {
        SpannableString spannableString = new SpannableString(main + one);
        int i = spannableString.length() - one.length();
        spannableString.setSpan(new RelativeSizeSpan(0.6f), i, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row view itself.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_investment_list, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Looks up each view once when a row is inflated, so every later bind reuses these references.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvTitle;
        private AppCompatTextView mTvSymbol;
        private AppCompatTextView mTvDirection;
        private AppCompatTextView mTvRunningDays;
        private AppCompatTextView mTvSubscriptionPeople;
        private AppCompatTextView mTvMonthIncome;
        private AppCompatTextView mTvTotalIncome;
        private AppCompatTextView mTvRetracement;
        private AppCompatTextView mTvPrice;
        private AppCompatTextView mTvUnit;
        private AppCompatTextView mTvOldPrice;
        private LineChart mLlChart;
        private AppCompatTextView mTvSymbolIncome;
        private LinearLayout mLlBuy;
        private AppCompatTextView mTvBuyTitle;
        private AppCompatTextView mTvBuyContent;
        private RelativeLayout mChartLayout;
        private LineTrendView mLtvChart;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvSymbol = itemView.findViewById(R.id.tv_symbol);
            mTvDirection = itemView.findViewById(R.id.tv_direction);
            mTvRunningDays = itemView.findViewById(R.id.tv_running_days);
            mTvSubscriptionPeople = itemView.findViewById(R.id.tv_subscription_people);
            mTvMonthIncome = itemView.findViewById(R.id.tv_month_income);
            mTvTotalIncome = itemView.findViewById(R.id.tv_total_income);
            mTvRetracement = itemView.findViewById(R.id.tv_retracement);
            mTvPrice = itemView.findViewById(R.id.tv_price);
            mTvUnit = itemView.findViewById(R.id.tv_unit);
            mTvOldPrice = itemView.findViewById(R.id.tv_old_price);
            mLlChart = itemView.findViewById(R.id.ll_chart);
            mTvSymbolIncome = itemView.findViewById(R.id.tv_symbol_income);
            mLlBuy = itemView.findViewById(R.id.ll_buy);
            mTvBuyTitle = itemView.findViewById(R.id.tv_buy_title);
            mTvBuyContent = itemView.findViewById(R.id.tv_buy_content);
            mChartLayout = itemView.findViewById(R.id.chart_layout);
            mLtvChart = itemView.findViewById(R.id.ltv_chart);
        }
    }
}
