/*
 * Shows a DeFi screen made of four parts: a horizontal row of chain tabs, a three-column grid of
 * top items, a line chart with 30, 90 and 365-day ranges, and a paged set of sub-tabs. loadData
 * runs in two phases, switched by isLoadTab. The first response fills chainList and picks the
 * active subject, and a second request for that subject fills the grid and, once per refresh, the
 * pager tabs. loadChart fetches points for the chosen range and subject and passes them to
 * setChart, which restyles the chart through initChart. Callbacks check for view fields nulled by
 * unbinding.
 */
package com.welvivia.mytoken.quote.defi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.welvivia.mytoken.model.DefiChain;
import com.welvivia.mytoken.model.DefiTabData;
import com.welvivia.mytoken.model.DefiTopData;
import com.welvivia.mytoken.model.DifiDataBean;
import com.welvivia.mytoken.model.LegalCurrency;
import com.welvivia.mytoken.model.ListKlineData;
import com.welvivia.mytoken.model.LockCoinBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.push.SchemaUtils;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;
import com.welvivia.mytoken.tools.chart.CoupleChartValueSelectedListener;
import com.welvivia.mytoken.tools.chart.InBoundXAxisRenderer;

import java.util.ArrayList;

public class DeFiNewFragment extends BaseFragment {
    /**
     * These fields are filled by the ViewBinder during onCreateView and set back to null by
     * ButterKnife.unbind in onDestroyView, so network callbacks null-check them before use.
     */
    RecyclerView rvData;
    SlidingTabLayout tabTitle;
    InScrollViewPager vpContent;
    LineChart llChart;
    AppCompatTextView tvTotalChart;
    AppCompatTextView tvOneMon;
    AppCompatTextView tvThirdMon;
    AppCompatTextView tvOneYear;
    AppCompatTextView tvDefiIntroduce;
    CollapsingToolbarLayout collapsingToolBar;
    AppBarLayout appBarLayout;
    AppCompatTextView tvDefiNews;
    TextView tvDate;
    TextView tvValue;
    LinearLayout llHolder;
    RecyclerView mTabRecy;
    VpSwipeRefreshLayout layoutRefresh;


    /**
     * Backing list for the grid adapter. It is cleared and refilled in place, so the adapter,
     * created once, keeps working on this same list.
     */
    private ArrayList<DifiDataBean> dataList;
    /**
     * Reused converter: setChart loads the kline points into it and then asks it for the chart's
     * line data sets.
     */
    private ListKlineData dataBean;
    private DefiTopAdapter mAdapter;
    /**
     * Active chart range in days: 30, 90 or 365, starting at 30. It is reused when the chain tab
     * or the currency changes, and setChart pins the right axis at zero only for 365.
     */
    private int mCurrentDays;
    private LegalCurrency selectCurrency;
    /**
     * Chains returned by the first loadData phase. The list is also passed to DeFiTrendActivity
     * and is indexed by mCurrentPosition.
     */
    private ArrayList<DefiChain> chainList;
    private DefiTabAdapter mTabAdapter;
    private GridLayoutManager glManager;
    /**
     * Subject of the active chain, sent with both the list request and the chart request. It is
     * null until the first loadData response picks one.
     */
    private String subject;
    /**
     * Set false at the start of each refresh. The list phase sets it true after its first pass, so
     * the pager tabs and the chain-tab click listener are set up once per refresh.
     */
    private boolean isNotFirst;
    private DeFiPagerAdapter pagerAdapter;
    /**
     * Index into chainList of the active chain, used to read that chain's tab list and plate_id.
     */
    private int mCurrentPosition;
    /**
     * Pager tabs for the active chain: built from that chain's tab list, minus the entries removed
     * for the key defi. Handed to pagerAdapter through RefreshTabTitle.
     */
    private ArrayList<DefiTabData> tabList;
    /**
     * 第一次加载tab和第二次加载tab
     */
    private boolean isLoadTab;
    private LinearLayoutManager llManage;

