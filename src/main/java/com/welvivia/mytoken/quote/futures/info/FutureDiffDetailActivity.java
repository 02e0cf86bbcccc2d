/*
 * Shows the price difference between two futures contracts: a header with both pairs, their
 * contract types and the change price, and a line chart of the difference over time. The contract,
 * exchange, symbol and anchor arrive as intent extras, and every request reads them again.
 * onCreate binds the views, configures the chart, fires a detail request and a first trend
 * request, and lets the radio group restart the trend for another period. Dragging to the left
 * edge of the chart loads an older page. The period, firstTime, curList and canLoad fields tie
 * together the first load, the paging when a drag ends and the redraw in setUpTrend.
 */
package com.welvivia.mytoken.quote.futures.info;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.futures.FutureDiffDetailBean;
import com.welvivia.mytoken.model.futures.FutureOTCKlineBean;
import com.welvivia.mytoken.model.futures.FutureOTCKlineListBean;
import com.welvivia.mytoken.tools.Umeng;
import com.welvivia.mytoken.tools.chart.InBoundXAxisRenderer;
import com.welvivia.mytoken.tools.chart.InBoundYAxisRenderer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class FutureDiffDetailActivity extends BaseToolbarActivity {
    /**
     * Keys for the intent extras; toDiffDetailActivity writes them and each request reads them
     * back.
     */
    private static final String CONTRACT_ID = "contract_id";
    private static final String EXCHANGE_ID = "exchange_id";
    private static final String SYMBOL = "symbol";
    private static final String ANCHOR = "anchor";

    @Bind(R.id.tv_from)
    TextView tvFrom;
    @Bind(R.id.tv_to)
    TextView tvTo;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.lineChart_price_diff)
    LineChart lineChartPriceDiff;
    @Bind(R.id.rb1)
    RadioButton rb1;
    @Bind(R.id.rb2)
    RadioButton rb2;
    @Bind(R.id.rb3)
    RadioButton rb3;
    @Bind(R.id.rb4)
    RadioButton rb4;
    @Bind(R.id.rg)
    RadioGroup rg;

    /**
     * Paging gate: it stays false until a non-empty page has been drawn, so a drag ending before
     * any data arrives loads nothing.
     */
    private boolean canLoad = false;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH");
    /**
     * The period code sent with every trend request; the radio buttons switch it between "1h",
     * "1d", "7d" and "30d".
     */
    private String period = "1h";
    /**
     * Time of the earliest loaded point for the current period, in the same unit as the chart's x
     * values. Zero means nothing is loaded yet, and getTrendList then sends no anchor.
     */
    private long firstTime = 0;

    /**
     * Every point drawn for the current period. getTrendList replaces it, and a paged load
     * prepends to it in setUpTrend.
     */
    private ArrayList<FutureOTCKlineBean> curList = new ArrayList<>();

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be started from a context that is not an activity, such as
     * the application context.
     */
    public static void toDiffDetailActivity(Context context, String exchangeID, String contractID, String symbol, String anchor) {
        Intent intent = new Intent(context, FutureDiffDetailActivity.class);
        intent.putExtra(CONTRACT_ID, contractID);
        intent.putExtra(EXCHANGE_ID, exchangeID);
        intent.putExtra(SYMBOL, symbol);
        intent.putExtra(ANCHOR, anchor);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        // The layout must be set and bound before any field is touched, because the chart and
        // radio group fields stay null until bind fills them.
        setContentView(R.layout.activity_price_diff_detail);
        ButterKnife.bind(this);
        Umeng.setClickPremium();
        // The chart stays hidden until setUpTrend receives a non-empty list.
        lineChartPriceDiff.setVisibility(View.GONE);
        initChart();
        getSupportActionBar().setTitle(ResourceUtils.getResString(R.string.diff_rule));
        loadData();
        getTrendList(period);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each button resets firstTime to 0 so that getTrendList asks for the latest page
                // of the new period and replaces the chart, rather than anchoring to the old
                // period's earliest time.
                switch (checkedId) {
                    case R.id.rb1:
                        period = "1h";
                        firstTime = 0;
                        getTrendList(period);
                        break;
                    case R.id.rb2:
                        period = "1d";
                        firstTime = 0;
                        getTrendList(period);
                        break;
                    case R.id.rb3:
                        period = "7d";
                        firstTime = 0;
                        getTrendList(period);
                        break;
                    case R.id.rb4:
                        period = "30d";
                        firstTime = 0;
                        getTrendList(period);
                        break;
                }
            }
        });
        lineChartPriceDiff.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // X values are times in seconds (the axis formatter multiplies by 1000), so 3600 *
                // 5 triggers a load when the left edge is within five hours of the earliest point.
                // For example, a chart minimum of 1000000 and a visible start of 1010000 differ by
                // 10000, which is below 18000.
                if (canLoad && lineChartPriceDiff.getLowestVisibleX() - lineChartPriceDiff.getXChartMin() < 3600 * 5) {
                    getMoreData();
                    // Blocks repeat requests from later gestures; it returns to true once a
                    // non-empty page has been drawn or the request has failed.
                    canLoad = false;
                }
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {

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

    private void getMoreData() {
        // The period and anchor are captured when the request is sent. A reply is drawn only if
        // neither has changed, so a page requested before a period switch, or before another page
        // moved firstTime, is dropped.
        final String requestPeriod = period;
        final long requestFirstTime = firstTime;
        FutureOTCKlineListRequest request = new FutureOTCKlineListRequest(new DataCallback<Result<FutureOTCKlineListBean>>() {
            @Override
            public void onSuccess(Result<FutureOTCKlineListBean> result) {
                if (result.isSuccess()) {
                    if (result.data.kline != null && result.data.kline.size() > 0
                            && requestPeriod.equals(period) && requestFirstTime == firstTime) {
                        // After reversing, index 0 is treated as the earliest point and becomes
                        // the anchor for the next older page.
                        Collections.reverse(result.data.kline);
                        firstTime = result.data.kline.get(0).time;
                        setUpTrend(result.data.kline, true);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                canLoad = true;
            }
        });
        // The anchor is always sent here, unlike getTrendList, because paging only starts after a
        // page has set firstTime.
        request.setParams(getIntent().getStringExtra(CONTRACT_ID), getIntent().getStringExtra(EXCHANGE_ID), getIntent().getStringExtra(SYMBOL),
                getIntent().getStringExtra(ANCHOR), period, firstTime + "");
        request.doRequest(null);
    }

    /**
     * Dragging is on and scaling is off, so the user moves through history at a fixed zoom;
     * setUpTrend fixes the visible width. Only the right axis shows values, and the left axis is
     * used only for its transformer and for moving the view.
     */
    private void initChart() {
        lineChartPriceDiff.setTouchEnabled(true);
        lineChartPriceDiff.setDragEnabled(true);
        lineChartPriceDiff.setScaleEnabled(false);
        // if disabled, scaling can be done on x- and y-axis separately
        lineChartPriceDiff.setPinchZoom(true);
        lineChartPriceDiff.setHighlightPerDragEnabled(true);
        lineChartPriceDiff.setDragDecelerationEnabled(false);
        lineChartPriceDiff.setDragDecelerationFrictionCoef(0.9f);
        lineChartPriceDiff.setAutoScaleMinMaxEnabled(true);
        lineChartPriceDiff.setDrawGridBackground(false);
        lineChartPriceDiff.getDescription().setEnabled(false);
        lineChartPriceDiff.setDrawBorders(false);
        lineChartPriceDiff.getAxisRight().setDrawAxisLine(true);
        lineChartPriceDiff.getAxisRight().setDrawGridLines(true);
        lineChartPriceDiff.getAxisRight().setEnabled(true);
        lineChartPriceDiff.getAxisLeft().setDrawGridLines(false);
        lineChartPriceDiff.getAxisLeft().setDrawAxisLine(false);
        lineChartPriceDiff.getAxisLeft().setDrawLabels(false);
        lineChartPriceDiff.getXAxis().setDrawGridLines(false);
        lineChartPriceDiff.getXAxis().setEnabled(true);
        lineChartPriceDiff.getXAxis().setDrawAxisLine(true);
        lineChartPriceDiff.getXAxis().setDrawLabels(true);
        lineChartPriceDiff.setExtraBottomOffset(10f);
        lineChartPriceDiff.setMinOffset(0);
        lineChartPriceDiff.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // This local formatter is the one the x-axis labels capture, and it shows dates without
        // the hour.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        lineChartPriceDiff.setXAxisRenderer(new InBoundXAxisRenderer(lineChartPriceDiff.getViewPortHandler(), lineChartPriceDiff.getXAxis()
                , lineChartPriceDiff.getTransformer(YAxis.AxisDependency.LEFT), 0));
        lineChartPriceDiff.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    // Chart x values are seconds, while Date takes milliseconds.
                    return sdf.format(new Date((long) (value * 1000)));
                } catch (Exception e) {
                    return value + "";
                }
            }
        });
        lineChartPriceDiff.getXAxis().setAvoidFirstLastClipping(true);
        // Forcing exactly two labels places them at the axis ends. The clipping setting above
        // keeps them inside the chart.
        lineChartPriceDiff.getXAxis().setLabelCount(2, true);
        lineChartPriceDiff.setRenderer(new HighlightLineRenderer(lineChartPriceDiff, lineChartPriceDiff.getAnimator(), lineChartPriceDiff.getViewPortHandler()));
        lineChartPriceDiff.setRendererRightYAxis(new InBoundYAxisRenderer(lineChartPriceDiff.getViewPortHandler(), lineChartPriceDiff.getAxisRight(),
                lineChartPriceDiff.getTransformer(YAxis.AxisDependency.RIGHT)));
        lineChartPriceDiff.getLegend().setEnabled(false);
        lineChartPriceDiff.invalidate();
    }

    /**
     * Fills the header once from the detail endpoint; errors leave the text views unchanged.
     */
    private void loadData() {
        FutureOtcDetailRequest request = new FutureOtcDetailRequest(new DataCallback<Result<FutureDiffDetailBean>>() {
            @Override
            public void onSuccess(Result<FutureDiffDetailBean> result) {
                if (result.isSuccess()) {
                    // A null view means the bindings were cleared, so the reply is dropped instead
                    // of writing to missing views.
                    if (tvFrom == null) {
                        return;
                    }
                    tvFrom.setText(result.data.pair_from + "\n" + result.data.contract_type_from);
                    tvTo.setText(result.data.pair_to + "\n" + result.data.contract_type_to);
                    tvPrice.setText(result.data.hr_otc_change_price_display + "\n" + result.data.otc_change_price_display);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        request.setParams(getIntent().getStringExtra(CONTRACT_ID), getIntent().getStringExtra(EXCHANGE_ID), getIntent().getStringExtra(SYMBOL));
        request.doRequest(null);
    }

    /**
     * Loads the latest page for the given period, or the page before firstTime if that is
     * non-zero. A success replaces curList and redraws the chart from scratch.
     */
    private void getTrendList(String period) {
        FutureOTCKlineListRequest request = new FutureOTCKlineListRequest(new DataCallback<Result<FutureOTCKlineListBean>>() {
            @Override
            public void onSuccess(Result<FutureOTCKlineListBean> result) {
                if (result.isSuccess()) {
                    if (result.data.kline != null && result.data.kline.size() > 0) {
                        Collections.reverse(result.data.kline);
                        // Keeps the reversed list as the base that later pages are prepended to.
                        curList = result.data.kline;
                        firstTime = result.data.kline.get(0).time;
                        setUpTrend(result.data.kline, false);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        // A firstTime of 0 is sent as a null anchor rather than "0".
        request.setParams(getIntent().getStringExtra(CONTRACT_ID), getIntent().getStringExtra(EXCHANGE_ID), getIntent().getStringExtra(SYMBOL),
                getIntent().getStringExtra(ANCHOR), period, firstTime == 0 ? null : (firstTime + ""));
        request.doRequest(null);
    }


    /**
     * Builds the one data set the chart uses: a smoothed line with a gradient fill and no point
     * markers or value labels. Highlighting stays on so that drag highlighting can mark a point.
     */
    private LineDataSet createSet() {
        LineDataSet set = new LineDataSet(null, "");
        set.setColor(ResourceUtils.getColor(R.color.holder_thirty_color));
        set.setLineWidth(1.5f);
        set.setDrawCircles(false);
        set.setHighlightEnabled(true);
        set.setDrawValues(false);
        set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set.setHighLightColor(ResourceUtils.getColor(R.color.text_grey));
        set.setDrawFilled(true);
        set.setFillDrawable(ResourceUtils.getDrawable(R.drawable.fade_blue));
        return set;
    }

    /**
     * Draws a page, which must be non-empty and ascending in time. The first page ever creates the
     * chart data, a paged load redraws from the merged curList, and any other load replaces all
     * entries. Afterwards it fixes the visible width, positions the view and reopens paging.
     */
    private void setUpTrend(final ArrayList<FutureOTCKlineBean> priceList, boolean isMore) {
        if (priceList != null && priceList.size() > 0) {
            lineChartPriceDiff.setVisibility(View.VISIBLE);
            LineData data = lineChartPriceDiff.getData();
            // The very first draw has nothing to clear, so it creates the data and its set, then
            // adds the page.
            if (data == null) {
                data = new LineData();
                lineChartPriceDiff.setData(data);
                ILineDataSet set = data.getDataSetByIndex(0);
                if (set == null) {
                    set = createSet();
                    data.addDataSet(set);
                }
                for (int i = 0; i < priceList.size(); i++) {
                    FutureOTCKlineBean futureOTCKlineBean = priceList.get(i);
                    data.addEntry(new Entry(futureOTCKlineBean.time, futureOTCKlineBean.value), 0);
                }
            } else if (isMore) {
                // The older page goes in front. For example, curList holding times 5 to 9 and a
                // page holding 0 to 4 becomes 0 to 9, so the entries below are added in time
                // order.
                curList.addAll(0, priceList);
                if (data.getEntryCount() > 0) {
                    data.clearValues();
                    // Clearing the highlight keeps it from pointing at entries that were just
                    // removed.
                    lineChartPriceDiff.highlightValues(null);
                }
                ILineDataSet set = data.getDataSetByIndex(0);
                // If no data set remains at index 0, for example after clearing, a fresh styled
                // one is created before entries are added.
                if (set == null) {
                    set = createSet();
                    data.addDataSet(set);
                }
                for (int i = 0; i < curList.size(); i++) {
                    FutureOTCKlineBean futureOTCKlineBean = curList.get(i);
                    data.addEntry(new Entry(futureOTCKlineBean.time, futureOTCKlineBean.value), 0);
                }
            } else {
                if (data.getEntryCount() > 0) {
                    data.clearValues();
                    lineChartPriceDiff.highlightValues(null);
                }
                ILineDataSet set = data.getDataSetByIndex(0);
                if (set == null) {
                    set = createSet();
                    data.addDataSet(set);
                }
                for (int i = 0; i < priceList.size(); i++) {
                    FutureOTCKlineBean futureOTCKlineBean = priceList.get(i);
                    data.addEntry(new Entry(futureOTCKlineBean.time, futureOTCKlineBean.value), 0);
                }
            }

            // The data, then the chart, must both recompute their ranges before the visible range
            // and position below can use the new minimum and maximum.
            data.notifyDataChanged();
            lineChartPriceDiff.notifyDataSetChanged();
            lineChartPriceDiff.invalidate();
            // The spacing is integer division over this page only. For example, 24 points from
            // time 0 to 82800 give 82800 / 24 = 3450, so the visible width is 103500, about 30
            // points. A single point, or a last time no later than the first, gives 0 or less and
            // leaves the range unchanged.
            long averageSpacing = (priceList.get(priceList.size() - 1).time - priceList.get(0).time) / priceList.size();
            if (averageSpacing > 0) {
                lineChartPriceDiff.setVisibleXRangeMaximum(averageSpacing * 30);
                lineChartPriceDiff.setVisibleXRangeMinimum(averageSpacing * 30);
            }
            if (!isMore) {
                // A fresh load scrolls to its newest point at the right edge.
                lineChartPriceDiff.moveViewTo(priceList.get(priceList.size() - 1).time, 0, YAxis.AxisDependency.LEFT);
            } else {
                // After a paged load, the view jumps to the newest point of the older page, which
                // is where it joins the data already shown. The jump is posted 100 ms later on the
                // view's queue instead of being made at once.
                lineChartPriceDiff.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lineChartPriceDiff.moveViewToX(priceList.get(priceList.size() - 1).time);
                    }
                }, 100);
            }
            // Reached on every non-empty draw, so the next drag near the left edge can fetch
            // another page.
            canLoad = true;
        } else {
            // Only reached when the list is null or empty; getTrendList and getMoreData never pass
            // an empty list here.
            lineChartPriceDiff.setVisibility(View.GONE);
        }
    }

    @Override
    public void destroy() {

    }


}
