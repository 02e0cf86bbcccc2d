/*
 * Shows token-holder statistics for one currency: it loads a Hodler result over the network, then
 * fills two linked line charts, per-tier holdings and change figures, a RecyclerView of addresses
 * and up to ten hand-built rows of address flows. The currency id and symbol arrive as fragment
 * arguments from getHoldersFragment and are read in onCreateView, where ButterKnife binds the
 * views. onAfterCreate styles the check boxes, wires pull-to-refresh and starts the first load 200
 * ms later; loadData passes a successful result to setUpHolders, which also calls initChart.
 * holderData is shared state: setUpHolders fills it, and the four check boxes toggle its tier
 * flags and redraw the first chart from it.
 */
package com.welvivia.mytoken.quote.detail;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.h5.H5WebInfoActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.AddressInfo;
import com.welvivia.mytoken.model.Hodler;
import com.welvivia.mytoken.model.HolderChartBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.push.SchemaUtils;
import com.welvivia.mytoken.quote.HolderData;
import com.welvivia.mytoken.quote.detail.kline.data.ColorUtils;
import com.welvivia.mytoken.tools.chart.CoupleChartGestureListener;
import com.welvivia.mytoken.tools.chart.CoupleChartValueSelectedListener;
import com.welvivia.mytoken.tools.chart.DateXAxisValueFormatter;
import com.welvivia.mytoken.tools.chart.InBoundXAxisRenderer;
import com.welvivia.mytoken.tools.chart.InBoundYAxisRenderer;
import com.welvivia.mytoken.widget.RoundProgressBar;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class HoldersFragment extends BaseFragment {

    @Bind(R.id.rv_content)
    RecyclerView rvContent;
    @Bind(R.id.content_active_layout)
    LinearLayout contentActiveLayout;
    @Bind(R.id.ll_10)
    LinearLayout ll10;
    @Bind(R.id.ll_active_10)
    LinearLayout llActive10;
    @Bind(R.id.tv_update_time)
    TextView tvUpdateTime;
    @Bind(R.id.tv_address_nums)
    TextView tvAddressNums;
    @Bind(R.id.layout_refresh)
    SwipeRefreshLayout layoutRefresh;
    @Bind(R.id.tv_more)
    TextView tvMore;
    @Bind(R.id.lineChart)
    LineChart lineChart;
    @Bind(R.id.lineChart2)
    LineChart lineChart2;
    @Bind(R.id.tv_change_nums)
    TextView tvChangeNums;
    @Bind(R.id.tv_10_nums)
    TextView tv10Nums;
    @Bind(R.id.tv_10_percent)
    TextView tv10Percent;
    @Bind(R.id.tv_10_yestoday_percent)
    TextView tv10YestodayPercent;
    @Bind(R.id.tv_30_nums)
    TextView tv30Nums;
    @Bind(R.id.tv_30_percent)
    TextView tv30Percent;
    @Bind(R.id.tv_30_yestoday_percent)
    TextView tv30YestodayPercent;
    @Bind(R.id.tv_50_nums)
    TextView tv50Nums;
    @Bind(R.id.tv_50_percent)
    TextView tv50Percent;
    @Bind(R.id.tv_50_yestoday_percent)
    TextView tv50YestodayPercent;
    @Bind(R.id.tv_100_nums)
    TextView tv100Nums;
    @Bind(R.id.tv_100_percent)
    TextView tv100Percent;
    @Bind(R.id.tv_100_yestoday_percent)
    TextView tv100YestodayPercent;
    @Bind(R.id.cb_10)
    CheckBox cb10;
    @Bind(R.id.cb_30)
    CheckBox cb30;
    @Bind(R.id.cb_50)
    CheckBox cb50;
    @Bind(R.id.cb_100)
    CheckBox cb100;
    @Bind(R.id.ll_holder)
    LinearLayout llHolder;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_holder_nums)
    TextView tvHolderNums;
    @Bind(R.id.tv_ten)
    TextView tvTen;
    @Bind(R.id.tv_thirty)
    TextView tvThirty;
    @Bind(R.id.tv_fifty)
    TextView tvFifty;
    @Bind(R.id.tv_hundred)
    TextView tvHundred;
    @Bind(R.id.fl)
    FrameLayout fl;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title2)
    TextView tvTitle2;
    @Bind(R.id.tv_date2)
    TextView tvDate2;
    @Bind(R.id.tv_nums)
    TextView tvNums;
    @Bind(R.id.ll_address)
    LinearLayout llAddress;

    /**
     * These Bundle keys are shared by getHoldersFragment and onCreateView; the currency id is
     * stored under tagId.
     */
    private static final String TAG_ID = "tagId";
    private static final String TAG_SYMBOL = "symbol";
    /**
     * Set from the arguments in onCreateView and sent as the only request parameter in loadData.
     */
    private String currency_id;

    /**
     * Kept across loads so a later non-empty address list on the same RecyclerView can reuse it;
     * null until the first non-empty list arrives.
     */
    private HolderAdater adater;

    /**
     * Replaced on every loadData call, so it only holds the most recent request.
     */
    private HoldersRequest holdersRequest;

    private String symbol;
    /**
     * Both flags are read once in onAfterCreate, and the styling in initChart and setUpHolders
     * uses these copies. A theme or colour-direction change takes effect only when onAfterCreate
     * runs again.
     */
    private boolean isNightMode;
    private boolean isRedUp;
    /**
     * Created with the fragment and shared by two kinds of caller: setUpHolders loads the chart
     * series into it, and the four check-box listeners change its tier flags and read back the
     * line data sets.
     */
    private HolderData holderData = new HolderData();

    public HoldersFragment() {
        // Required empty public constructor
    }

    /**
     * Packs both values into the arguments Bundle, which Android restores when it re-creates the
     * fragment, so onCreateView can read them even when the system rather than this factory builds
     * the instance. The parameter order is symbol first, then currency_id.
     */
    public static HoldersFragment getHoldersFragment(String symbol, String currency_id) {
        HoldersFragment fragment = new HoldersFragment();
        Bundle args = new Bundle();
        args.putString(TAG_ID, currency_id);
        args.putString(TAG_SYMBOL, symbol);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // Relies on the fragment having been made by getHoldersFragment; with no arguments
        // getArguments() returns null and these reads throw.
        currency_id = getArguments().getString(TAG_ID);
        symbol = getArguments().getString(TAG_SYMBOL);
        View view = inflater.inflate(R.layout.fragment_holders, null);
        // Binding here, before onAfterCreate runs, is what makes the @Bind fields non-null for the
        // rest of the setup.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        isNightMode = SettingHelper.isNightMode();
        isRedUp = User.isRedUp();
        // Only cb10 gets a night or day drawable here; the other three boxes keep the look defined
        // in the layout.
        if (isNightMode) {
            cb10.setCompoundDrawables(ResourceUtils.getDrawable(R.drawable.bg_holder_white_check), null, null, null);
        } else {
            cb10.setCompoundDrawables(ResourceUtils.getDrawable(R.drawable.bg_holder_gray_check), null, null, null);
        }

        // A pull runs the same load. loadData turns the layout off after a successful result, so
        // pulling works only until the first success.
        layoutRefresh.setOnRefreshListener(() -> loadData());

        // The spinner is shown and the first load starts 200 ms after setup. The view may have
        // been destroyed and unbound by then, so the runnable stops when layoutRefresh is null.
        layoutRefresh.postDelayed(() -> {
            if (layoutRefresh == null) {
                return;
            }
            layoutRefresh.setRefreshing(true);
            loadData();
        }, 200);

        // The layout manager is set here; the adapter is attached only later, when setUpHolders
        // receives a non-empty address list.
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));

        // All four tiers start checked, and the boxes are checked before their listeners are
        // attached, so these calls do not run the redraw code while holderData is still empty.
        cb10.setChecked(true);
        cb30.setChecked(true);
        cb50.setChecked(true);
        cb100.setChecked(true);
        // Each box flips only its own tier flag in holderData and then redraws lineChart from
        // getLineDataSets(), so the chart shows whatever HolderData returns for the current flags.
        // A null list means no data has loaded yet and nothing is drawn. An empty list hides the
        // chart container fl, and a non-empty one shows it again if it was hidden.
        cb10.setOnCheckedChangeListener((view, b) -> {
            holderData.setPercent10IsChecked(b);
            if (holderData.getLineDataSets() == null) return;
            if (holderData.getLineDataSets().size() == 0) {
                fl.setVisibility(View.GONE);
                return;
            } else if (fl.getVisibility() == View.GONE) {
                fl.setVisibility(View.VISIBLE);
            }
            LineData lineData = new LineData(holderData.getLineDataSets());
            lineChart.setData(lineData);
            lineChart.invalidate();
        });
        // cb30, cb50 and cb100 repeat the cb10 steps, each for its own flag, so a change to the
        // redraw logic has to be made in all four listeners.
        cb30.setOnCheckedChangeListener((view, b) -> {
            holderData.setPercent30IsChecked(b);
            if (holderData.getLineDataSets() == null) return;
            if (holderData.getLineDataSets().size() == 0) {
                fl.setVisibility(View.GONE);
                return;
            } else if (fl.getVisibility() == View.GONE) {
                fl.setVisibility(View.VISIBLE);
            }
            LineData lineData = new LineData(holderData.getLineDataSets());
            lineChart.setData(lineData);
            lineChart.invalidate();
        });
        cb50.setOnCheckedChangeListener((view, b) -> {
            holderData.setPercent50IsChecked(b);
            if (holderData.getLineDataSets() == null) return;
            if (holderData.getLineDataSets().size() == 0) {
                fl.setVisibility(View.GONE);
                return;
            } else if (fl.getVisibility() == View.GONE) {
                fl.setVisibility(View.VISIBLE);
            }
            LineData lineData = new LineData(holderData.getLineDataSets());
            lineChart.setData(lineData);
            lineChart.invalidate();
        });
        cb100.setOnCheckedChangeListener((view, b) -> {
            holderData.setPercent100IsChecked(b);
            if (holderData.getLineDataSets() == null) return;
            if (holderData.getLineDataSets().size() == 0) {
                fl.setVisibility(View.GONE);
                return;
            } else if (fl.getVisibility() == View.GONE) {
                fl.setVisibility(View.VISIBLE);
            }
            LineData lineData = new LineData(holderData.getLineDataSets());
            lineChart.setData(lineData);
            lineChart.invalidate();
        });
        // Both chart headers get the same text: the holder-number label and the 7-day-change label
        // joined by a slash.
        tvTitle.setText(ResourceUtils.getResString(R.string.holder_number) + "/" + ResourceUtils.getResString(R.string.change_7d));
        tvTitle2.setText(ResourceUtils.getResString(R.string.holder_number) + "/" + ResourceUtils.getResString(R.string.change_7d));
        // Viewport offsets are given in pixels as left, top, right, bottom. The 150 on the right
        // leaves room for the right-axis labels, the only Y axis left enabled, and the second
        // chart keeps a bottom margin of 80 against the first chart's 40. Fixing offsets this way
        // turns off the chart's automatic offset calculation.
        lineChart.setViewPortOffsets(0, 0, 150, 40);
        lineChart2.setViewPortOffsets(0, 0, 150, 80);
    }


    /**
     * Sets up both charts' axes, formatters, renderers and touch handling, and installs the
     * selection listeners. Those listeners capture the holder list and look up each selected point
     * by its index, so entry i of the chart data must correspond to holder.get(i).
     */
    private void initChart(ArrayList<HolderChartBean> holder) {

        lineChart.setTouchEnabled(true);

        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(true);
        lineChart.setHighlightPerDragEnabled(true);
        lineChart.setDragDecelerationEnabled(true);
        // The friction coefficient runs from 0 to 1, and higher values make a flung drag slow down
        // more gradually.
        lineChart.setDragDecelerationFrictionCoef(0.9f);
        lineChart.setDrawGridBackground(false);

        Description description = lineChart.getDescription();
        description.setEnabled(false);
        lineChart.setDrawBorders(false);

        lineChart.getAxisRight().setDrawAxisLine(true);
        lineChart.getAxisRight().setDrawGridLines(true);
        lineChart.getAxisRight().setEnabled(true);
        // Only the right axis is shown, carrying the percentage scale; the left axis is turned off
        // together with its grid and line.
        lineChart.getAxisLeft().setEnabled(false);
        lineChart.getAxisLeft().setDrawGridLines(false);
        lineChart.getAxisLeft().setDrawAxisLine(false);
        lineChart.getXAxis().setDrawGridLines(false);
        lineChart.getXAxis().setEnabled(true);
        lineChart.getXAxis().setDrawAxisLine(true);
        lineChart.getXAxis().setDrawLabels(true);
        // Axis text colour for both charts follows the night-mode flag read in onAfterCreate.
        if (isNightMode) {
            lineChart.getAxisRight().setTextColor(ResourceUtils.getColor(R.color.white));
            lineChart.getXAxis().setTextColor(ResourceUtils.getColor(R.color.white));
            lineChart2.getAxisRight().setTextColor(ResourceUtils.getColor(R.color.white));
            lineChart2.getXAxis().setTextColor(ResourceUtils.getColor(R.color.white));
        } else {
            lineChart.getAxisRight().setTextColor(ResourceUtils.getColor(R.color.black));
            lineChart.getXAxis().setTextColor(ResourceUtils.getColor(R.color.black));
            lineChart2.getAxisRight().setTextColor(ResourceUtils.getColor(R.color.black));
            lineChart2.getXAxis().setTextColor(ResourceUtils.getColor(R.color.black));
        }
        lineChart.setExtraBottomOffset(10);
        lineChart.setMinOffset(0);

        //对x轴文字的处理
        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        // X labels are placed on both sides and drawn by InBoundXAxisRenderer. It is built from
        // lineChart's viewport handler, its X axis and its left-axis transformer, with 0 as the
        // last argument.
        lineChart.setXAxisRenderer(new InBoundXAxisRenderer(lineChart.getViewPortHandler(),
                lineChart.getXAxis(), lineChart.getTransformer(YAxis.AxisDependency.LEFT), 0));

        // Right-axis labels keep up to four decimals, drop trailing zeros and add a percent sign:
        // 12.345678 becomes 12.3457% and 5.0 becomes 5%.
        final DecimalFormat format = new DecimalFormat("0.####");
        lineChart.getAxisRight().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return format.format(value) + "%";
            }
        });
        lineChart.getXAxis().setAvoidFirstLastClipping(true);
        // Forcing four labels spreads them evenly across the visible range instead of placing them
        // at rounded steps; DateXAxisValueFormatter turns each of those X values into the label
        // text.
        lineChart.getXAxis().setLabelCount(4, true);
        lineChart.getXAxis().setValueFormatter(new DateXAxisValueFormatter());
        lineChart.setRendererRightYAxis(new InBoundYAxisRenderer(lineChart.getViewPortHandler(),
                lineChart.getAxisRight(), lineChart.getTransformer(YAxis.AxisDependency.RIGHT)));

        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);

        // The second chart mirrors the first chart's touch and axis setup with three differences:
        // markers are off, five right-axis labels are forced, and those labels are formatted by
        // MoneyUtils.getYNumber from the value's string form.
        lineChart2.setExtraBottomOffset(10);
        lineChart2.setMinOffset(0);
        lineChart2.setPinchZoom(true);
        lineChart2.setTouchEnabled(true);
        lineChart2.setDragEnabled(true);
        lineChart2.setHighlightPerDragEnabled(true);
        lineChart2.getXAxis().setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        lineChart2.getAxisLeft().setEnabled(false);
        lineChart2.getAxisRight().setDrawAxisLine(true);
        lineChart2.getAxisRight().setDrawGridLines(true);
        lineChart2.getXAxis().setDrawAxisLine(true);
        lineChart2.getXAxis().setDrawGridLines(false);
        lineChart2.setDrawMarkers(false);
        lineChart2.getLegend().setEnabled(false);
        lineChart2.getXAxis().setLabelCount(4, true);
        lineChart2.getAxisRight().setLabelCount(5, true);
        lineChart2.getDescription().setEnabled(false);
        lineChart2.getXAxis().setValueFormatter(new DateXAxisValueFormatter());
        lineChart2.getAxisRight().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return MoneyUtils.getYNumber(String.valueOf(value));
            }
        });
        lineChart2.getXAxis().setAvoidFirstLastClipping(true);
        lineChart2.setRendererRightYAxis(new InBoundYAxisRenderer(lineChart2.getViewPortHandler(),
                lineChart2.getAxisRight(), lineChart2.getTransformer(YAxis.AxisDependency.RIGHT)));
        lineChart2.setXAxisRenderer(new InBoundXAxisRenderer(lineChart2.getViewPortHandler(),
                lineChart2.getXAxis(), lineChart2.getTransformer(YAxis.AxisDependency.LEFT), 0));

        // The gesture listeners are built crosswise. lineChart2's listener gets lineChart as its
        // first argument and lineChart2 in the array, and lineChart's gets the reverse, so each
        // chart's gestures reach a listener that holds both charts.
        lineChart2.setOnChartGestureListener(new CoupleChartGestureListener(lineChart, new Chart[]{lineChart2}));
        lineChart.setOnChartGestureListener(new CoupleChartGestureListener(lineChart2, new Chart[]{lineChart}));

        // The entry's index within its own data set picks the bean from holder. For example,
        // tapping the third point of a series gives index 2, and the panel shows the date, holder
        // count and four tier percentages of holder.get(2). The llHolder panel is shown on
        // selection and hidden when nothing is selected.
        lineChart.setOnChartValueSelectedListener(new CoupleChartValueSelectedListener(new CoupleChartValueSelectedListener.ValueSelectedListener() {
            @Override
            public void valueSelected(Entry entry) {
                llHolder.setVisibility(View.VISIBLE);
                int entryIndex = lineChart.getLineData().getDataSetForEntry(entry).getEntryIndex(entry);
                tvDate.setText(holder.get(entryIndex).date);
                tvHolderNums.setText(ResourceUtils.getResString(R.string.hodlers) + ": " + holder.get(entryIndex).address_num);
                tvTen.setText(ResourceUtils.getResString(R.string.top_10_in_the_currency) + ": " + holder.get(entryIndex).percent_10);
                // Only the top-10 line gets a leading drawable, chosen by the night-mode flag.
                if (isNightMode) {
                    tvTen.setCompoundDrawables(ResourceUtils.getDrawable(R.drawable.bg_white), null, null, null);
                } else {
                    tvTen.setCompoundDrawables(ResourceUtils.getDrawable(R.drawable.bg_gray), null, null, null);
                }
                tvThirty.setText(ResourceUtils.getResString(R.string.top_30_in_the_currency) + ": " + holder.get(entryIndex).percent_30);
                tvFifty.setText(ResourceUtils.getResString(R.string.top_50_in_the_currency) + ": " + holder.get(entryIndex).percent_50);
                tvHundred.setText(ResourceUtils.getResString(R.string.top_100_in_the_currency) + ": " + holder.get(entryIndex).percent_100);
            }

            @Override
            public void nothingSelected() {
                llHolder.setVisibility(View.GONE);
            }
        }, lineChart));

        // The second chart uses the same index lookup. A point's index inside lineChart2's data
        // set selects the date and address count from holder for the llAddress panel, so this
        // series must also line up one-to-one with holder.
        lineChart2.setOnChartValueSelectedListener(new CoupleChartValueSelectedListener(new CoupleChartValueSelectedListener.ValueSelectedListener() {
            @Override
            public void valueSelected(Entry entry) {
                llAddress.setVisibility(View.VISIBLE);
                int entryIndex = lineChart2.getLineData().getDataSetForEntry(entry).getEntryIndex(entry);
                tvDate2.setText(holder.get(entryIndex).date);
                tvNums.setText(ResourceUtils.getResString(R.string.hodlers) + ": " + holder.get(entryIndex).address_num);

            }

            @Override
            public void nothingSelected() {
                llAddress.setVisibility(View.GONE);
            }
        }, lineChart2));

    }

    /**
     * Pushes one successful Hodler result into every part of the screen. The order matters:
     * holderData is filled before initChart runs and before either chart reads data sets from it.
     */
    private void setUpHolders(Hodler hodler) {
        ArrayList<AddressInfo> addressInfos = hodler.addressInfos;
        tvUpdateTime.setText(hodler.update_at);
        holderData.setData(hodler.datastream);

        initChart(hodler.datastream);

        // fl and lineChart2 are made visible only for a non-empty datastream; with an empty or
        // null one they keep whatever visibility they already had.
        if (hodler.datastream != null && hodler.datastream.size() > 0) {
            fl.setVisibility(View.VISIBLE);
            lineChart2.setVisibility(View.VISIBLE);
        }

        // Value labels are turned off on both data objects, so points are drawn without numbers;
        // lineChart2's data comes from getBarDataSet().
        LineData lineData = new LineData(holderData.getLineDataSets());
        lineData.setDrawValues(false);
        lineChart.setData(lineData);
        lineChart.invalidate();
        LineData lineData2 = new LineData(holderData.getBarDataSet());
        lineData2.setDrawValues(false);
        lineChart2.setData(lineData2);
        lineChart2.invalidate();

        // Each tier shows its quantity through MoneyUtils.getLargeNumber, while the current and
        // yesterday percentages are the raw strings from the result.
        tv10Nums.setText(MoneyUtils.getLargeNumber(hodler.qunatity_10));
        tv30Nums.setText(MoneyUtils.getLargeNumber(hodler.qunatity_30));
        tv50Nums.setText(MoneyUtils.getLargeNumber(hodler.qunatity_50));
        tv100Nums.setText(MoneyUtils.getLargeNumber(hodler.qunatity_100));
        tv10Percent.setText(hodler.percent_10);
        tv30Percent.setText(hodler.percent_30);
        tv50Percent.setText(hodler.percent_50);
        tv100Percent.setText(hodler.percent_100);
        tv10YestodayPercent.setText(hodler.yesterday_percent_10);
        tv30YestodayPercent.setText(hodler.yesterday_percent_30);
        tv50YestodayPercent.setText(hodler.yesterday_percent_50);
        tv100YestodayPercent.setText(hodler.yesterday_percent_100);
        // The change type is parsed as an integer, so when present it must be numeric text. Type 1
        // shows the value with a + in UPDOWN_COLOR[0], type 2 with a - in UPDOWN_COLOR[1], and any
        // other number shows it unprefixed in grey; for example, type 2 with value 35 shows -35. A
        // null or empty type leaves tvChangeNums untouched.
        if (!TextUtils.isEmpty(hodler.address_num_change_type)) {
            if (Integer.parseInt(hodler.address_num_change_type) == 1) {
                tvChangeNums.setTextColor(ColorUtils.UPDOWN_COLOR[0]);
                tvChangeNums.setText("+" + hodler.address_num_change_value);
            } else if (Integer.parseInt(hodler.address_num_change_type) == 2) {
                tvChangeNums.setTextColor(ColorUtils.UPDOWN_COLOR[1]);
                tvChangeNums.setText("-" + hodler.address_num_change_value);
            } else {
                tvChangeNums.setTextColor(ResourceUtils.getColor(R.color.text_grey));
                tvChangeNums.setText(hodler.address_num_change_value);
            }
        }
        tvAddressNums.setText(hodler.address_num);
        // The more link and the address count both open hodler.link through SchemaUtils, with an
        // empty string as the third argument.
        tvMore.setOnClickListener(view -> {
            SchemaUtils.processSchemaMsg(getActivity(),hodler.link,"");
        });

        tvAddressNums.setOnClickListener(view -> {
            SchemaUtils.processSchemaMsg(getActivity(),hodler.link,"");
        });

        // A null or empty address list hides the ll10 section and leaves the adapter as it is.
        if (addressInfos == null || addressInfos.size() == 0) {
            ll10.setVisibility(View.GONE);
        } else {
            // The adapter is created on the first non-empty list for each view and reused after
            // that. Later loads on the same view only call notifyDataSetChanged().
            if (adater == null || rvContent.getAdapter() != adater) {
                adater = new HolderAdater(getContext(), addressInfos, isNightMode,hodler.address_link);
                rvContent.setAdapter(adater);
            } else {
                adater.notifyDataSetChanged();
            }
        }
        ArrayList<AddressInfo> addressFlowList = hodler.addressFlowList;
        // The row container is emptied on every call, including when the new flow list is empty,
        // so rows from an earlier load never remain or stack up.
        contentActiveLayout.removeAllViews();
        if (addressFlowList == null || addressFlowList.size() == 0) {
            llActive10.setVisibility(View.GONE);
        } else {
            long test = System.currentTimeMillis();
            // at most the first 10 entries are shown
            for (int i = 0; i < (addressFlowList.size() <= 10 ? addressFlowList.size() : 10); i++) {

                // Inflating against contentActiveLayout with attach set to false gives the row
                // that parent's layout params; the row is added explicitly at the end of the loop.
                View itemView = LayoutInflater.from(AppApplication.getInstance()).inflate(R.layout.item_holders, contentActiveLayout, false);
                TextView rank = itemView.findViewById(R.id.rank);
                TextView address = itemView.findViewById(R.id.tv_address);
                RoundProgressBar pbPercent = itemView.findViewById(R.id.pb_percent);
                TextView percent = itemView.findViewById(R.id.tv_percent);
                TextView exchangePundit = itemView.findViewById(R.id.iv_exchange_address);
                TextView nums = itemView.findViewById(R.id.tv_nums);
                TextView dayNums = itemView.findViewById(R.id.tv_diff_nums);

                // Base text colours follow night mode; the rank colour set here is replaced for
                // the first three rows further down.
                if (isNightMode) {
                    address.setTextColor(ResourceUtils.getColor(R.color.text_title_manually_dark));
                    exchangePundit.setTextColor(ResourceUtils.getColor(R.color.text_title_manually_dark));
                    percent.setTextColor(ResourceUtils.getColor(R.color.text_sub_title_manually_dark));
                    nums.setTextColor(ResourceUtils.getColor(R.color.text_sub_title_manually_dark));
                    rank.setTextColor(ResourceUtils.getColor(R.color.text_sub_title_manually_dark));
                } else {
                    address.setTextColor(ResourceUtils.getColor(R.color.text_title_manually));
                    exchangePundit.setTextColor(ResourceUtils.getColor(R.color.text_title_manually));
                    percent.setTextColor(ResourceUtils.getColor(R.color.text_sub_title_manually));
                    nums.setTextColor(ResourceUtils.getColor(R.color.text_sub_title_manually));
                    rank.setTextColor(ResourceUtils.getColor(R.color.text_sub_title_manually));
                }

                // The sign of quantity_diff, parsed as a double and so required to be numeric,
                // picks the colour: with isRedUp a rise is red and a fall green, otherwise the
                // reverse. Only a rise gets an explicit + prefix, a fall is shown as formatPrice
                // returns it, and zero shows the no-change string in the layout's default colour.
                if (isRedUp){
                    if (Double.parseDouble(addressFlowList.get(i).quantity_diff) > 0) {
                        dayNums.setTextColor(ResourceUtils.getColor(R.color.kline_red));
                        dayNums.setText("+" + MoneyUtils.formatPrice(addressFlowList.get(i).quantity_diff));
                    } else if (Double.parseDouble(addressFlowList.get(i).quantity_diff) < 0) {
                        dayNums.setTextColor(ResourceUtils.getColor(R.color.kline_green));
                        dayNums.setText(MoneyUtils.formatPrice(addressFlowList.get(i).quantity_diff));
                    } else {
                        dayNums.setText(ResourceUtils.getResString(R.string.no_change));
                    }
                }else {
                    if (Double.parseDouble(addressFlowList.get(i).quantity_diff) > 0) {
                        dayNums.setTextColor(ResourceUtils.getColor(R.color.kline_green));
                        dayNums.setText("+" + MoneyUtils.formatPrice(addressFlowList.get(i).quantity_diff));
                    } else if (Double.parseDouble(addressFlowList.get(i).quantity_diff) < 0) {
                        dayNums.setText(MoneyUtils.formatPrice(addressFlowList.get(i).quantity_diff));
                        dayNums.setTextColor(ResourceUtils.getColor(R.color.kline_red));
                    } else {
                        dayNums.setText(ResourceUtils.getResString(R.string.no_change));
                    }
                }
                // Ranks 1 to 3 (i from 0 to 2) are drawn in blue; this runs after the night or day
                // colour above, so blue wins.
                if (i < 3) {
                    rank.setTextColor(ResourceUtils.getColor(R.color.blue));
                }
                // Ranks shown are 1-based.
                rank.setText((i + 1) + "");
                String add = addressFlowList.get(i).address;
                address.setText(add);
                // add is captured separately for each row, so a tap opens hodler.address_link
                // followed by that row's own address.
                address.setOnClickListener(view -> {
                    H5WebInfoActivity.toURL(AppApplication.getInstance(), hodler.address_link + add, "");
                });
                pbPercent.setMaxCount(100);
                // The ring runs from 0 to 100, and the percentage string is rounded to the nearest
                // whole number, so 37.6 fills 38 of 100. The text beside the ring comes from
                // getPercentage() rather than the raw field.
                pbPercent.setCurrentCount(Math.round(Double.parseDouble(addressFlowList.get(i).percentage)));
                percent.setText(addressFlowList.get(i).getPercentage());
                exchangePundit.setText(addressFlowList.get(i).note);
                nums.setText(MoneyUtils.getLargeNumber(addressFlowList.get(i).quantity));
                contentActiveLayout.addView(itemView);

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Nothing runs here; view references are released in onDestroyView.
     */
    @Override
    public void whenDestroy() {

    }

    /**
     * Builds a fresh request for currency_id and starts it. The callback is where the refresh
     * spinner is stopped, whether the outcome is a success, a failed result or an error.
     */
    private void loadData() {
        holdersRequest = new HoldersRequest(new DataCallback<Result<Hodler>>() {
            @Override
            public void onSuccess(Result<Hodler> result) {
                // A result can arrive after onDestroyView has unbound the views; a null
                // layoutRefresh marks that case, and the result is dropped.
                if (layoutRefresh == null) {
                    return;
                }
                if (result.isSuccess(true) && result.data != null) {
                    setUpHolders(result.data);
                    // After a successful load, pull-to-refresh is turned off, so the user cannot
                    // pull for new data again while this view exists.
                    layoutRefresh.setEnabled(false);
                    layoutRefresh.setRefreshing(false);
                } else {
                    // A failed or empty result stops the spinner, leaves pull-to-refresh enabled
                    // for a retry and shows the result's error message.
                    layoutRefresh.setRefreshing(false);
                    ToastUtils.makeToast(result.getErrorMsg());
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (layoutRefresh == null) {
                    return;
                }
                // A transport error only stops the spinner; no message is shown and
                // pull-to-refresh stays enabled.
                layoutRefresh.setRefreshing(false);
            }
        });
        holdersRequest.setParams(currency_id);
        holdersRequest.doRequest(null);
    }

    /**
     * Forces the activity's resources into the night or day UI mode that matches the current
     * setting.
     */
    public void refreshResources(Activity activity) {
        if (SettingHelper.isNightMode()) {
            updateConfig(activity, Configuration.UI_MODE_NIGHT_YES);
        } else {
            updateConfig(activity, Configuration.UI_MODE_NIGHT_NO);
        }
    }

    /**
     * Works on a copy of the current configuration. The mask clears only the night bits, and the
     * given value is then ORed in, so other uiMode bits such as the UI type are kept. Passing
     * UI_MODE_NIGHT_NO to a configuration in night mode changes only those night bits to NO.
     */
    private void updateConfig(Activity activity, int UI_MODE_NIGHT_YES) {
        Configuration newConfig = new Configuration(activity.getResources().getConfiguration());
        newConfig.uiMode &= ~Configuration.UI_MODE_NIGHT_MASK;
        newConfig.uiMode |= UI_MODE_NIGHT_YES;
        activity.getResources().updateConfiguration(newConfig, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
