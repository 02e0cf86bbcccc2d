/*
 * Shows social follower counts, GitHub repository statistics, market counts and holder-address
 * history for one currency, using a commit line chart, a follower line chart and a holder bar
 * chart. The static factory stores two ids in the arguments, and onAfterCreate reads them back,
 * styles the charts, starts three independent requests and wires the radio group and chart
 * selection listeners. Each request callback writes straight into bound views, but first checks
 * one of them for null because onDestroyView unbinds them while responses may still arrive. The
 * follower list from the attention response is cached so that switchRb can redraw the social chart
 * for another network without fetching again.
 */
package com.welvivia.mytoken.quote.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.Hodler;
import com.welvivia.mytoken.model.HolderChartBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.quote.AttentionBean;
import com.welvivia.mytoken.model.quote.ExchangeDataBean;
import com.welvivia.mytoken.model.quote.FollowerBean;
import com.welvivia.mytoken.model.quote.FollowerCountBean;
import com.welvivia.mytoken.model.quote.GitHubOneMonthBean;
import com.welvivia.mytoken.tools.chart.CoupleChartValueSelectedListener;
import com.welvivia.mytoken.tools.chart.DateXAxisValueFormatter;
import com.welvivia.mytoken.tools.chart.InBoundXAxisRenderer;
import com.welvivia.mytoken.tools.chart.InBoundYAxisRenderer2;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 关注度
 */
public class AttentionFragment extends BaseFragment {


    /**
     * Bundle keys shared by getHoldersFragment and onAfterCreate; both sides must use these same
     * constants or the ids come back null.
     */
    private static final String TAG_ID = "currency_id";
    private static final String TAG_CURRENCY_ON_MARKET_ID = "currency_on_market_id";


    /**
     * id is passed to the exchange-data and holders requests through setParams, while
     * currencyOnMarketId goes into the attention request's constructor. Both stay null until
     * onAfterCreate reads the arguments.
     */
    private String id;
    private String currencyOnMarketId;
    /**
     * Kept as fields so whenDestroy can cancel them; loadData creates each one afresh.
     */
    ExchangeDataReqeust exchangeDataReqeust;
    AttentionRequest attentionRequest;
    HoldersRequest holdersRequest;

    /**
     * Assigned directly by AttentionFragment$$ViewBinder and set back to null in onDestroyView, so
     * any code running after that point must check for null.
     */
    TextView tvOnline;
    TextView tvTop10;
    TextView tvTwitterFans;
    TextView tvRedditFans;
    TextView tvFbFans;
    TextView tvWeiboFans;
    TextView tvGitFans;
    TextView tvContributor;
    TextView tvStarNums;
    TextView tvGitCommitNums;
    TextView tvForkNums;
    TextView tvUpdateTime;
    TextView tvMonth;
    LineChart lcProject;
    TextView tvWeek;
    BarChart bcHolder;
    RadioButton rb1;
    RadioButton rb2;
    RadioButton rb3;
    RadioButton rb4;
    RadioGroup rg;
    LineChart lcSocial;

    LinearLayout llProject;

    TextView tvDate1;
    TextView tvCommitNums;
    LinearLayout llCommit;

    TextView tvDate2;
    TextView tvAddressNums;
    LinearLayout llAddress;
    TextView tvDate3;
    TextView tvSocialNums;
    LinearLayout llSocial;
    LinearLayout llHolder;

    /**
     * Follower series from the latest attention response, each counts list already reversed in
     * place by loadData. While this is null, switchRb only clears the chart.
     */
    private ArrayList<FollowerBean> followerBeans;

