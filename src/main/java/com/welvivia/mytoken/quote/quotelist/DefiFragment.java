/*
 * Shows an overview of locked value above a quote list: header totals, a first-currency row, three
 * per-source shares, a two-line trend chart, and three tab buttons tied to a SortLayout.
 * onCreateView inflates and binds the views. onAfterCreate then embeds a QuoteFragment in fl_root,
 * wires the tabs, configures the chart and starts one request whose success fills the header and
 * chart. trendList is shared between setLineChartData, which stores the reversed trend list, and
 * the chart's selection callback, which reads it by entry index. Tab clicks drive the SortLayout,
 * while onSortAction moves the tab selection and forwards sort items to the QuoteFragment.
 */
package com.welvivia.mytoken.quote.quotelist;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.main.MainActivity;
import com.welvivia.mytoken.model.CoinGroup;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.quote.LockInfoBean;
import com.welvivia.mytoken.model.quote.LockTrendBean;
import com.welvivia.mytoken.quote.worldquote.sort.SortItem;
import com.welvivia.mytoken.quote.worldquote.sort.SortItemType;
import com.welvivia.mytoken.quote.worldquote.sort.SortLayout;
import com.welvivia.mytoken.tools.chart.CoupleChartValueSelectedListener;
import com.welvivia.mytoken.tools.chart.InBoundXAxisRenderer;
import com.welvivia.mytoken.tools.chart.InBoundYAxisRenderer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

/**
 * Receives sort changes from sortLayout through OnSortAction, because onAfterCreate registers this
 * fragment with setUpWithExchange.
 */
public class DefiFragment extends BaseFragment implements SortLayout.OnSortAction {
    // Views are bound by DefiFragment$$ViewBinder
    CollapsingToolbarLayout ctbLayout;
    SortLayout sortLayout;
    AppBarLayout appBarLayout;
    FrameLayout flRoot;
    TextView tvLockupTotal;
    TextView tvLockupTotalChart;
    TextView tvPercent7d;
    ImageView ivLogo;
    TextView tvEthLockup;
    TextView tvLockupPercent;
    TextView tvMakerValue;
    TextView tvSynthetixValue;
    TextView tvCompoundValue;
    LineChart lineChart;
    TextView rb1;
    TextView rb2;
    TextView rb3;
    LinearLayout rg;
    TextView tvDate;
    TextView tvLockuppercentTotal;
    TextView tvToNews;

    LinearLayout llHolder;


    /**
     * Holds the last item of type SORT passed to onSortAction, and null after any other item. It
     * is set only in onSortAction.
     */
    private SortItem sortItem;
    private static final String SMART_GROUP_ID = "smartGroupId";
    /**
     * Child fragment that lists the quotes. It is created in onAfterCreate, and onSortAction
     * relies on it existing when it forwards a SORT item.
     */
    QuoteFragment quoteFragment;
    /**
     * Formats a time as a day-only date, used both for the x-axis labels and for the selected
     * point's date text.
     */
    SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Trend points in chart order, replaced by setLineChartData. The selection callback indexes it
     * with the chart entry index, so it must be the same list the chart entries were built from.
     */
    ArrayList<LockTrendBean> trendList=new ArrayList<>();