    /**
     * Starts in the tab-loading phase with a 30-day range and empty lists, so the first loadData
     * response is treated as the chain list.
     */
    public DeFiNewFragment() {
        dataList = new ArrayList<>();
        dataBean = new ListKlineData();
        mCurrentDays = 30;
        chainList = new ArrayList<>();
        isNotFirst = false;
        tabList = new ArrayList<>();
        isLoadTab = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // The layout is inflated without a parent. ButterKnife.bind then fills the view fields
        // through the generated binder.
        View view = inflater.inflate(R.layout.fragment_defi_new, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        initView();
        initData();
        // The first load is posted to the refresh layout, so it runs on the UI thread once the
        // view is attached. The spinner is shown there and is cleared in either loadData callback.
        // The null check covers a view that was unbound before the posted action ran.
        layoutRefresh.post(() -> {
            isNotFirst = false;
            loadData();
            if (layoutRefresh != null) {
                layoutRefresh.setRefreshing(true);
            }
        });
        // Pull-to-refresh resets isNotFirst so the list phase rebuilds the pager tabs once more.
        // Nothing shown sets isLoadTab back to true, so a refresh repeats only the list request.
        layoutRefresh.setOnRefreshListener(() -> {
            isNotFirst = false;
            loadData();
        });
        // Receivers are registered only when an activity is present. onDestroyView tolerates the
        // case where they never were.
        if (getActivity() != null) {
            getActivity().registerReceiver(receiver, new IntentFilter("red_up"));
            getActivity().registerReceiver(utcModelReceiver, new IntentFilter("com.welvivia.mytoken.refreshwebview"));
        }
    }

    private void initData() {
        if (layoutRefresh != null) {
            // Pull-to-refresh is enabled only while the app bar is fully expanded (offset 0), so
            // scrolling inside a collapsed header does not start a reload.
            appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> layoutRefresh.setEnabled(verticalOffset == 0));
        }
        // Kept so onResume can tell whether another legal currency was picked. It also supplies
        // the currency symbol for the chart's selection readout.
        selectCurrency = SettingHelper.getSelectCurrency();
        tvDefiIntroduce.setOnClickListener(v -> SchemaUtils.processSchemaMsg(getContext(), "https://m.news.example/news/219706?language=zh_CN&legal_currency=CNY", null));
    }

    private void initView() {
        // Opens the trend screen with the full chain list and the active subject. It does nothing
        // until a load has filled chainList.
        tvTotalChart.setOnClickListener(v -> {
            if (null == chainList || chainList.size() == 0) {
                return;
            }
            Intent intent = new Intent(getContext(), DeFiTrendActivity.class);
            intent.putParcelableArrayListExtra("titleList", chainList);
            intent.putExtra("showSubject", subject);
            startActivity(intent);
        });
        // The three range buttons act as a segmented control. Each one restyles all three buttons,
        // requests the chart for its range with the active subject, and records that range in
        // mCurrentDays. The middle button uses plain colors, night-aware when it is unselected.
        tvOneMon.setOnClickListener(v -> {
            tvOneMon.setBackgroundResource(R.drawable.defi_choose_time_left);
            tvOneMon.setTextColor(ResourceUtils.getColor(R.color.white));
            if (SettingHelper.isNightMode()) {
                tvThirdMon.setBackgroundColor(ResourceUtils.getColor(R.color.bg_defi_tag_night));
            } else {
                tvThirdMon.setBackgroundColor(ResourceUtils.getColor(R.color.bg_defi_tag));
            }
            tvThirdMon.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
            tvOneYear.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
            tvOneYear.setBackgroundResource(R.drawable.defi_unchoose_time_right);
            loadChart(30, subject);
            mCurrentDays = 30;
        });
        tvThirdMon.setOnClickListener(v -> {
            tvOneMon.setBackgroundResource(R.drawable.defi_unchoose_time_left);
            tvOneMon.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
            tvThirdMon.setBackgroundColor(ResourceUtils.getColor(R.color.text_blue));
            tvThirdMon.setTextColor(ResourceUtils.getColor(R.color.white));
            tvOneYear.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
            tvOneYear.setBackgroundResource(R.drawable.defi_unchoose_time_right);
            loadChart(90, subject);
            mCurrentDays = 90;
        });
        tvOneYear.setOnClickListener(v -> {
            tvOneMon.setBackgroundResource(R.drawable.defi_unchoose_time_left);
            tvOneMon.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
            if (SettingHelper.isNightMode()) {
                tvThirdMon.setBackgroundColor(ResourceUtils.getColor(R.color.bg_defi_tag_night));
            } else {
                tvThirdMon.setBackgroundColor(ResourceUtils.getColor(R.color.bg_defi_tag));
            }
            tvThirdMon.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
            tvOneYear.setTextColor(ResourceUtils.getColor(R.color.white));
            tvOneYear.setBackgroundResource(R.drawable.defi_choose_time_right);
            loadChart(365, subject);
            mCurrentDays = 365;
        });
        tvDefiNews.setOnClickListener(v -> {
            // The jump happens only when the fragment is hosted by MainActivity; in any other host
            // the tap does nothing.
            if (null != getActivity() && getActivity() instanceof MainActivity) {
                MainActivity activity = (MainActivity) getActivity();
                activity.gotoDefi();
            }
        });
    }