    /**
     * Creates the fragment with both ids in its arguments. onAfterCreate calls getArguments()
     * without a null check, so an instance made with the plain constructor would fail there.
     */
    public static AttentionFragment getHoldersFragment(String id, String currencyOnMarketId) {
        AttentionFragment attentionFragment = new AttentionFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAG_ID, id);
        bundle.putString(TAG_CURRENCY_ON_MARKET_ID, currencyOnMarketId);
        attentionFragment.setArguments(bundle);
        return attentionFragment;
    }

    /**
     * Inflates without a parent and binds all view fields at once. onAfterCreate dereferences rg
     * and the charts directly, so it depends on this binding having run first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_attention, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The ids are read before loadData builds the requests, and initChart runs before loadData so
     * renderers and formatters are in place before any response calls setData.
     */
    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        id = getArguments().getString(TAG_ID);
        currencyOnMarketId = getArguments().getString(TAG_CURRENCY_ON_MARKET_ID);
        initChart();
        loadData();
        // Each switch first hides the social readout, because its date and count belong to the
        // previously drawn series. It then redraws lcSocial from the cached followers whose name
        // equals the given string.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves the chart and readout unchanged.
                switch (checkedId) {
                    case R.id.rb1:
                        llSocial.setVisibility(View.GONE);
                        switchRb("twitter");
                        break;
                    case R.id.rb2:
                        llSocial.setVisibility(View.GONE);
                        switchRb("reddit");
                        break;
                    case R.id.rb3:
                        llSocial.setVisibility(View.GONE);
                        switchRb("facebook");
                        break;
                    case R.id.rb4:
                        llSocial.setVisibility(View.GONE);
                        switchRb("github");
                        break;
                }
            }
        });
        // Selecting a point on the commit chart shows llCommit with the entry's x formatted as a
        // date and its y as a commit count; deselecting hides it. The x value is the time * 1000L
        // figure built in loadData, cast back to long for the formatter.
        lcProject.setOnChartValueSelectedListener(new CoupleChartValueSelectedListener(new CoupleChartValueSelectedListener.ValueSelectedListener() {
            @Override
            public void valueSelected(Entry e) {
                llCommit.setVisibility(View.VISIBLE);
                tvDate1.setText(DateFormatUtils.getGitUpdateSlashDate((long) e.getX()));
                tvCommitNums.setText(ResourceUtils.getResString(R.string.commit_nums) + ": " + MoneyUtils.getLargeNumber(e.getY() + ""));
            }

            @Override
            public void nothingSelected() {
                llCommit.setVisibility(View.GONE);
            }
        }, lcProject));
        // Same pattern for the holder bars. Here x is holderChartBean.getData() with no scaling,
        // and y is an address count.
        bcHolder.setOnChartValueSelectedListener(new CoupleChartValueSelectedListener(new CoupleChartValueSelectedListener.ValueSelectedListener() {
            @Override
            public void valueSelected(Entry e) {
                llAddress.setVisibility(View.VISIBLE);
                tvDate2.setText(DateFormatUtils.getGitUpdateSlashDate((long) e.getX()));
                tvAddressNums.setText(ResourceUtils.getResString(R.string.holder_address) + ": " + MoneyUtils.getLargeNumber(e.getY() + ""));
            }

            @Override
            public void nothingSelected() {
                llAddress.setVisibility(View.GONE);
            }
        }, bcHolder));
        // Same pattern for the follower chart; this readout is the one the radio listener hides on
        // every switch.
        lcSocial.setOnChartValueSelectedListener(new CoupleChartValueSelectedListener(new CoupleChartValueSelectedListener.ValueSelectedListener() {
            @Override
            public void valueSelected(Entry e) {
                llSocial.setVisibility(View.VISIBLE);
                tvDate3.setText(DateFormatUtils.getGitUpdateSlashDate((long) e.getX()));
                tvSocialNums.setText(ResourceUtils.getResString(R.string.fans) + ": " + MoneyUtils.getLargeNumber(e.getY() + ""));
            }

            @Override
            public void nothingSelected() {
                llSocial.setVisibility(View.GONE);
            }
        }, lcSocial));
    }

    /**
     * Clears lcSocial first, so when there is no cached response or no usable series, the chart
     * shows the no-data text set in initChart. Only the first bean whose name equals type and
     * whose counts list is non-empty is plotted; the break ignores any later match. The counts are
     * used in their stored order, which loadData already reversed, so reversing them here would
     * flip the series back.
     */
    private void switchRb(String type) {
        lcSocial.clear();
        if (followerBeans == null) {
            return;
        }
        ArrayList<Entry> data = new ArrayList<>();
        for (FollowerBean bean : followerBeans) {
            // Null beans, other networks and null or empty counts are skipped without ending the
            // loop, so an empty bean earlier in the list does not hide a later usable one with the
            // same name.
            if (bean == null || !bean.name.equals(type) || bean.counts == null || bean.counts.size() <= 0) {
                continue;
            }
            for (FollowerCountBean countBean : bean.counts) {
                // day is multiplied by 1000L in long arithmetic and then stored as the entry's
                // float x, with num as y. For example, day 2 and num 50 give the entry (2000, 50).
                data.add(new Entry(countBean.day * 1000L, countBean.num));
            }
            // Same styling as the twitter series drawn in loadData: no point circles, a filled
            // area, and only a vertical highlight line.
            LineDataSet lineDataSet = new LineDataSet(data, "");
            lineDataSet.setColor(ResourceUtils.getColor(R.color.holder_thirty_color));
            lineDataSet.setDrawCircles(false);
            lineDataSet.setDrawFilled(true);
            lineDataSet.setFillDrawable(ResourceUtils.getDrawable(R.drawable.fade_blue));
            lineDataSet.setDrawHorizontalHighlightIndicator(false);
            lineDataSet.setHighLightColor(ResourceUtils.getColor(R.color.text_grey));
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(lineDataSet);
            LineData lineData = new LineData(dataSets);
            lineData.setDrawValues(false);
            // setData followed by invalidate makes the new series appear at once instead of on the
            // next redraw.
            lcSocial.setData(lineData);
            lcSocial.invalidate();
            break;
        }
    }

    /**
     * Gives the bar chart and both line charts one shared look: no description or legend, scaling
     * off, left axis line drawn without labels, value labels inside the plot on the right axis,
     * and dated x labels. Grid lines appear only on the line charts' right axes. setLabelCount
     * with true forces exactly five right-axis labels and two x labels, spaced evenly between the
     * axis bounds.
     */
    private void initChart() {
        bcHolder.getDescription().setEnabled(false);
        bcHolder.setDrawBarShadow(false);
        bcHolder.setPinchZoom(true);
        bcHolder.setDrawGridBackground(false);
        bcHolder.setScaleEnabled(false);
        bcHolder.setDrawValueAboveBar(false);
        bcHolder.getDescription().setEnabled(false);
        bcHolder.getAxisRight().setDrawGridLines(false);
        bcHolder.getXAxis().setDrawGridLines(false);
        bcHolder.getAxisLeft().setDrawGridLines(false);
        bcHolder.getAxisLeft().setEnabled(true);
        bcHolder.getAxisLeft().setDrawAxisLine(true);
        bcHolder.getXAxis().setDrawGridLines(false);
        bcHolder.getAxisLeft().setDrawLabels(false);
        bcHolder.getLegend().setEnabled(false);
        // InBoundXAxisRenderer and InBoundYAxisRenderer2 replace the default x-axis and right-axis
        // renderers. They are built from this chart's own viewport handler and transformers, so
        // each chart needs its own instances.
        bcHolder.setXAxisRenderer(new InBoundXAxisRenderer(bcHolder.getViewPortHandler(), bcHolder.getXAxis(),
                bcHolder.getTransformer(YAxis.AxisDependency.LEFT), 0));
        bcHolder.getXAxis().setAvoidFirstLastClipping(true);
        bcHolder.getXAxis().setDrawAxisLine(true);
        bcHolder
                .setRendererRightYAxis(new InBoundYAxisRenderer2(bcHolder.getViewPortHandler(),
                        bcHolder.getAxisRight(),
                        bcHolder.getTransformer(YAxis.AxisDependency.RIGHT)));
        bcHolder.getAxisRight().setLabelCount(5, true);
        bcHolder.getXAxis().setLabelCount(2, true);
        bcHolder.getXAxis().setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        bcHolder.getAxisRight().setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        bcHolder.getXAxis().setValueFormatter(new DateXAxisValueFormatter());
        // Right-axis labels pass the float's string form through MoneyUtils.getLargeNumber, the
        // same formatting the selection readouts apply to y.
        bcHolder.getAxisRight().setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                return MoneyUtils.getLargeNumber(Float.toString(value));
            }
        });


        lcProject.getDescription().setEnabled(false);
        lcProject.setPinchZoom(true);
        lcProject.setScaleEnabled(false);
        lcProject.setDrawGridBackground(false);
        lcProject.getDescription().setEnabled(false);
        lcProject.getAxisRight().setDrawGridLines(true);
        lcProject.getXAxis().setDrawGridLines(false);
        lcProject.getAxisLeft().setDrawGridLines(false);
        lcProject.getAxisLeft().setEnabled(true);
        lcProject.getAxisLeft().setDrawAxisLine(true);
        lcProject.getXAxis().setDrawGridLines(false);
        lcProject.getAxisLeft().setDrawLabels(false);
        lcProject.getLegend().setEnabled(false);
        lcProject.setXAxisRenderer(new InBoundXAxisRenderer(lcProject.getViewPortHandler(), lcProject.getXAxis(), lcProject.getTransformer(YAxis.AxisDependency.LEFT), 0));
        lcProject.getXAxis().setAvoidFirstLastClipping(true);
        lcProject.getXAxis().setDrawAxisLine(true);
        lcProject
                .setRendererRightYAxis(new InBoundYAxisRenderer2(lcProject.getViewPortHandler(), lcProject.getAxisRight(),
                        lcProject.getTransformer(YAxis.AxisDependency.RIGHT)));
        lcProject.getAxisRight().setLabelCount(5, true);
        lcProject.getXAxis().setLabelCount(2, true);
        lcProject.getXAxis().setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        lcProject.getAxisRight().setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        lcProject.getXAxis().setValueFormatter(new DateXAxisValueFormatter());
        lcProject.getAxisRight().setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                return MoneyUtils.getLargeNumber(Float.toString(value));
            }
        });


        lcSocial.getDescription().setEnabled(false);
        lcSocial.setPinchZoom(true);
        lcSocial.setDrawGridBackground(false);
        lcSocial.setScaleEnabled(false);
        lcSocial.getDescription().setEnabled(false);
        lcSocial.getAxisRight().setDrawGridLines(true);
        lcSocial.getXAxis().setDrawGridLines(false);
        lcSocial.getAxisLeft().setDrawGridLines(false);
        lcSocial.getAxisLeft().setEnabled(true);
        lcSocial.getAxisLeft().setDrawAxisLine(true);
        lcSocial.getXAxis().setDrawGridLines(false);
        lcSocial.getAxisLeft().setDrawLabels(false);
        // Only the social chart gets custom no-data text; it shows after switchRb clears the chart
        // without finding a series.
        lcSocial.setNoDataText(ResourceUtils.getResString(R.string.no_data_tips));
        lcSocial.getLegend().setEnabled(false);
        lcSocial.setXAxisRenderer(new InBoundXAxisRenderer(lcSocial.getViewPortHandler(), lcSocial.getXAxis(), lcSocial.getTransformer(YAxis.AxisDependency.LEFT), 0));
        lcSocial.getXAxis().setAvoidFirstLastClipping(true);
        lcSocial.getXAxis().setDrawAxisLine(true);
        lcSocial
                .setRendererRightYAxis(new InBoundYAxisRenderer2(lcSocial.getViewPortHandler(), lcSocial.getAxisRight(),
                        lcSocial.getTransformer(YAxis.AxisDependency.RIGHT)));
        lcSocial.getAxisRight().setLabelCount(5, true);
        lcSocial.getXAxis().setLabelCount(2, true);
        lcSocial.getXAxis().setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        lcSocial.getAxisRight().setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        lcSocial.getXAxis().setValueFormatter(new DateXAxisValueFormatter());
        lcSocial.getAxisRight().setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                return MoneyUtils.getLargeNumber(Float.toString(value));
            }
        });
    }

    /**
     * Starts three requests with separate callbacks. They may finish in any order, and each one
     * touches only its own views and chart. onError bodies are empty, so a failed request leaves
     * its views as the layout defined them.
     */
    private void loadData() {
        attentionRequest = new AttentionRequest(currencyOnMarketId, new DataCallback<Result<AttentionBean>>() {
            @Override
            public void onSuccess(Result<AttentionBean> result) {
                // A response without data changes nothing on screen.
                if (result.data == null) {
                    return;
                }
                // Views are unbound (null) once onDestroyView has run.
                if (tvTwitterFans == null) {
                    return;
                }
                // detail, history and followers are each optional, and each block updates only its
                // own part of the screen.
                if (result.data.detail != null) {
                    tvTwitterFans.setText(result.data.detail.twitter_num);
                    tvRedditFans.setText(result.data.detail.reddit_num);
                    tvFbFans.setText(result.data.detail.facebook_num);
                    // A weibo count equal to the string "0" is shown as "--"; any other value is
                    // shown as received.
                    tvWeiboFans.setText("0".equals(result.data.detail.wei_bo_num) ? "--" : result.data.detail.wei_bo_num);
                    tvGitFans.setText(result.data.detail.watch);
                    tvContributor.setText(result.data.detail.contributor);
                    tvStarNums.setText(result.data.detail.star);
                    tvGitCommitNums.setText(result.data.detail.commit_total);
                    tvForkNums.setText(result.data.detail.fork);
                    // A repo_updated_at of 0 is shown as "--" instead of being formatted as a
                    // date.
                    tvUpdateTime.setText(result.data.detail.repo_updated_at != 0 ? DateFormatUtils.getGitUpdateDate(result.data.detail.repo_updated_at) : "--");
                    // The lastest_month_commit template receives commit_one_month first, then
                    // commit_total.
                    tvMonth.setText(String.format(ResourceUtils.getResString(R.string.lastest_month_commit), result.data.detail.commit_one_month, result.data.detail.commit_total));
                }
                if (result.data.history != null) {
                    ArrayList<Entry> data = new ArrayList<>();
                    // With no one_month points the whole project panel is hidden rather than
                    // showing an empty chart. A null history skips this block and leaves the panel
                    // as it was.
                    if (result.data.history.one_month != null && result.data.history.one_month.size() > 0) {
                        llProject.setVisibility(View.VISIBLE);
                        for (GitHubOneMonthBean bean : result.data.history.one_month) {
                            // time is scaled by 1000L like the follower days, so both line charts
                            // give the shared date formatter the same kind of x value.
                            data.add(new Entry(bean.time * 1000L, bean.commit_total));
                        }
                        LineDataSet lineDataSet = new LineDataSet(data, "");
                        lineDataSet.setColor(ResourceUtils.getColor(R.color.holder_hundred_color));
                        lineDataSet.setDrawCircles(false);
                        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                        dataSets.add(lineDataSet);
                        lineDataSet.setDrawFilled(true);
                        lineDataSet.setFillDrawable(ResourceUtils.getDrawable(R.drawable.fade_yellow));
                        lineDataSet.setDrawHorizontalHighlightIndicator(false);
                        lineDataSet.setHighLightColor(ResourceUtils.getColor(R.color.text_grey));
                        LineData lineData = new LineData(dataSets);
                        lineData.setDrawValues(false);
                        lcProject.setData(lineData);
                        lcProject.invalidate();
                    } else {
                        llProject.setVisibility(View.GONE);
                    }
                }
                if (result.data.followers != null) {
                    // The list is cached before its counts are reversed. The reversal works in
                    // place on the same objects, so followerBeans also holds the reversed order
                    // that switchRb relies on.
                    followerBeans = result.data.followers;
                    ArrayList<Entry> data = new ArrayList<>();
                    for (FollowerBean bean : result.data.followers) {
                        // Every series is reversed here, including those not yet drawn, so
                        // switchRb can plot any network directly.
                        if (bean.counts != null) {
                            Collections.reverse(bean.counts);
                        }
                    }
                    for (FollowerBean bean : result.data.followers) {
                        // Only the first bean named twitter with non-null counts is drawn when the
                        // response arrives; the other networks wait for a radio switch.
                        if (bean.name.equals("twitter") && bean.counts != null) {
                            for (FollowerCountBean countBean : bean.counts) {
                                data.add(new Entry(countBean.day * 1000L, countBean.num));
                            }
                            LineDataSet lineDataSet = new LineDataSet(data, "");
                            lineDataSet.setColor(ResourceUtils.getColor(R.color.holder_thirty_color));
                            lineDataSet.setDrawCircles(false);
                            lineDataSet.setDrawFilled(true);
                            lineDataSet.setFillDrawable(ResourceUtils.getDrawable(R.drawable.fade_blue));
                            lineDataSet.setDrawHorizontalHighlightIndicator(false);
                            lineDataSet.setHighLightColor(ResourceUtils.getColor(R.color.text_grey));
                            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                            dataSets.add(lineDataSet);
                            LineData lineData = new LineData(dataSets);
                            lineData.setDrawValues(false);
                            lcSocial.setData(lineData);
                            lcSocial.invalidate();
                            break;
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        // currencyOnMarketId was given to the constructor, so this request is sent without any
        // setParams call.
        attentionRequest.doRequest(null);

        exchangeDataReqeust = new ExchangeDataReqeust(new DataCallback<Result<ExchangeDataBean>>() {
            @Override
            public void onSuccess(Result<ExchangeDataBean> result) {
                // The view check sits inside the success branch, and an unsuccessful result is
                // ignored either way.
                if (result.isSuccess()) {
                    if (tvOnline == null) {
                        return;
                    }
                    tvOnline.setText(result.data.list.exchangedata.market_count);
                    tvTop10.setText(result.data.list.exchangedata.market_top10_count);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        exchangeDataReqeust.setParams(id);
        exchangeDataReqeust.doRequest(null);

        holdersRequest = new HoldersRequest(new DataCallback<Result<Hodler>>() {
            @Override
            public void onSuccess(Result<com.welvivia.mytoken.model.Hodler> result) {
                // Views are unbound (null) once onDestroyView has run.
                if (llHolder == null) {
                    return;
                }
                // Both an unsuccessful result and a null or empty datastream hide the whole holder
                // section.
                if (result.isSuccess()) {
                    if (result.data.datastream == null || result.data.datastream.size() <= 0) {
                        llHolder.setVisibility(View.GONE);
                        return;
                    }
                    // address_num_change_type chooses one of three templates: 1, 2, or any other
                    // number. Each template receives address_num_change_value, then address_num.
                    // An empty type leaves tvWeek unchanged.
                    if (!TextUtils.isEmpty(result.data.address_num_change_type)) {
                        if (Integer.parseInt(result.data.address_num_change_type) == 1) {
                            tvWeek.setText(String.format(ResourceUtils.getResString(R.string.lastest_week_holder_address1), result.data.address_num_change_value,
                                    result.data.address_num));
                        } else if (Integer.parseInt(result.data.address_num_change_type) == 2) {
                            tvWeek.setText(String.format(ResourceUtils.getResString(R.string.lastest_week_holder_address2), result.data.address_num_change_value,
                                    result.data.address_num));
                        } else {
                            tvWeek.setText(String.format(ResourceUtils.getResString(R.string.lastest_week_holder_address3), result.data.address_num_change_value,
                                    result.data.address_num));
                        }
                    }

                    ArrayList<BarEntry> values = new ArrayList<>();
                    // datastream is reversed in place before the entries are built. After that,
                    // get(0) below is the first bar in the list and the last element is the final
                    // bar.
                    Collections.reverse(result.data.datastream);
                    for (HolderChartBean holderChartBean : result.data.datastream) {
                        values.add(new BarEntry(holderChartBean.getData(), holderChartBean.getAddressNum()));
                    }
                    BarDataSet dataSet = new BarDataSet(values, "");
                    dataSet.setColor(ResourceUtils.getColor(R.color.hold_bar_color));
                    ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                    dataSets.add(dataSet);
                    BarData data = new BarData(dataSets);
                    // The width is the span from the first to the last x, divided by the number of
                    // bars. The x axis is padded by half a width at each end, and each bar takes
                    // 80% of the width. For example, x values 100, 200, 300 and 400 give width
                    // (400 - 100) / 4 = 75, an axis from 62.5 to 437.5, and a bar width of 60.
                    float width = (result.data.datastream.get(result.data.datastream.size() - 1).getData() -
                            result.data.datastream.get(0).getData()) / result.data.datastream.size();
                    bcHolder.getXAxis().setAxisMinimum(result.data.datastream.get(0).getData() - width / 2);
                    bcHolder.getXAxis().setAxisMaximum(result.data.datastream.get(result.data.datastream.size() - 1).getData() + width / 2);
                    data.setBarWidth(width* 0.8f);
                    data.setDrawValues(false);
                    bcHolder.setData(data);
                    bcHolder.invalidate();
                } else {
                    llHolder.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        holdersRequest.setParams(id);
        holdersRequest.doRequest(null);
    }

    /**
     * Cancels whichever of the three requests exist; the null checks cover destruction before
     * loadData has created them.
     */
    @Override
    public void whenDestroy() {
        if (exchangeDataReqeust != null) {
            exchangeDataReqeust.cancelRequest();
        }
        if (attentionRequest != null) {
            attentionRequest.cancelRequest();
        }
        if (holdersRequest != null) {
            holdersRequest.cancelRequest();
        }
    }

    /**
     * Calls super first, then drops every bound view reference through the generated binder; from
     * then on, the request callbacks find null views and return early.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
