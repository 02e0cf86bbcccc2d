/*
 * A row view for one coin. It inflates view_select_coin_helper into itself, and setUpData fills
 * the symbol, price, percent change, favourite check box and tag labels from a
 * CurrencySelectHelperBean. The price line chart is drawn separately by setLineChartData from
 * K-line data, so a row can show its text before its chart. The click handlers read onAction and
 * coin directly. setListener therefore has to be called before the check box is tapped, and
 * setUpData before the chart is tapped.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.KlineData;
import com.welvivia.mytoken.model.quote.CurrencySelectHelperBean;
import com.welvivia.mytoken.model.quote.TypeTag;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;

import java.util.ArrayList;

public class SelectCoinHelperView extends LinearLayout {
    private OnAction onAction;

    private TextView tvSymbol;
    private TextView tvPrice;
    private TextView tvPercent;
    private CheckBox cbSelect;
    private LinearLayout llTags;
    private LineChart lineChart;

    /**
     * The bean last passed to setUpData. The chart's single-tap handler reads its com_id and
     * market_id.
     */
    private CurrencySelectHelperBean coin;

    public SelectCoinHelperView(Context context) {
        super(context);
        init();
    }

    public SelectCoinHelperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflates with this view as the root, so the layout's views become children of this
        // LinearLayout and the findViewById calls below find them.
        inflate(getContext(), R.layout.view_select_coin_helper, this);
        tvSymbol = findViewById(R.id.tv_symbol);
        tvPrice = findViewById(R.id.tv_price);
        tvPercent = findViewById(R.id.tv_percent);
        cbSelect = findViewById(R.id.cb);
        llTags = findViewById(R.id.ll_tags);
        lineChart = findViewById(R.id.lc_social);
        // Only reports the click. The check box's activated state and text change only when
        // setUpData is called again with an updated bean.
        cbSelect.setOnClickListener(v -> {
            onAction.clickSelect();
        });
        // Single tap is the only chart gesture that acts; the other callbacks are left empty.
        lineChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
                // Opens the detail screen for the coin from the last setUpData.
                CoinDetailActivity.toDetail(getContext(), coin.com_id, coin.market_id);
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }
        });
    }

    public void setListener(OnAction onAction) {
        this.onAction = onAction;
    }

    public void setUpData(CurrencySelectHelperBean coin) {
        this.coin = coin;
        tvSymbol.setText(coin.symbol);
        tvPrice.setText(coin.price_display);
        // Rate setting 0 picks the UTC+8 change, and any other value picks the UTC+0 change. Only
        // a value above zero gets a leading "+"; zero and negative values get just the formatted
        // number and "%".
        if (SettingHelper.getRateSetting() == 0) {
            String rate = coin.percent_change_utc8 > 0 ? "+" + MoneyUtils.formatUpTo2Decimals(coin.percent_change_utc8) + "%" : MoneyUtils.formatUpTo2Decimals(coin.percent_change_utc8) + "%";
            tvPercent.setText(rate);
        } else {
            String rate = coin.percent_change_utc0 > 0 ? "+" + MoneyUtils.formatUpTo2Decimals(coin.percent_change_utc0) + "%" : MoneyUtils.formatUpTo2Decimals(coin.percent_change_utc0) + "%";
            tvPercent.setText(rate);
        }
        tvPercent.setBackgroundResource(coin.getBackFroundResource());
        tvPrice.setTextColor(coin.getPercentColor());
        // Only a value of exactly 1 counts as favourite. The state is shown through activated
        // rather than checked, together with matching text.
        if (coin.is_favorite_currency == 1) {
            cbSelect.setActivated(true);
            cbSelect.setText(ResourceUtils.getResString(R.string.quote_self_selected));
        } else {
            cbSelect.setActivated(false);
            cbSelect.setText(ResourceUtils.getResString(R.string.quote_self));
        }
        // initChart only applies display settings; the chart's data comes from setLineChartData.
        initChart();
        // typeTags must not be null. An empty list leaves the tag row empty.
        createTags(coin.typeTags);
    }

    public void setLineChartData(ArrayList<KlineData> disData) {
        ArrayList<Entry> values = new ArrayList<>();
        // Each point uses the K-line's date as x and its close price, narrowed to float, as y.
        // Points are added in list order.
        for (int i = 0; i < disData.size(); i++) {

            values.add(new Entry(disData.get(i).getDate(), (float) disData.get(i).getClosePrice()));

        }
        // A single filled data set with no circles, highlight lines or value labels. Its label is
        // empty because the legend is disabled.
        LineDataSet dataSet = new LineDataSet(values, "");
        dataSet.setDrawCircles(false);
        dataSet.setDrawHorizontalHighlightIndicator(false);
        dataSet.setDrawVerticalHighlightIndicator(false);
        dataSet.setColor(ResourceUtils.getColor(R.color.holder_thirty_color));
        dataSet.setDrawFilled(true);
        dataSet.setFillDrawable(ResourceUtils.getDrawable(R.drawable.fade_blue));
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        LineData data = new LineData(dataSets);
        data.setDrawValues(false);
        lineChart.setData(data);
        lineChart.invalidate();
    }

    private void initChart() {
        //图表基础设置
        lineChart.getDescription().setEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setScaleEnabled(false);
        lineChart.setClickable(false);
        lineChart.setDrawGridBackground(false);
        lineChart.getDescription().setEnabled(false);
        lineChart.setNoDataText("");
        //坐标轴设置
        lineChart.getAxisLeft().setEnabled(false);
        lineChart.getAxisLeft().setDrawLabels(false);
        lineChart.getAxisLeft().setDrawGridLines(false);
        lineChart.getAxisLeft().setDrawAxisLine(false);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getAxisRight().setDrawLabels(false);
        lineChart.getAxisRight().setDrawGridLines(false);
        lineChart.getXAxis().setDrawGridLines(false);
        lineChart.getXAxis().setEnabled(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.getXAxis().setAvoidFirstLastClipping(true);
        lineChart.getXAxis().setDrawAxisLine(false);
        //图表交互设置
        lineChart.setHighlightPerDragEnabled(false);
        lineChart.setHighlightPerTapEnabled(false);
        lineChart.setMinOffset(0);
    }

    private void createTags(ArrayList<TypeTag> typeTags) {
        // Removes the tags from an earlier bind, so that a reused view does not pile them up.
        llTags.removeAllViews();
        for (int i = 0; i < typeTags.size(); i++) {
            // Inflated without a parent, so the params built below supply the size and margin.
            View v = LayoutInflater.from(getContext()).inflate(R.layout.view_select_coin_tag, null);
            ((TextView) (v.findViewById(R.id.tvTag))).setText(typeTags.get(i).name);
            LinearLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each tag gets a padding_tiny right margin to space it from the next one.
            layoutParams.setMargins(0, 0, ResourceUtils.getDimen(R.dimen.padding_tiny), 0);
            llTags.addView(v, layoutParams);
        }
    }

    public interface OnAction {
        void clickSelect();
    }
}
