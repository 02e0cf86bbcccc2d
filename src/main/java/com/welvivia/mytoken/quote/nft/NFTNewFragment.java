/*
 * Shows a screen with three parts: a three-column grid of top items, a line chart of volume over a
 * selectable range of 30, 90 or 365 days, and a tabbed pager below a collapsing app bar.
 * `onAfterCreate` first binds listeners, then posts the first grid and chart requests.
 * Pull-to-refresh reloads only the grid. The chart range buttons restyle themselves, call
 * `loadChart` and record the choice in `mCurrentDays`. Chart responses whose day count no longer
 * matches `mCurrentDays` are dropped. `onResume` reloads both grid and chart when the selected
 * legal currency has changed. `onDestroyView` unbinds the views and unregisters the two broadcast
 * receivers.
 */
package com.welvivia.mytoken.quote.nft;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.base.ui.view.InScrollViewPager;
import com.welvivia.mytoken.base.ui.view.VpSwipeRefreshLayout;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.main.MainActivity;
import com.welvivia.mytoken.model.DeFiTrendBean;
import com.welvivia.mytoken.model.DefiTopData;
import com.welvivia.mytoken.model.DifiDataBean;
import com.welvivia.mytoken.model.LegalCurrency;
import com.welvivia.mytoken.model.ListKlineData;
import com.welvivia.mytoken.model.LockCoinBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.push.SchemaUtils;
import com.welvivia.mytoken.quote.defi.DefiTopAdapter;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;
import com.welvivia.mytoken.tools.chart.CoupleChartValueSelectedListener;
import com.welvivia.mytoken.tools.chart.InBoundXAxisRenderer;

import java.util.ArrayList;

public class NFTNewFragment extends BaseFragment {
    AppCompatTextView tvDefiIntroduce;
    RecyclerView tabRecy;
    RecyclerView rvData;
    AppCompatTextView tvTotalChart;
    AppCompatTextView tvOneMon;
    AppCompatTextView tvThirdMon;
    AppCompatTextView tvOneYear;
    LineChart llChart;
    TextView tvDate;
    TextView tvValue;
    LinearLayout llHolder;
    SlidingTabLayout tabTitle;
    AppCompatTextView tvDefiNews;
    CollapsingToolbarLayout collapsingToolBar;
    AppBarLayout appBarLayout;
    InScrollViewPager vpContent;
    VpSwipeRefreshLayout layoutRefresh;

    private GridLayoutManager glManager;
    private DefiTopAdapter mAdapter;
    private ArrayList<DifiDataBean> dataList = new ArrayList<>();
    private NftPageAdapter pageAdapter;

    private ListKlineData dataBean = new ListKlineData();
    /**
     * Number of days the chart currently shows. The default of 30 matches the one-month button,
     * and the range buttons set it to 30, 90 or 365.
     */
    private int mCurrentDays = 30;
    /**
     * A single tab title, so `NftPageAdapter` receives a one-element array.
     */
    private String[] titles = new String[]{ResourceUtils.getResString(R.string.defi_tab_concept)};
    /**
     * Currency whose symbol prefixes the selected-point value. `onResume` compares it with the
     * current setting to decide whether to reload.
     */
    private LegalCurrency selectCurrency;

