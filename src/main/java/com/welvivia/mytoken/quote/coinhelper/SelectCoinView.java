/*
 * Renders one coin row for a selection helper: the symbol, formatted price, signed percent change,
 * a favorite checkbox, a row of tag chips and a small trend chart. init inflates the layout, binds
 * the child views, picks the night or day checkbox drawable and wires the two click paths.
 * setUpData stores the coin, fills the texts and tags and reapplies the chart styling, while
 * setLineChartData supplies the chart's points in a separate call. A tap on the checkbox is
 * forwarded to the OnAction listener, and a single tap on the chart opens the detail screen for
 * the stored coin.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.tools.DataFormatUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.KlineData;
import com.welvivia.mytoken.model.quote.CurrencySelectHelperBean;
import com.welvivia.mytoken.model.quote.TypeTag;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;

import java.util.ArrayList;

public class SelectCoinView extends LinearLayout {
    private TextView tvSymbol;
    private TextView tvPrice;
    private TextView tvPercent;
    private CheckBox cbSelect;
    private LinearLayout llTags;
    private LineChart lineChart;
    /**
     * Last coin passed to setUpData; the chart's tap handler reads its com_id and market_id, so a
     * coin must be bound before the chart is tapped.
     */
    private CurrencySelectHelperBean coin;

    public SelectCoinView(Context context) {
        super(context);
        init();
    }

    public SelectCoinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_select_coin, this);
        tvSymbol = findViewById(R.id.tv_symbol);
        tvPrice = findViewById(R.id.tv_price);
        tvPercent = findViewById(R.id.tv_percent);
        cbSelect = findViewById(R.id.cb);
        llTags = findViewById(R.id.ll_tags);
        lineChart = findViewById(R.id.lc_social);
        // The night-mode setting is read once here to pick the selector drawable, so a view built
        // before a mode change keeps the drawable it was built with.
        if (SettingHelper.isNightMode()) {
            Drawable drawable = ContextCompat.getDrawable(AppApplication.getInstance(), R.drawable.cb_selector_coin_helper_night);
            // From API 17 the drawable goes in the start slot, so it moves to the right side in
            // right-to-left layouts; older versions only have the absolute left slot.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                cbSelect.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            } else {
                cbSelect.setCompoundDrawables(drawable, null, null, null);
                cbSelect.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        } else {
            Drawable drawable = ContextCompat.getDrawable(AppApplication.getInstance(), R.drawable.cb_selector_coin_helper);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                cbSelect.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            } else {
                cbSelect.setCompoundDrawables(drawable, null, null, null);
                cbSelect.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        }
        // The click is only forwarded to onAction, and the favorite look comes from setActivated
        // in setUpData, so setListener must be called before the user can tap the checkbox.
        cbSelect.setOnClickListener(v -> onAction.clickSelect());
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
                // Opens the detail screen with the ids of the coin last bound by setUpData; every
                // other gesture callback in this listener is left empty.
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

    private OnAction onAction;

    /**
     * Receiver of checkbox clicks; the view reports only the click and leaves any follow-up to the
     * receiver.
     */
    public interface OnAction {
        void clickSelect();
    }

    public void setListener(OnAction onAction) {
        this.onAction = onAction;
    }

    public void setUpData(CurrencySelectHelperBean coin) {
        this.coin = coin;
        tvSymbol.setText(coin.symbol);
        tvPrice.setText(DataFormatUtils.formatPrice(coin.price_display));
        // Rate setting 0 shows percent_change_utc8 and any other value shows percent_change_utc0.
        // Only values above zero get a leading plus, so a change of exactly 0 is shown without a
        // sign.
        if (SettingHelper.getRateSetting() == 0) {
            tvPercent.setText(coin.percent_change_utc8 > 0 ? ("+" + MoneyUtils.formatUpTo2Decimals(coin.percent_change_utc8) + "%") : (MoneyUtils.formatUpTo2Decimals(coin.percent_change_utc8) + "%"));
        } else {
            tvPercent.setText(coin.percent_change_utc0 > 0 ? ("+" + MoneyUtils.formatUpTo2Decimals(coin.percent_change_utc0) + "%") : (MoneyUtils.formatUpTo2Decimals(coin.percent_change_utc0) + "%"));
        }
        tvPercent.setTextColor(coin.getPercentColor2());

        // Favorite state is shown through the activated flag rather than the checked flag, and
        // only the value 1 counts as favorite.
        if (coin.is_favorite_currency == 1) {
            cbSelect.setActivated(true);
        } else {
            cbSelect.setActivated(false);
        }

        // The chart styling is reapplied on every bind and the tag row is rebuilt, so a reused
        // view keeps no tags from the previous coin.
        initChart();
        createTags(coin.typeTags);
    }

    /**
     * Builds one line from the k-line list, with each item's date as x and its close price,
     * narrowed to float, as y, in list order. The line has no point circles or highlight
     * crosshairs, a fade_blue fill beneath it and no value labels; setData replaces any previous
     * line and invalidate triggers the redraw.
     */
    public void setLineChartData(ArrayList<KlineData> data) {
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            values.add(new Entry(data.get(i).getDate(), (float) data.get(i).getClosePrice()));
        }
        LineDataSet set = new LineDataSet(values, "");
        set.setDrawCircles(false);
        set.setDrawHorizontalHighlightIndicator(false);
        set.setDrawVerticalHighlightIndicator(false);
        set.setColor(ResourceUtils.getColor(R.color.holder_thirty_color));
        set.setDrawFilled(true);
        set.setFillDrawable(ResourceUtils.getDrawable(R.drawable.fade_blue));
        ArrayList<ILineDataSet> sets = new ArrayList<>();
        sets.add(set);
        LineData lineData = new LineData(sets);
        lineData.setDrawValues(false);
        lineChart.setData(lineData);
        lineChart.invalidate();
    }

    /**
     * Reduces the chart to a bare sparkline: no description, legend, axes, grid lines or labels,
     * no zoom or scaling, no highlighting on tap or drag, and a zero minimum offset so the line
     * uses the whole view. The empty no-data text keeps the chart blank until setLineChartData
     * supplies points.
     */
    private void initChart() {
        lineChart.getDescription().setEnabled(false);

        lineChart.setPinchZoom(false);
        lineChart.setScaleEnabled(false);
        lineChart.setClickable(false);
        lineChart.setDrawGridBackground(false);
        lineChart.getDescription().setEnabled(false);

        lineChart.setNoDataText("");

        // 获取左边的轴线
        lineChart.getAxisLeft().setEnabled(false);
        lineChart.getAxisLeft().setDrawLabels(false);
        lineChart.getAxisLeft().setDrawGridLines(false);
        lineChart.getAxisLeft().setDrawAxisLine(false);

        //隐藏右边 的坐标轴
        lineChart.getAxisRight().setEnabled(false);
        // 设置右边轴  数值
        lineChart.getAxisRight().setDrawLabels(false);
        // 设置右边轴 横向比例线
        lineChart.getAxisRight().setDrawGridLines(false);

        // 设置X轴
        lineChart.getXAxis().setDrawGridLines(false);
        lineChart.getXAxis().setEnabled(false);

        lineChart.getLegend().setEnabled(false);

        lineChart.getXAxis().setAvoidFirstLastClipping(true);
        lineChart.getXAxis().setDrawAxisLine(false);


        lineChart.setHighlightPerDragEnabled(false);

        lineChart.setHighlightPerTapEnabled(false);
        lineChart.setMinOffset(0f);
    }


    private void createTags(ArrayList<TypeTag> typeTags) {
        llTags.removeAllViews();
        for (int i = 0; i < typeTags.size(); i++) {
            // Each tag is inflated without a parent, so its layout params are supplied when it is
            // added: wrap content in both directions with a right margin of dp4 separating the
            // chips. typeTags must be non-null.
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_select_coin_tag, null);
            TextView textView = inflate.findViewById(R.id.tvTag);
            FrameLayout layout = inflate.findViewById(R.id.layoutTag);
            textView.setText(typeTags.get(i).name);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, ResourceUtils.getDimen(R.dimen.dp4), 0);
            llTags.addView(inflate, layoutParams);
        }
    }
}