    /**
     * Fetches the top data for subject and branches on isLoadTab. Example: on the first call
     * subject is null and isLoadTab is true. The chain list is stored, the first chain whose
     * is_enabled is "1" becomes subject, and loadData calls itself. That nested call, now carrying
     * a subject, takes the list branch and fills the grid and the pager.
     */
    private void loadData() {
        TopDataRequest request = new TopDataRequest(new DataCallback<Result<DefiTopData>>() {
            @Override
            public void onSuccess(Result<DefiTopData> result) {
                // A null view field means the view was unbound while the request was in flight, so
                // the response is dropped.
                if (layoutRefresh == null) {
                    return;
                }
                // The spinner is cleared before the result checks, so a failed or empty response
                // still ends the refresh.
                layoutRefresh.setRefreshing(false);
                if (!result.isSuccess()) {
                    return;
                }
                if (null == result.data) {
                    return;
                }
                if (isLoadTab) {
                    // With no chains the phase ends here and isLoadTab stays true, so the next
                    // load asks for the chain list again.
                    if (result.data.chain == null || result.data.chain.size() == 0) {
                        return;
                    }
                    result.data.saveToLocal();
                    chainList.clear();
                    chainList.addAll(result.data.chain);
                    // Picks the first enabled chain. If none is enabled, subject and
                    // mCurrentPosition keep their previous values, which are null and 0 on the
                    // first load.
                    for (int i = 0; i < chainList.size(); i++) {
                        if ("1".equals(chainList.get(i).is_enabled)) {
                            subject = chainList.get(i).subject;
                            mCurrentPosition = i;
                            break;
                        }
                    }
                    // The horizontal tab adapter is created once; later loads refill chainList in
                    // place and only notify it.
                    if (mTabAdapter == null) {
                        mTabAdapter = new DefiTabAdapter(chainList, getContext(), subject);
                        llManage = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
                        mTabRecy.setLayoutManager(llManage);
                        mTabRecy.setAdapter(mTabAdapter);
                    } else {
                        mTabAdapter.notifyDataSetChanged();
                    }
                    // The phase flips before the recursive call, so the nested loadData takes the
                    // list branch with the subject just chosen. The 30-day chart for that subject
                    // is requested at the same time.
                    isLoadTab = false;
                    loadData();
                    loadChart(30, subject);
                } else {
                    // An empty list leaves the grid and the pager untouched, and isNotFirst
                    // unchanged.
                    if (result.data.list == null || result.data.list.size() == 0) {
                        return;
                    }
                    dataList.clear();
                    dataList.addAll(result.data.list);
                    // The grid adapter and its three-column layout are set up once. Item taps open
                    // the coin detail for that entry's com_id and market_id, read from dataList at
                    // tap time.
                    if (mAdapter == null) {
                        mAdapter = new DefiTopAdapter(dataList, getContext(), true);
                        glManager = new GridLayoutManager(getContext(), 3);
                        rvData.setLayoutManager(glManager);
                        rvData.setAdapter(mAdapter);
                        mAdapter.setOnItemClickLister((int position) -> {
                            CoinDetailActivity.toDetail(getContext(), dataList.get(position).com_id, dataList.get(position).market_id);
                        });
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                    // The rest of this branch builds the pager tabs and the chain-tab click
                    // listener, once per refresh. Chain-tab clicks also call loadData, but find
                    // isNotFirst already true and so only refresh the grid.
                    if (isNotFirst) {
                        return;
                    }
                    isNotFirst = true;
                    if (null != chainList.get(mCurrentPosition) && chainList.get(mCurrentPosition).tab == null || chainList.get(mCurrentPosition).tab.size() == 0) {
                        return;
                    }
                    tabList.clear();
                    tabList.addAll(chainList.get(mCurrentPosition).tab);
                    for (int i = 0; i < tabList.size(); i++) {
                        if (tabList.get(i).key.equals("defi")) {
                            tabList.remove(tabList.get(i));
                        }
                    }
                    // The pager adapter is built once with the chain's plate_id. After that,
                    // RefreshTabTitle swaps in the new tabs, subject and plate_id, and the sliding
                    // tab strip is told to redraw.
                    if (pagerAdapter == null) {
                        pagerAdapter = new DeFiPagerAdapter(getChildFragmentManager(), getContext(), tabList, subject, chainList.get(mCurrentPosition).plate_id);
                        vpContent.setAdapter(pagerAdapter);
                        tabTitle.setViewPager(vpContent);
                    } else {
                        pagerAdapter.RefreshTabTitle(tabList, subject, chainList.get(mCurrentPosition).plate_id);
                        tabTitle.notifyDataSetChanged();
                    }
                    // Switching chain reloads the grid for the new subject and keeps the current
                    // chart range. It then moves the tab highlight and rebuilds the pager tabs
                    // from that chain's tab list, treating a null list as empty.
                    mTabAdapter.setOnItemClickListener(position -> {
                        mCurrentPosition = position;
                        subject = chainList.get(position).subject;
                        loadData();
                        loadChart(mCurrentDays, subject);
                        tabList.clear();
                        mTabAdapter.RefreshCheckTab(subject);
                        if (chainList.get(position).tab != null) {
                            tabList.addAll(chainList.get(position).tab);
                        }
                        for (int i = 0; i < tabList.size(); i++) {
                            if ("defi".equals(tabList.get(i).key)) {
                                tabList.remove(tabList.get(i));
                            }
                        }
                        pagerAdapter.RefreshTabTitle(tabList, subject, chainList.get(mCurrentPosition).plate_id);
                        tabTitle.notifyDataSetChanged();
                    });
                }

            }

            @Override
            public void onError(int code, String msg) {
                // Errors only stop the spinner; the existing grid, tabs and chart stay as they
                // were.
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
            }
        });
        // subject is read when the request is built, so it is null on the very first call.
        request.setParam(subject);
        request.doRequest(null);
    }

    /**
     * Reapplies the whole chart style on every setChart call, with axis colors following night
     * mode. The left axis is disabled; the right axis carries six evenly spaced labels, shortened
     * by MoneyUtils.getLargeNumber. The X axis is drawn by InBoundXAxisRenderer.
     */
    public void initChart(ArrayList<LockCoinBean> chartList) {
        llChart.setTouchEnabled(true);
        llChart.setDragEnabled(true);
        llChart.setScaleEnabled(false);
        llChart.setPinchZoom(true);
        llChart.setHighlightPerDragEnabled(true);
        llChart.setDragDecelerationEnabled(true);
        llChart.setDragDecelerationFrictionCoef(0.9f);
        llChart.setDrawGridBackground(false);
        llChart.getDescription().setEnabled(false);
        llChart.setDrawBorders(false);
        llChart.getXAxis().setEnabled(true);
        llChart.getXAxis().setDrawAxisLine(true);
        llChart.getXAxis().setDrawGridLines(true);
        llChart.getXAxis().setDrawLabels(true);
        if (SettingHelper.isNightMode()) {
            llChart.getXAxis().setGridColor(ResourceUtils.getColor(R.color.line_color_night));
            llChart.getXAxis().setAxisLineColor(ResourceUtils.getColor(R.color.line_color_night));
        } else {
            llChart.getXAxis().setGridColor(ResourceUtils.getColor(R.color.line_color));
            llChart.getXAxis().setAxisLineColor(ResourceUtils.getColor(R.color.line_color));
        }
        llChart.getXAxis().setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
        llChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        // Forces exactly two X labels, which the formatter in setChart fills with the first and
        // last point dates.
        llChart.getXAxis().setLabelCount(2, true);
        llChart.getXAxis().setAvoidFirstLastClipping(true);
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
        llChart.getAxisRight().setLabelCount(6, true);
        llChart.getAxisRight().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return MoneyUtils.getLargeNumber(String.valueOf(value));
            }
        });
        llChart.setExtraBottomOffset(10f);
        llChart.setMinOffset(0f);
        llChart.setXAxisRenderer(new InBoundXAxisRenderer(llChart.getViewPortHandler(), llChart.getXAxis(),
                llChart.getTransformer(YAxis.AxisDependency.LEFT), 0));
        llChart.getLegend().setEnabled(false);
        // Selecting a point shows llHolder with that point's date and value, and clearing the
        // selection hides it. The entry's index within its data set picks the matching
        // LockCoinBean, bounds-checked against chartList.
        llChart.setOnChartValueSelectedListener(new CoupleChartValueSelectedListener(new CoupleChartValueSelectedListener.ValueSelectedListener() {
            @Override
            public void valueSelected(Entry e) {
                llHolder.setVisibility(View.VISIBLE);
                int dataIndex = llChart.getLineData().getDataSetForEntry(e).getEntryIndex(e);
                if (chartList != null && dataIndex >= 0 && dataIndex < chartList.size() && chartList.get(dataIndex) != null) {
                    if (!TextUtils.isEmpty(chartList.get(dataIndex).time)) {
                        tvDate.setText(DateFormatUtils.getGitUpdateDate(Long.parseLong(chartList.get(dataIndex).time)));
                    }
                    // The value line needs a currency symbol, so it is skipped while
                    // selectCurrency is null.
                    if (!TextUtils.isEmpty(chartList.get(dataIndex).volumefrom) && selectCurrency != null) {
                        tvValue.setText(
                                ResourceUtils.getResString(R.string.defi_main_chart, selectCurrency.symbol, MoneyUtils.getLargeNumber(chartList.get(dataIndex).volumefrom)));
                    }
                }
            }

            @Override
            public void nothingSelected() {
                llHolder.setVisibility(View.GONE);
            }
        }, llChart));

    }

    /**
     * Fetches kline points for days and subject. Only a successful, non-empty response reaches
     * setChart; errors leave the chart as it was.
     */
    public void loadChart(int days, String subject) {
        LockTrendRequest request = new LockTrendRequest(new DataCallback<Result<ListKlineData>>() {
            @Override
            public void onSuccess(Result<ListKlineData> result) {
                // llChart becomes null once the view is unbound, so late responses are ignored.
                if (llChart == null) {
                    return;
                }
                if (result.isSuccess() && result.data != null && result.data.kline != null && result.data.kline.size() != 0) {
                    setChart(result.data.kline);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        request.setParam(days, subject);
        request.doRequest(null);
    }

    public void setChart(ArrayList<LockCoinBean> dataList) {
        // Only the one-year range pins the right axis at zero; 30 and 90 days let it fit the data.
        if (mCurrentDays == 365) {
            llChart.getAxisRight().setStartAtZero(true);
        } else {
            llChart.getAxisRight().setStartAtZero(false);
        }
        // Loads the points into dataBean, then restyles the chart with the same list, so the
        // selection listener indexes the points being drawn.
        dataBean.setData(dataList);
        initChart(dataList);
        llChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    // Chooses the label by call count, not by value. With tickCount 0 the label
                    // shows the first point's time, with 1 the last point's, and with 2 the cycle
                    // starts over. Times are multiplied by 1000 and formatted as milliseconds. The
                    // counter is a field and is not reset here, so it carries over between redraws
                    // and charts.
                    if (tickCount % 2 == 0) {
                        tickCount++;
                        return DateFormatUtils.getGitUpdateSlashDate(Long.parseLong(dataList.get(0).time) * 1000);
                    } else {
                        tickCount++;
                        return DateFormatUtils.getGitUpdateSlashDate(Long.parseLong(dataList.get(dataList.size() - 1).time) * 1000);
                    }
                } catch (Exception e) {
                    // An unparsable or missing time falls back to the raw axis value as text.
                    return value + "";
                }
            }
        });
        // Value labels on points are turned off, and invalidate forces a redraw with the new data.
        LineData lineData = new LineData(dataBean.getLineDataSets());
        lineData.setDrawValues(false);
        llChart.setData(lineData);
        llChart.invalidate();
    }

    /**
     * Both receivers only redraw the grid from the current dataList, without a new request. They
     * are registered for two different actions in onAfterCreate.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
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
     * X轴标签计数，偶数次显示首个日期，奇数次显示最后日期
     */
    int tickCount = 0;


    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the stored and current currencies both have non-empty ids, the ids
        // differ, and the new currency has a symbol. Example: id 1 is stored and id 2 now has a
        // symbol, so selectCurrency becomes id 2 and the list and chart reload with the current
        // subject and range. Matching ids or a missing id change nothing.
        LegalCurrency nowCurrency = SettingHelper.getSelectCurrency();
        if (null != selectCurrency && !TextUtils.isEmpty(selectCurrency.id) && nowCurrency != null && !TextUtils.isEmpty(nowCurrency.id) && !nowCurrency.id.equals(selectCurrency.id)&&!TextUtils.isEmpty(nowCurrency.symbol)) {
            selectCurrency = nowCurrency;
            loadData();
            loadChart(mCurrentDays, subject);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every view field; the pending callbacks check for that before touching
        // the UI.
        ButterKnife.unbind(this);
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, as happens when there was no activity in onAfterCreate. That case is caught
        // and logged.
        try {
            if (null != receiver && null != getActivity()) {
                getActivity().unregisterReceiver(receiver);
            }
            if (null != utcModelReceiver && null != getActivity()) {
                getActivity().unregisterReceiver(utcModelReceiver);
            }

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