    @Override
    public void whenDestroy() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_defi, null);
        // Fills the view fields through DefiFragment$$ViewBinder, which must happen before
        // onAfterCreate touches any of them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        sortLayout.prossName(false);
        sortLayout.setUpWithExchange(this);
        sortLayout.defiList();
        CoinGroup item = new CoinGroup();
        // Each argument has a fallback when no Bundle was supplied: the smart group id and group
        // type become 0, and the id becomes an empty string. With a Bundle present, a missing int
        // key gives 0 and a missing id gives null, per Bundle's defaults.
        item.setSmartGroupId(getArguments() != null ? getArguments().getInt(SMART_GROUP_ID) : 0);
        item.id = getArguments() == null ? "" : getArguments().getString("id");
        item.type = getArguments() != null ? getArguments().getInt("group_type") : 0;

        // The quote list goes into fl_root as a child fragment; replace swaps out any fragment
        // already held in that container.
        quoteFragment = new QuoteFragment();
        quoteFragment.setCurrentItem(item);
        getChildFragmentManager().beginTransaction().replace(R.id.fl_root, quoteFragment).commit();


        // rb1 starts selected. Each tab click selects only itself and then calls sortLayout: rb1
        // calls cancleDeriction, rb2 calls performClickPercent and rb3 calls
        // performClickMarketCap.
        rb1.setSelected(true);
        rb1.setOnClickListener(v -> {
            rb2.setSelected(false);
            rb1.setSelected(true);
            rb3.setSelected(false);
            // isSelected is true right after the setSelected(true) above, so the sortLayout call
            // runs on every click, including a click on the tab that was already selected.
            if (rb1.isSelected()) {
                sortLayout.cancleDeriction();
            }
        });
        rb2.setOnClickListener(v -> {
            rb2.setSelected(true);
            rb1.setSelected(false);
            rb3.setSelected(false);
            if (rb2.isSelected()) {
                sortLayout.performClickPercent();
            }
        });
        rb3.setOnClickListener(v -> {
            rb2.setSelected(false);
            rb1.setSelected(false);
            rb3.setSelected(true);
            if (rb3.isSelected()) {
                sortLayout.performClickMarketCap();
            }
        });

        // Only a MainActivity host handles this tap through gotoDefi; in any other activity the
        // tap does nothing.
        tvToNews.setOnClickListener(v->{
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).gotoDefi();
            }
        });
        // Tag "1" makes DefiRuleActivity show its DeFi rule layout.
        tvLockupTotal.setOnClickListener(v->{
            Intent intent=new Intent(getActivity(),DefiRuleActivity.class);
            intent.putExtra("tag","1");
            startActivity(intent);
        });

        // The chart is configured before the request starts, so the formatter and selection
        // listener are in place before any data arrives.
        initChartData();
        loadData();
    }

    /**
     * Configures the chart once. Dragging and highlighting are on and scaling is off. The right
     * axis carries the labels, and the x-axis labels are formatted as dates. A selection listener
     * fills the llHolder readout.
     */
    private void initChartData(){
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(false);

        lineChart.setPinchZoom(true);
        lineChart.setHighlightPerDragEnabled(true);
        lineChart.setDragDecelerationEnabled(true);
        lineChart.setDragDecelerationFrictionCoef(0.9f);
        lineChart.setDrawGridBackground(false);
        lineChart.getDescription().setEnabled(false);
        lineChart.setDrawBorders(false);
        lineChart.getAxisRight().setDrawAxisLine(true);
        lineChart.getAxisRight().setDrawGridLines(true);
        lineChart.getAxisRight().setEnabled(true);
        lineChart.getAxisLeft().setEnabled(true);
        lineChart.getAxisLeft().setDrawAxisLine(true);
        // The left axis keeps its line but shows no labels, leaving the right axis as the labelled
        // value axis.
        lineChart.getAxisLeft().setDrawLabels(false);
        lineChart.getAxisLeft().setDrawGridLines(false);
        lineChart.getAxisLeft().setDrawAxisLine(true);

        lineChart.getXAxis().setDrawGridLines(true);
        lineChart.getXAxis().setEnabled(true);
        lineChart.getXAxis().setDrawAxisLine(true);
        lineChart.getXAxis().setDrawLabels(true);
        if (SettingHelper.isNightMode()) {
            lineChart.getAxisRight().setTextColor(ResourceUtils.getColor(R.color.white));
            lineChart.getAxisLeft().setTextColor(ResourceUtils.getColor(R.color.white));
            lineChart.getXAxis().setTextColor(ResourceUtils.getColor(R.color.white));
        } else {
            lineChart.getAxisRight().setTextColor(ResourceUtils.getColor(R.color.black));
            lineChart.getAxisLeft().setTextColor(ResourceUtils.getColor(R.color.black));
            lineChart.getXAxis().setTextColor(ResourceUtils.getColor(R.color.black));
        }

        lineChart.setExtraBottomOffset(10f);
        lineChart.setMinOffset(0f);

        // The x-axis is drawn at both sides through InBoundXAxisRenderer, and avoid-first-last
        // clipping keeps the edge labels inside the chart.
        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        lineChart.setXAxisRenderer(new InBoundXAxisRenderer(lineChart.getViewPortHandler(), lineChart.getXAxis(), lineChart.getTransformer(YAxis.AxisDependency.LEFT), 0));
        lineChart.getXAxis().setAvoidFirstLastClipping(true);

        // Forcing exactly two labels puts one at each end of the x range, giving a start date and
        // an end date.
        lineChart.getXAxis().setLabelCount(2, true);

        // x values are periods in seconds. The value is cast to long first and then multiplied by
        // 1000 for Date's milliseconds, so 2.5 becomes 2 seconds, or 2000 ms. If formatting
        // throws, the raw float is shown as text.
        lineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    return sdf.format(new Date((long) value * 1000));
                } catch (Exception e) {
                    return value + "";
                }
            }
        });
        lineChart.setRendererRightYAxis(new InBoundYAxisRenderer(lineChart.getViewPortHandler(), lineChart.getAxisRight(), lineChart.getTransformer(YAxis.AxisDependency.RIGHT)));
        lineChart.getLegend().setEnabled(false);
        lineChart.setOnChartValueSelectedListener(new CoupleChartValueSelectedListener(new CoupleChartValueSelectedListener.ValueSelectedListener() {
            @Override
            public void valueSelected(Entry entry) {
                llHolder.setVisibility(View.VISIBLE);
                // The entry's position within its own data set also indexes trendList. Both sets
                // were built from that list in the same order, so this works whichever line is
                // touched.
                int index = lineChart.getLineData().getDataSetForEntry(entry).getEntryIndex(entry);
                tvDate.setText(sdf.format(new Date((long) entry.getX() * 1000L)));
                // For zh_CN and zh_HK the locked value is shown in units of 100,000,000 with the 亿
                // suffix; otherwise it is shown in billions with "b". A value_locked of
                // "2500000000" gives 25.0 or 2.5 before MoneyUtils.getLargeNumber formats it.
                if ("zh_CN".equals(ResourceUtils.getResString(R.string.language)) || "zh_HK".equals(ResourceUtils.getResString(R.string.language))) {
                    tvLockupTotalChart.setText(ResourceUtils.getResString(R.string.lockup_market_cap) + ": " + MoneyUtils.getLargeNumber(String.valueOf(Double.parseDouble(trendList.get(index).value_locked) / 100000000)) + "亿");

                } else {
                    tvLockupTotalChart.setText(ResourceUtils.getResString(R.string.lockup_market_cap) + ": " + MoneyUtils.getLargeNumber(String.valueOf(Double.parseDouble(trendList.get(index).value_locked) / 1000000000)) + "b");

                }
                // The ratio for the same point is shown with up to two decimals and a percent
                // sign.
                tvLockuppercentTotal.setText(ResourceUtils.getResString(R.string.lock_up_total) + ": " + MoneyUtils.formatUpTo2Decimals(trendList.get(index).ratio) + "%");
            }

            @Override
            public void nothingSelected() {
                // Clearing the selection hides the readout until a point is picked again.
                llHolder.setVisibility(View.GONE);
            }
        }, lineChart));
    }



    /**
     * Requests the lock-up summary once. onError is empty, so on failure the views keep whatever
     * the layout gives them.
     */
    private void loadData(){
        new LockedInfoRequest(new DataCallback<Result<LockInfoBean>>() {
            @Override
            public void onSuccess(Result<LockInfoBean> result) {
                // tvLockupTotal is null once unbind has run. A reply arriving after the view is
                // destroyed is therefore dropped instead of being written to views that no longer
                // exist.
                if (result.isSuccess() && tvLockupTotal != null){
                    tvLockupTotal.setText(ResourceUtils.getResString(R.string.lock_up_number)+" $"+MoneyUtils.getLargeNumber(result.data.value_locked) );
                    tvPercent7d.setText(MoneyUtils.formatUpTo2Decimals(result.data.ratio)+"%");
                    // A ratio of exactly 0 takes the green, upward branch; only negative values
                    // turn red.
                    if (result.data.ratio < 0) {
                        tvPercent7d.setTextColor(ResourceUtils.getColor(R.color.red));
                        tvPercent7d.setCompoundDrawables(null, null, ResourceUtils.getDrawable(R.drawable.ic_detail_down_red), null);
                    } else {
                        tvPercent7d.setTextColor(ResourceUtils.getColor(R.color.green));
                        tvPercent7d.setCompoundDrawables(null, null, ResourceUtils.getDrawable(R.drawable.ic_detail_up_green), null);
                    }

                    // The currency row uses only the first element of currency, so the reply must
                    // contain at least one entry.
                    ImageUtils.imageLoader(ivLogo,result.data.currency.get(0).logo);
                    tvEthLockup.setText(MoneyUtils.fmtMicrometer(result.data.currency.get(0).locked));
                    tvLockupPercent.setText(MoneyUtils.formatUpTo2Decimals(result.data.currency.get(0).ratio)+"%");


                    // Each source share is its value divided by the total value_locked, times 100.
                    // For example, maker "300" with a total of "1200" gives 25. All these values
                    // arrive as strings and are parsed here.
                    tvMakerValue.setText(  MoneyUtils.formatUpTo2Decimals(Double.parseDouble(result.data.chart.maker)/Double.parseDouble(result.data.value_locked)*100)+"%");
                    tvSynthetixValue.setText(MoneyUtils.formatUpTo2Decimals(Double.parseDouble(result.data.chart.synthetix)/Double.parseDouble(result.data.value_locked)*100)+"%");
                    tvCompoundValue.setText(MoneyUtils.formatUpTo2Decimals(Double.parseDouble(result.data.chart.compound)/Double.parseDouble(result.data.value_locked)*100)+"%");

                    setLineChartData(result.data.trend);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        }).doRequest(null);
    }

    /**
     * Builds two lines that share their x values (period): the locked value in billions and the
     * ratio. Collections.reverse changes the caller's list in place, and that same list becomes
     * trendList, so entry i of either set and trendList.get(i) describe the same point. A
     * value_locked of "3200000000" plots as 3.2.
     */
    private void setLineChartData(ArrayList<LockTrendBean> list){
        ArrayList<Entry> lockedValues = new ArrayList<>();
        ArrayList<Entry> ratioValues = new ArrayList<>();

        Collections.reverse(list);
        trendList=list;
        for (int i = 0; i < list.size(); i++) {
            lockedValues.add(new Entry(list.get(i).period,Float.parseFloat(list.get(i).value_locked)/1000000000));
            ratioValues.add(new Entry(list.get(i).period,(float)list.get(i).ratio));
        }


        LineDataSet lockedSet, ratioSet;

        // Labels come from string resources, but the legend is disabled in initChartData, so they
        // do not appear in a legend.
        lockedSet = new LineDataSet(lockedValues, ResourceUtils.getResString(R.string.lockup_market_cap));
        ratioSet = new LineDataSet(ratioValues, ResourceUtils.getResString(R.string.lock_up_total));

        // Both sets share line width, highlight colour and smoothing; only their colours differ,
        // which is how the two lines are told apart.
        lockedSet.setColor(ResourceUtils.getColor(R.color.holder_thirty_color));
        lockedSet.setLineWidth(2.5f);
        lockedSet.setDrawCircles(false);
        lockedSet.setDrawHorizontalHighlightIndicator(false);
        lockedSet.setHighLightColor(ResourceUtils.getColor(R.color.text_grey));

        lockedSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        lockedSet.setDrawFilled(false);

        ratioSet.setColor(ResourceUtils.getColor(R.color.holder_hundred_color));
        ratioSet.setLineWidth(2.5f);
        ratioSet.setDrawCircles(false);
        ratioSet.setDrawHorizontalHighlightIndicator(false);
        ratioSet.setHighLightColor(ResourceUtils.getColor(R.color.text_grey));

        ratioSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        ratioSet.setDrawFilled(false);


        // The locked set is data set 0 and the ratio set is data set 1.
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lockedSet); // add the datasets
        dataSets.add(ratioSet); // add the datasets

        // create a data object with the datasets
        LineData data = new LineData(dataSets);

        // Point values are not drawn on the lines; readings appear only through the selection
        // readout.
        data.setDrawValues(false);
        // invalidate makes the chart redraw with the new data.
        lineChart.setData(data);
        lineChart.invalidate();

    }



    @Override
    public void onDestroyView() {
        // Unbinding after super.onDestroyView nulls every bound field, which the null check in
        // loadData's callback relies on.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Mirrors a sort chosen in sortLayout onto the three tabs. Descending percent_change_utc0
     * selects rb2, descending market_cap_usd selects rb3, a null direction selects rb1, and any
     * other sort clears all three. A tab is clicked only if it was not already selected. So if its
     * click listener's call into sortLayout leads back here, the tab is already selected and no
     * second click follows.
     */
    @Override
    public void onSortAction(SortItem sortItem) {
        // Reset first so that a non-SORT item leaves no earlier sort stored.
        this.sortItem = null;
        if ("percent_change_utc0".equals(sortItem.field) && "desc".equals(sortItem.direction)) {
            if (rb1.isSelected()) {
                rb1.setSelected(false);
            }
            if (rb3.isSelected()) {
                rb3.setSelected(false);
            }
            if (!rb2.isSelected()) {
                rb2.setSelected(true);
                rb2.performClick();
            }
        } else if ("market_cap_usd".equals(sortItem.field) && "desc".equals(sortItem.direction)) {
            if (!rb3.isSelected()) {
                // setSelected comes before performClick; the click listener then sets the same
                // state and calls sortLayout.performClickMarketCap.
                rb3.setSelected(true);
                rb3.performClick();
            }
            if (rb2.isSelected()) {
                rb2.setSelected(false);
            }
            if (rb1.isSelected()) {
                rb1.setSelected(false);
            }
        } else if (sortItem.direction == null) {
            if (!rb1.isSelected()) {
                rb1.setSelected(true);
                rb1.performClick();
            }
            if (rb2.isSelected()) {
                rb2.setSelected(false);
            }
            if (rb3.isSelected()) {
                rb3.setSelected(false);
            }
        } else {
            if (rb1.isSelected()) {
                rb1.setSelected(false);
            }
            if (rb2.isSelected()) {
                rb2.setSelected(false);
            }
            if (rb3.isSelected()) {
                rb3.setSelected(false);
            }
        }
        // Only items of type SORT are stored and handed to the quote list; other types change the
        // tabs alone.
        if (sortItem.type == SortItemType.SORT) {
            this.sortItem = sortItem;
            quoteFragment.setCurrentSortItem(sortItem);
        }
    }


}