    @Override
    public void whenDestroy() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_defi_new, null);
        // Fills the view fields from the inflated layout. It must run before `onAfterCreate`,
        // which dereferences those fields directly.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        initView();
        initData();
        // The first loads are posted to the refresh layout's queue instead of running inline.
        // `layoutRefresh` is checked again inside the runnable because `onDestroyView` may have
        // unbound it before the runnable runs.
        layoutRefresh.post(() -> {
            loadData();
            loadChart(mCurrentDays);
            if (layoutRefresh != null)
                layoutRefresh.setRefreshing(true);
        });
        // Pull-to-refresh reloads the grid but not the chart. It creates and attaches the pager
        // adapter if `pageAdapter` is null, and otherwise tells the existing adapter its data
        // changed.
        layoutRefresh.setOnRefreshListener(() -> {
            loadData();
            if (pageAdapter == null) {
                pageAdapter = new NftPageAdapter(getChildFragmentManager(), titles, getContext());
                vpContent.setAdapter(pageAdapter);
                tabTitle.setViewPager(vpContent);
            } else pageAdapter.notifyDataSetChanged();
        });
        if (getActivity() != null) {
            // Both receivers only refresh the grid adapter. Registration is skipped when there is
            // no activity, and `onDestroyView` tolerates the resulting unregister failure.
            getActivity().registerReceiver(receiver, new IntentFilter("red_up"));
            getActivity().registerReceiver(utcModelReceiver, new IntentFilter("com.welvivia.mytoken.refreshwebview"));
        }
    }

    private void initView() {
        tvDefiIntroduce.setText(ResourceUtils.getResString(R.string.nft_project_introduce));
        tvDefiNews.setText(ResourceUtils.getResString(R.string.nft_news));
        tabRecy.setVisibility(View.GONE);
        pageAdapter = new NftPageAdapter(getChildFragmentManager(), titles, getContext());
        vpContent.setAdapter(pageAdapter);
        tabTitle.setViewPager(vpContent);
    }

    private void initData() {
        selectCurrency = SettingHelper.getSelectCurrency();
        // `i` is the app bar's vertical offset, and 0 means fully expanded. Refresh is enabled
        // only then, so a pull-down while the bar is partly collapsed scrolls the bar instead of
        // starting a refresh.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> {
            layoutRefresh.setEnabled(i == 0);
        });
        tvTotalChart.setText(ResourceUtils.getResString(R.string.item_trend_string));
        tvTotalChart.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), NftTrendActivity.class));
        });
        tvDefiNews.setOnClickListener(v -> {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).gotoNft();
            }
        });
        tvDefiIntroduce.setOnClickListener(v -> {
            SchemaUtils.processSchemaMsg(getContext(), "https://news.example/news/224889?language=zh_CN&legal_currency=CNY", "");
        });
        // Each range button gives itself the selected look, gives the other two the unselected
        // look, then requests its range. The middle button's unselected background depends on
        // night mode.
        tvOneMon.setOnClickListener(v -> {
            tvOneMon.setBackgroundResource(R.drawable.defi_choose_time_left);
            tvOneMon.setTextColor(ResourceUtils.getColor(R.color.white));
            if (SettingHelper.isNightMode())
                tvThirdMon.setBackgroundColor(ResourceUtils.getColor(R.color.bg_defi_tag_night));
            else
                tvThirdMon.setBackgroundColor(ResourceUtils.getColor(R.color.bg_defi_tag));
            tvThirdMon.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
            tvOneYear.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
            tvOneYear.setBackgroundResource(R.drawable.defi_unchoose_time_right);
            loadChart(30);
            // The assignment after `loadChart` still counts. The callback reads `mCurrentDays`
            // only when it runs, so a later-delivered 30-day response matches.
            mCurrentDays = 30;
        });
        tvThirdMon.setOnClickListener(v -> {
            tvOneMon.setBackgroundResource(R.drawable.defi_unchoose_time_left);
            tvOneMon.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
            tvThirdMon.setBackgroundColor(ResourceUtils.getColor(R.color.text_blue));
            tvThirdMon.setTextColor(ResourceUtils.getColor(R.color.white));
            tvOneYear.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
            tvOneYear.setBackgroundResource(R.drawable.defi_unchoose_time_right);
            loadChart(90);
            mCurrentDays = 90;
        });
        tvOneYear.setOnClickListener(v -> {

            tvOneMon.setBackgroundResource(R.drawable.defi_unchoose_time_left);
            tvOneMon.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
            if (SettingHelper.isNightMode())
                tvThirdMon.setBackgroundColor(ResourceUtils.getColor(R.color.bg_defi_tag_night));
            else
                tvThirdMon.setBackgroundColor(ResourceUtils.getColor(R.color.bg_defi_tag));
            tvThirdMon.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
            tvOneYear.setTextColor(ResourceUtils.getColor(R.color.white));
            tvOneYear.setBackgroundResource(R.drawable.defi_choose_time_right);
            loadChart(365);
            mCurrentDays = 365;
        });
    }

    /**
     * Fetches the grid items. The callback returns early if the view is unbound. It stops the
     * refresh spinner, and on failure or an empty list it leaves the current items in place. The
     * first successful response creates the adapter and grid manager; later responses refill
     * `dataList` in place and notify.
     */
    private void loadData() {
        NftTopDataRequest request = new NftTopDataRequest(new DataCallback<Result<DefiTopData>>() {
            @Override
            public void onSuccess(Result<DefiTopData> result) {
                if (layoutRefresh == null) return;
                layoutRefresh.setRefreshing(false);
                if (!result.isSuccess()) return;
                if (result.data == null) return;
                if (result.data.list == null || result.data.list.size() == 0) return;
                // The list is cleared and refilled rather than replaced because the adapter was
                // built around this same `dataList` instance.
                dataList.clear();
                dataList.addAll(result.data.list);
                if (mAdapter == null) {
                    mAdapter = new DefiTopAdapter(dataList, getContext(), false);
                    glManager = new GridLayoutManager(getContext(), 3);
                    rvData.setLayoutManager(glManager);
                    rvData.setAdapter(mAdapter);
                    mAdapter.setOnItemClickLister(position -> {
                        // Item clicks read from `dataList` by position, so they always see the
                        // latest refilled contents.
                        CoinDetailActivity.toDetail(getContext(), dataList.get(position).com_id, dataList.get(position).market_id);
                    });
                } else mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                if (layoutRefresh != null) layoutRefresh.setRefreshing(false);
            }
        });
        request.doRequest(null);
    }

    /**
     * Requests `days` of chart data. Failures are ignored and leave the previous chart on screen.
     */
    private void loadChart(int days) {
        NftChartRequest chartRequest = new NftChartRequest(new DataCallback<Result<DeFiTrendBean>>() {
            @Override
            public void onSuccess(Result<DeFiTrendBean> result) {
                if (llChart == null) return;
                // Drops responses for a range the user has since left. For example, if a 30-day
                // request is still pending when the 1Y button sets `mCurrentDays` to 365, the
                // 30-day reply is discarded.
                if (days != mCurrentDays) return;
                if (!result.isSuccess()) return;
                if (result.data == null) return;
                if (result.data.volume == null || result.data.volume.size() == 0) return;
                setChart(result.data.volume);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        chartRequest.setParam(days);
        chartRequest.doRequest(null);
    }


    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mAdapter != null) mAdapter.notifyDataSetChanged();
        }
    };
    private BroadcastReceiver utcModelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Applies a volume series to the chart. The right axis is forced to start at zero only for the
     * 365-day range. `initChart` configures the chart, then a bottom-axis formatter is installed,
     * and finally line data sets built by `dataBean` from `chartList` are drawn. Callers must pass
     * a non-empty list, because the formatter reads its first and last items.
     */
    public void setChart(ArrayList<LockCoinBean> chartList) {
        if (mCurrentDays == 365) llChart.getAxisRight().setStartAtZero(true);
        else llChart.getAxisRight().setStartAtZero(false);
        dataBean.setData(chartList);
        initChart(chartList);
        llChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    // With the label count forced to 2, the formatter is asked for two labels and
                    // alternates on `axisLabelIndex`. Even counts give the first item's date and
                    // odd counts give the last item's date, each after multiplying the stored time
                    // by 1000 before formatting. The counter is a field, so the alternation
                    // continues from wherever earlier draws left it. A parse failure shows the raw
                    // axis value instead.
                    if (axisLabelIndex % 2 == 0) {
                        axisLabelIndex++;
                        return DateFormatUtils.getGitUpdateSlashDate(Long.parseLong(chartList.get(0).time) * 1000L);
                    } else {
                        axisLabelIndex++;
                        return DateFormatUtils.getGitUpdateSlashDate(Long.parseLong(chartList.get(chartList.size() - 1).time) * 1000L);
                    }
                } catch (Exception e) {
                    return value + "";
                }
            }
        });
        LineData data = new LineData(dataBean.getLineDataSets());
        data.setDrawValues(false);
        llChart.setData(data);
        llChart.invalidate();

    }

    int axisLabelIndex = 0;

    /**
     * Sets touch, axis, colour and selection behaviour on `llChart`. `chartList` is captured by
     * the selection listener, so tapped points are looked up in the list that built the current
     * chart.
     */
    public void initChart(ArrayList<LockCoinBean> chartList) {
        // enable touch gestures
        llChart.setTouchEnabled(true);

        // enable dragging
        llChart.setDragEnabled(true);

        // disable scaling
        llChart.setScaleEnabled(false);

        // if disabled, scaling can be done on x- and y-axis separately
        llChart.setPinchZoom(true);

        llChart.setHighlightPerDragEnabled(true);

        // enable dragging deceleration (the velocity slowly goes to zero instead of
        // stopping immediately)
        llChart.setDragDecelerationEnabled(true);

        // set the deceleration friction coefficient [0 ; 1]
        llChart.setDragDecelerationFrictionCoef(0.9f);

        llChart.setDrawGridBackground(false);
        llChart.getDescription().setEnabled(false);
        llChart.setDrawBorders(false);

        llChart.getXAxis().setEnabled(true);
        llChart.getXAxis().setDrawAxisLine(true);
        llChart.getXAxis().setDrawGridLines(true);
        llChart.getXAxis().setDrawLabels(true);

        // Grid and axis line colours switch between night and day resources. The same choice is
        // repeated below for the left and right axes.
        if (SettingHelper.isNightMode()) {
            llChart.getXAxis().setGridColor(ResourceUtils.getColor(R.color.line_color_night));
            llChart.getXAxis().setAxisLineColor(ResourceUtils.getColor(R.color.line_color_night));
        } else {
            llChart.getXAxis().setGridColor(ResourceUtils.getColor(R.color.line_color));
            llChart.getXAxis().setAxisLineColor(ResourceUtils.getColor(R.color.line_color));
        }
        llChart.getXAxis().setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
        llChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        // The `true` forces exactly two evenly spaced labels, which is the pairing the bottom
        // formatter in `setChart` relies on.
        llChart.getXAxis().setLabelCount(2, true);
        llChart.getXAxis().setAvoidFirstLastClipping(true);

        // The left axis is hidden, so values are labelled only on the right. The left axis's
        // transformer is still passed to the custom X renderer below.
        llChart.getAxisLeft().setEnabled(false);
        llChart.getAxisLeft().setDrawAxisLine(true);
        llChart.getAxisLeft().setDrawGridLines(true);
        if (SettingHelper.isNightMode()) {
            llChart.getAxisLeft().setAxisLineColor(ResourceUtils.getColor(R.color.line_color_night));
            llChart.getAxisLeft().setGridColor(ResourceUtils.getColor(R.color.line_color_night));
        } else {
            llChart.getAxisLeft().setAxisLineColor(ResourceUtils.getColor(R.color.line_color));
            llChart.getAxisLeft().setGridColor(ResourceUtils.getColor(R.color.line_color));
        }


        llChart.getAxisRight().setEnabled(true);
        llChart.getAxisRight().setDrawAxisLine(false);
        llChart.getAxisRight().setDrawGridLines(true);
        if (SettingHelper.isNightMode()) {
            llChart.getAxisRight().setAxisLineColor(ResourceUtils.getColor(R.color.line_color_night));
            llChart.getAxisRight().setGridColor(ResourceUtils.getColor(R.color.line_color_night));
        } else {
            llChart.getAxisRight().setAxisLineColor(ResourceUtils.getColor(R.color.line_color));
            llChart.getAxisRight().setGridColor(ResourceUtils.getColor(R.color.line_color));
        }

        llChart.getAxisRight().setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
        // Six forced labels on the right axis, each shortened through `MoneyUtils.getLargeNumber`.
        llChart.getAxisRight().setLabelCount(6, true);
        llChart.getAxisRight().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return MoneyUtils.getLargeNumber(String.valueOf(value));
            }
        });

        llChart.setExtraBottomOffset(10);
        llChart.setMinOffset(0f);

        llChart.setXAxisRenderer(new InBoundXAxisRenderer(llChart.getViewPortHandler(), llChart.getXAxis(), llChart.getTransformer(YAxis.AxisDependency.LEFT), 0));
        llChart.getLegend().setEnabled(false);
        // Selecting a point shows `llHolder` with that point's date and volume; clearing the
        // selection hides it.
        llChart.setOnChartValueSelectedListener(new CoupleChartValueSelectedListener(new CoupleChartValueSelectedListener.ValueSelectedListener() {
            @Override
            public void valueSelected(Entry e) {
                llHolder.setVisibility(View.VISIBLE);
                int index;
                //X值转换为索引
                ILineDataSet dataSet = llChart.getLineData().getDataSetForEntry(e);
                // The entry's position in its data set is used as an index into `chartList`, which
                // assumes one entry per list item in the same order. The bounds and null checks
                // skip the update when they disagree.
                index = dataSet.getEntryIndex(e);
                if (chartList != null) {
                    if (index >= 0 && index < chartList.size() && chartList.get(index) != null) {
                        if (!TextUtils.isEmpty(chartList.get(index).time))
                            tvDate.setText(DateFormatUtils.getGitUpdateDate(Long.parseLong(chartList.get(index).time)));
                        // The value line is written only when both the volume text and the
                        // selected currency are present. It shows the currency symbol followed by
                        // the shortened volume.
                        if (!TextUtils.isEmpty(chartList.get(index).volumefrom) && selectCurrency != null)
                            tvValue.setText(ResourceUtils.getResString(R.string.market_trade_value) + ":" + selectCurrency.symbol + MoneyUtils.getLargeNumber(chartList.get(index).volumefrom));
                    }
                }

            }

            @Override
            public void nothingSelected() {
                llHolder.setVisibility(View.GONE);
            }
        }, llChart));

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when both the stored and current currencies have non-empty ids, the ids
        // differ, and the new one has a symbol. For example, stored id "1" and current id "2" with
        // a symbol cause a swap and a reload of the grid and of the current chart range; matching
        // ids do nothing.
        LegalCurrency referenceCurrency = SettingHelper.getSelectCurrency();
        if (selectCurrency != null && !TextUtils.isEmpty(selectCurrency.id)) {
            if (referenceCurrency != null && !TextUtils.isEmpty(referenceCurrency.id)) {
                if (!referenceCurrency.id.equals(selectCurrency.id) && !TextUtils.isEmpty(referenceCurrency.symbol)) {
                    selectCurrency = referenceCurrency;
                    loadData();
                    loadChart(mCurrentDays);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, which is why the callbacks and posted runnable
        // check them. `mAdapter` is cleared so the next successful `loadData` builds a new adapter
        // for the new `RecyclerView`.
        ButterKnife.unbind(this);
        mAdapter = null;
        // Unregistering a receiver that was never registered, as when there was no activity in
        // `onAfterCreate`, throws `IllegalArgumentException`. It is caught here so teardown can
        // finish.
        try {
            if (receiver != null && getActivity() != null) {
                getActivity().unregisterReceiver(receiver);
            }
            if (utcModelReceiver != null && getActivity() != null) {
                getActivity().unregisterReceiver(utcModelReceiver);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
