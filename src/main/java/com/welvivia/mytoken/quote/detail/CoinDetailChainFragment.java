/*
 * Shows on-chain fund flow for one coin over a period of 1, 7 or 30 days chosen with three radio
 * buttons. The display has a stacked bar chart of exchange inflow, outflow and net transfer per
 * time bucket, a list of flow rows, and a list of large transfers with a description.
 * onAfterCreate reads symbol and currencyId from the arguments, labels the views with the
 * legal-currency symbol, wires the share and period listeners, configures the chart, and then
 * starts both requests for "1d". Each request callback compares the period it was started with
 * against the time field, so responses for a period the user has left are ignored. On success,
 * useData fills the chart and flow list, and useTransferData fills the description and transfer
 * list. Adapters are created on first data, updated afterwards, and dropped on error so the next
 * success recreates them. The fragment also handles the transfer adapter's share, more and detail
 * actions.
 */
package com.welvivia.mytoken.quote.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.StackedValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.ShareTool;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.LegalCurrency;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.quote.ChainDataIndexBean;
import com.welvivia.mytoken.model.quote.OrderMonitorList;
import com.welvivia.mytoken.model.quote.TransferDetailBean;
import com.welvivia.mytoken.quote.coinhelper.BarHighlightLineRenderer;
import com.welvivia.mytoken.quote.coinhelper.BigTransferActivity;
import com.welvivia.mytoken.quote.coinhelper.BigTransferAdapter;
import com.welvivia.mytoken.quote.coinhelper.ChainDataRequest;
import com.welvivia.mytoken.quote.coinhelper.ExchangeMoneyFlowAdapter;
import com.welvivia.mytoken.quote.coinhelper.OrderMonitorListRequest;
import com.welvivia.mytoken.quote.coinhelper.TransferDetailDialog;
import com.welvivia.mytoken.share.ShareDialogFragment;
import com.welvivia.mytoken.tools.Utils;
import com.welvivia.mytoken.tools.chart.InBoundXAxisRenderer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class CoinDetailChainFragment extends BaseFragment implements BigTransferAdapter.OnAction {
    /**
     * View fields assigned by the view binder in onCreateView and set back to null in
     * onDestroyView.
     */
    RadioButton rb1;
    RadioButton rb2;
    RadioButton rb3;
    RadioGroup rg;
    AppCompatTextView tvPinExch;
    AppCompatTextView tvTrendTitle;
    AppCompatTextView tvTimeSize;
    ImageView ivShare;
    BarChart barchart;
    AppCompatTextView tvInput;
    AppCompatTextView tvOutput;
    AppCompatTextView tvOnlyInput;
    RecyclerView recyclerView;
    LinearLayout llShareTop;
    AppCompatTextView tvDes;
    TextView tvInputAmountVol;
    RecyclerView rvTransfer;
    TextView tvDate;
    TextView tvInputTips;
    TextView tvOutputTips;
    TextView tvOnlyInputTips;
    LinearLayout llChartTips;
    /**
     * Stays null until the first successful chart response, and is reset to null on a chart error.
     */
    private ExchangeMoneyFlowAdapter trendRvAdapter;
    /**
     * Currently selected period key, "1d", "7d" or "30d". Request callbacks compare against it,
     * and clickMore passes it on.
     */
    private String time = "1d";
    /**
     * Latest chart payload. The x-axis formatter and the selection listener index into its
     * exchangetrends, so it must describe the entries currently in the chart.
     */
    private ChainDataIndexBean bean;
    private String symbol;
    private boolean isNightMode;
    private String currencyId;
    private LegalCurrency legalCurrency;
    private OrderMonitorList data;
    private BigTransferAdapter adapter;

    /**
     * Incremented on every x-axis formatter call and not reset anywhere. Its parity alone decides
     * whether the first or the last date is returned.
     */
    int labelToggle = 0;

    /**
     * Passes both values through the arguments bundle, which onAfterCreate reads back. Missing
     * arguments leave symbol and currencyId null.
     */
    public static CoinDetailChainFragment getFragment(String symbol, String currencyId) {
        Bundle bundle = new Bundle();
        bundle.putString("symbol", symbol);
        bundle.putString("currencyId", currencyId);
        CoinDetailChainFragment fragment = new CoinDetailChainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_coin_detail_chain, null);
        // Binding has to happen here, because onAfterCreate immediately uses the bound view
        // fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            symbol = getArguments().getString("symbol");
            currencyId = getArguments().getString("currencyId");
        }
        // Read before initChart, because initChart picks its axis colors from this flag.
        isNightMode = SettingHelper.isNightMode();
        // Initial labels match the default time "1d", which uses a 1-day period and 1-hour
        // buckets.
        tvPinExch.setText(String.format(ResourceUtils.getResString(R.string.chain_period), Utils.getPeriod(1)));
        legalCurrency = SettingInstance.getCurrentLegalCurrency();

        // Without a current legal currency, every amount label falls back to "$".
        if (legalCurrency != null) {
            tvTrendTitle.setText(String.format(ResourceUtils.getResString(R.string.input_output_exchange_trend), legalCurrency.symbol));
            tvInput.setText(String.format(ResourceUtils.getResString(R.string.input_money_vol), legalCurrency.symbol));
            tvOutput.setText(String.format(ResourceUtils.getResString(R.string.output_money_vol), legalCurrency.symbol));
            tvOnlyInput.setText(String.format(ResourceUtils.getResString(R.string.only_input_money_vol), legalCurrency.symbol));
            tvInputAmountVol.setText(String.format(ResourceUtils.getResString(R.string.transfer_vol), legalCurrency.symbol));
        } else {
            tvTrendTitle.setText(String.format(ResourceUtils.getResString(R.string.input_output_exchange_trend), "$"));
            tvInput.setText(String.format(ResourceUtils.getResString(R.string.input_money_vol), "$"));
            tvOutput.setText(String.format(ResourceUtils.getResString(R.string.output_money_vol), "$"));
            tvOnlyInput.setText(String.format(ResourceUtils.getResString(R.string.only_input_money_vol), "$"));
            tvInputAmountVol.setText(String.format(ResourceUtils.getResString(R.string.transfer_vol), "$"));
        }

        tvTimeSize.setText(String.format(ResourceUtils.getResString(R.string.time_size), "1h"));
        recyclerView.setLayoutManager(new LinearLayoutManager(AppApplication.getInstance()));
        rvTransfer.setLayoutManager(new LinearLayoutManager(AppApplication.getInstance()));
        ivShare.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View view) {
                // Builds a bitmap of llShareTop so getDrawingCache can hand it to the share
                // formatter. The cache is switched off again only after the share data has been
                // built from it.
                llShareTop.setDrawingCacheEnabled(true);
                llShareTop.buildDrawingCache();
                ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
                shareDialogFragment.setShareImg(true);
                shareDialogFragment.setShareData(ShareTool.getShareBurstFormat(
                        llShareTop.getDrawingCache(), getContext(),
                        ResourceUtils.getResString(R.string.chain_monitor), 2), null, null, null, null);
                llShareTop.setDrawingCacheEnabled(false);
                shareDialogFragment.show(getChildFragmentManager(), "");
            }
        });
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case returns early when the period is already selected, so re-checking the
                // same button sends no request. time is updated before the loads, so callbacks for
                // the new period pass their check and older ones fail it.
                switch (checkedId) {
                    case R.id.rb1:
                        if ("1d".equals(time)) {
                            return;
                        }
                        tvPinExch.setText(String.format(ResourceUtils.getResString(R.string.chain_period),
                                Utils.getPeriod(1)));
                        tvTimeSize.setText(String.format(ResourceUtils.getResString(R.string.time_size), "1h"));
                        time = "1d";
                        loadData("1d");
                        loadTransferData("1d");
                        break;
                    case R.id.rb2:
                        if ("7d".equals(time)) {
                            return;
                        }
                        tvPinExch.setText(String.format(ResourceUtils.getResString(R.string.chain_period),
                                Utils.getPeriod(7)));
                        tvTimeSize.setText(String.format(ResourceUtils.getResString(R.string.time_size), "1d"));
                        time = "7d";
                        loadData("7d");
                        loadTransferData("7d");
                        break;
                    case R.id.rb3:
                        if ("30d".equals(time)) {
                            return;
                        }
                        tvTimeSize.setText(String.format(ResourceUtils.getResString(R.string.time_size), "1d"));
                        tvPinExch.setText(String.format(ResourceUtils.getResString(R.string.chain_period),
                                Utils.getPeriod(30)));
                        time = "30d";
                        loadData("30d");
                        loadTransferData("30d");
                        break;
                }
            }
        });
        // The chart is configured before any request starts, so the first response always lands on
        // a prepared chart.
        initChart();
        loadData("1d");
        loadTransferData("1d");

    }

    /**
     * Responses for a period other than the current one are dropped. An error for the current
     * period clears the chart and the flow list.
     */
    private void loadData(String time) {
        DataCallback<Result<ChainDataIndexBean>> dataDataCallback = new DataCallback<Result<ChainDataIndexBean>>() {
            @Override
            public void onSuccess(Result<ChainDataIndexBean> result) {
                // The callback's own time parameter is compared with the field. For example, a
                // "1d" response arriving after the user switched to "7d" is dropped.
                if (result.isSuccess() && time.equals(CoinDetailChainFragment.this.time)) {
                    useData(result.data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // barchart is null once the view has been unbound in onDestroyView, so late errors
                // after the view is gone change nothing.
                if (barchart != null && time.equals(CoinDetailChainFragment.this.time)) {
                    barchart.clear();
                    recyclerView.setAdapter(null);
                    // Dropping the adapter makes the next successful response build a new one,
                    // instead of updating a detached adapter.
                    trendRvAdapter = null;
                }
            }
        };
        ChainDataRequest request = new ChainDataRequest(dataDataCallback);
        request.setParams(time, currencyId);
        request.doRequest(null);
    }

    private void useData(ChainDataIndexBean bean) {
        // A success with no payload leaves the previous chart and list as they were.
        if (bean == null) {
            return;
        }
        this.bean = bean;
        if (trendRvAdapter == null) {
            trendRvAdapter = new ExchangeMoneyFlowAdapter(AppApplication.getInstance(), this.bean.transferdata, symbol,
                    isNightMode);
            recyclerView.setAdapter(trendRvAdapter);
        } else {
            trendRvAdapter.updateData(bean.transferdata);
        }

        // The flow list is still refreshed when there are no trend points, but the chart keeps
        // whatever it showed before.
        if (this.bean.exchangetrends == null || this.bean.exchangetrends.size() == 0) {
            return;
        }
        ArrayList<BarEntry> yVals = new ArrayList<>();
        long minDate = 0;
        long maxDate = 0;
        // The x range comes from the first and last list positions rather than a scan, so it
        // follows the order of the server's list.
        for (int i = 0; i < this.bean.exchangetrends.size(); i++) {
            try {
                // The dates are captured before any parsing. A malformed first or last row still
                // fixes the axis range even though its bar is skipped.
                if (i == 0) {
                    minDate = this.bean.exchangetrends.get(i).data;
                }
                if (i == this.bean.exchangetrends.size() - 1) {
                    maxDate = this.bean.exchangetrends.get(i).data;
                }
                // A row whose amounts fail to parse throws, and the catch below skips only that
                // row's bar.
                float inflow = Float.parseFloat(this.bean.exchangetrends.get(i).inflow);
                // Outflow is negated so it stacks below the zero line while inflow stacks above
                // it.
                float outflow = -Float.parseFloat(this.bean.exchangetrends.get(i).outflow);
                float nettransferIn = 0;
                float nettransferOut = 0;
                // Net transfer goes into slot 2 when positive, otherwise into slot 3. For example,
                // "-5" gives slots {in, -out, 0, -5}, and "0" puts 0 in slot 3.
                if (Float.parseFloat(this.bean.exchangetrends.get(i).nettransfer) > 0) {
                    nettransferIn = Float.parseFloat(this.bean.exchangetrends.get(i).nettransfer);
                } else {
                    nettransferOut = Float.parseFloat(this.bean.exchangetrends.get(i).nettransfer);
                }

                BarEntry entry = new BarEntry(this.bean.exchangetrends.get(i).data,
                        new float[]{inflow, outflow, nettransferIn, nettransferOut},
                        getResources().getDrawable(R.drawable.star));
                // Stores the row's position in exchangetrends, not in yVals, so the selection
                // listener still finds the right row when earlier rows were skipped.
                entry.setData(i);
                yVals.add(entry);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The span is divided as a long before the conversion to float. For a 1-day span of
        // 86,400,000 ms, each slot is 2,880,000 ms and a bar takes 80% of that. A single trend row
        // gives a width of 0. The axis is widened by half a slot on each side so the end bars are
        // not clipped.
        float barWidth = (maxDate - minDate) / 30;
        barchart.getXAxis().setAxisMinimum(minDate - barWidth / 2);
        barchart.getXAxis().setAxisMaximum(maxDate + barWidth / 2);
        barchart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
                    // the two labels alternate between the first and the last date
                    if (labelToggle % 2 == 0) {
                        labelToggle++;
                        // The value passed in is ignored. With exactly two forced labels, the even
                        // calls show the first row's date and the odd calls the last row's. Any
                        // exception falls back to the raw axis value as text.
                        return DateFormatUtils.getMonthDayTime(CoinDetailChainFragment.this.bean.exchangetrends.get(0).data);
                    } else {
                        labelToggle++;
                        return DateFormatUtils.getMonthDayTime(CoinDetailChainFragment.this.bean.exchangetrends
                                .get(CoinDetailChainFragment.this.bean.exchangetrends.size() - 1).data);
                    }
                } catch (Exception e) {
                    return value + "";
                }
            }
        });
        // Reuses the existing data set and replaces its values, so the colors and settings chosen
        // on first creation stay in place.
        if (barchart.getData() != null && barchart.getData().getDataSetCount() > 0) {
            barchart.getData().setBarWidth(barWidth * 0.8f);
            ((BarDataSet) barchart.getData().getDataSetByIndex(0)).setValues(yVals);

            // The data and the chart are both notified so their cached ranges are recomputed for
            // the new values before the redraw.
            barchart.getData().notifyDataChanged();
            barchart.notifyDataSetChanged();
            barchart.postInvalidate();

        } else {
            BarDataSet dataSet = new BarDataSet(yVals, "");
            dataSet.setDrawIcons(false);
            // The colors apply to the four stack slots in order: inflow, outflow, net in, net out.
            // The two branches swap red and green within each pair.
            if (User.isRedUp()) {
                dataSet.setColors(new int[]{ResourceUtils.getColor(R.color.green_lighter),
                        ResourceUtils.getColor(R.color.red_lighter),
                        ResourceUtils.getColor(R.color.kline_green),
                        ResourceUtils.getColor(R.color.kline_red)
                });
            } else {
                dataSet.setColors(new int[]{ResourceUtils.getColor(R.color.red_lighter),
                        ResourceUtils.getColor(R.color.green_lighter),
                        ResourceUtils.getColor(R.color.kline_red),
                        ResourceUtils.getColor(R.color.kline_green),
                });
            }

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);
            BarData data = new BarData(dataSets);
            data.setBarWidth(barWidth * 0.8f);
            data.setDrawValues(false);
            data.setValueFormatter(new StackedValueFormatter(false, "", 1));
            data.setValueTextColor(Color.WHITE);
            barchart.setData(data);
            barchart.postInvalidate();
        }
    }

    private void initChart() {
        barchart.setScaleEnabled(false);
        barchart.setDrawGridBackground(false);
        barchart.getDescription().setEnabled(false);
        barchart.setDrawBorders(false);
        barchart.getAxisLeft().setDrawGridLines(false);
        barchart.getAxisLeft().setDrawAxisLine(false);
        barchart.getXAxis().setDrawGridLines(false);
        //修改X轴的 Label，增加一个参数适配
        barchart.setXAxisRenderer(new InBoundXAxisRenderer(
                barchart.getViewPortHandler(), barchart.getXAxis(),
                barchart.getTransformer(YAxis.AxisDependency.LEFT), 0));
        // The zero line on the right axis marks the boundary between positive inflow and negated
        // outflow bars.
        barchart.getAxisRight().setDrawZeroLine(true);

        barchart.getAxisLeft().setEnabled(false);
        barchart.getXAxis().setEnabled(true);
        barchart.getXAxis().setDrawAxisLine(true);
        barchart.getXAxis().setDrawLabels(true);
        barchart.setDrawMarkers(false);
        barchart.getXAxis().setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        barchart.getXAxis().setAvoidFirstLastClipping(true);
        // Forcing exactly two labels places them at the axis minimum and maximum, which the
        // formatter in useData fills with the first and last dates.
        barchart.getXAxis().setLabelCount(2, true);
        barchart.getLegend().setEnabled(false);

        barchart.setRenderer(new BarHighlightLineRenderer(barchart, barchart.getAnimator(),
                barchart.getViewPortHandler()));
        barchart.setFitBars(true);
        barchart.getAxisRight().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Right-axis labels are passed through MoneyUtils.getYNumber as strings.
                return MoneyUtils.getYNumber(String.valueOf(value));
            }
        });

        if (isNightMode) {
            barchart.getAxisRight().setTextColor(ResourceUtils.getColor(R.color.search_color_night));
            barchart.getXAxis().setTextColor(ResourceUtils.getColor(R.color.search_color_night));
            barchart.getXAxis().setAxisLineColor(ResourceUtils.getColor(R.color.chart_line_night_color));

            barchart.getAxisRight().setAxisLineColor(ResourceUtils.getColor(R.color.chart_line_night_color));
            barchart.getAxisRight().setGridColor(ResourceUtils.getColor(R.color.chart_line_night_color));
            barchart.getAxisRight().setZeroLineColor(ResourceUtils.getColor(R.color.text_third_color));


        } else {
            barchart.getAxisRight().setTextColor(ResourceUtils.getColor(R.color.search_color));
            barchart.getXAxis().setTextColor(ResourceUtils.getColor(R.color.search_color));
            barchart.getXAxis().setAxisLineColor(ResourceUtils.getColor(R.color.line_color));

            barchart.getAxisRight().setAxisLineColor(ResourceUtils.getColor(R.color.line_color));
            barchart.getAxisRight().setGridColor(ResourceUtils.getColor(R.color.line_color));
            barchart.getAxisRight().setZeroLineColor(ResourceUtils.getColor(R.color.search_color_night));

        }
        // Shows the tip row for the tapped bar. The row is hidden again when the selection is
        // cleared.
        barchart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                llChartTips.setVisibility(View.VISIBLE);
                BarEntry barEntry = (BarEntry) e;
                // The stack slots follow the order built in useData: inflow, negated outflow, net
                // in, net out.
                float[] yVals = barEntry.getYVals();

                // The trend index stored on the entry is used to index exchangetrends. The guards
                // below stop a reload from leaving that index out of range.
                int entryIndex = (Integer) barEntry.getData();
                if (bean == null || bean.exchangetrends == null || bean.exchangetrends.size() == 0) {
                    return;
                }
                if (entryIndex >= bean.exchangetrends.size()) {
                    return;
                }
                tvDate.setText(DateFormatUtils.getDateTimeWithSeconds(bean.exchangetrends.get(entryIndex).data));
                tvInputTips.setText(ResourceUtils.getResString(R.string.input_money) + ":"
                        + MoneyUtils.getLargeNumber(String.valueOf(yVals[0])));
                tvOutputTips.setText(ResourceUtils.getResString(R.string.output_money) + ":"
                        + MoneyUtils.getLargeNumber(String.valueOf(Math.abs(yVals[1]))));
                // A zero in slot 3 means the net transfer was not negative. In that case slot 2 is
                // shown with the rise color, otherwise "-" and the size of slot 3 with the fall
                // color. For example, a net of -5 shows ":-" followed by 5.
                if (yVals[3] == 0) {
                    tvOnlyInputTips.setText(ResourceUtils.getResString(R.string.only_input) + ":"
                            + MoneyUtils.getLargeNumber(String.valueOf(Math.abs(yVals[2]))));
                    tvOnlyInputTips.setTextColor(Utils.getRiseFallTextColor(1.0, false));
                } else {
                    tvOnlyInputTips.setText(ResourceUtils.getResString(R.string.only_input) + ":-"
                            + MoneyUtils.getLargeNumber(String.valueOf(Math.abs(yVals[3]))));
                    tvOnlyInputTips.setTextColor(Utils.getRiseFallTextColor(-1.0, false));
                }
            }

            @Override
            public void onNothingSelected() {
                llChartTips.setVisibility(View.GONE);
            }
        });

    }


    /**
     * The request returns the large-transfer list for the current currency and period. Responses
     * for another period are dropped, and an error for the current period clears the list.
     */
    private void loadTransferData(String time) {
        // Uses the same stale-period check as loadData, comparing the captured time with the
        // field.
        DataCallback<Result<OrderMonitorList>> transferDataCallback = new DataCallback<Result<OrderMonitorList>>() {
            @Override
            public void onSuccess(Result<OrderMonitorList> result) {
                if (result.isSuccess() && time.equals(CoinDetailChainFragment.this.time)) {
                    useTransferData(result.data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // tvDes is null after unbinding, which guards late errors that arrive once the
                // view is gone.
                if (tvDes != null && time.equals(CoinDetailChainFragment.this.time)) {
                    tvDes.setText("");
                    rvTransfer.setAdapter(null);
                    adapter = null;
                }
            }
        };
        OrderMonitorListRequest orderMonitorListRequest = new OrderMonitorListRequest(transferDataCallback);
        orderMonitorListRequest.setParams("10", currencyId, time);
        orderMonitorListRequest.doRequest(null);
    }

    private void useTransferData(OrderMonitorList data) {
        if (data == null) {
            return;
        }
        // Kept so the adapter is built from, and later updated with, the latest list.
        this.data = data;
        tvDes.setText(data.description);
        // The listener is set again on every success. A tap expands a 3-line description to 100
        // lines, and any other line limit collapses it back to 3.
        tvDes.setOnClickListener(view -> {
            if (tvDes.getMaxLines() == 3) {
                tvDes.setMaxLines(100);
            } else {
                tvDes.setMaxLines(3);
            }
        });
        // The first response creates the adapter and registers this fragment for its share, more
        // and detail actions. Later responses only replace its list.
        if (adapter == null) {
            adapter = new BigTransferAdapter(AppApplication.getInstance(), this.data.list, symbol);
            adapter.setOnAction(this);
            rvTransfer.setAdapter(adapter);
        } else {
            adapter.updateData(this.data.list);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every view field, which is why the request callbacks check barchart and
        // tvDes before touching views.
        ButterKnife.unbind(this);
    }


    @Override
    public void whenDestroy() {

    }

    @Override
    public void doShare(int width, int height) {
        ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
        shareDialogFragment.setShareImg(true);
        // Shares a bitmap of rvTransfer captured at the width and height the adapter passes in.
        shareDialogFragment.setShareData(ShareTool.getShareBurstFormat(Utils.shotRecyclerView(rvTransfer, width, height),
                AppApplication.getInstance(), ResourceUtils.getResString(R.string.chain_monitor), 2), null, null, null, null);
        shareDialogFragment.show(getChildFragmentManager(), "");
    }

    @Override
    public void clickMore(String largeTransfers, String direction) {
        // Opens the full transfer list for the currently selected period and currency, with the
        // direction supplied by the adapter.
        BigTransferActivity.toBigTransferActivity(AppApplication.getInstance(), "-1", time, currencyId, largeTransfers, symbol, direction);
    }

    @Override
    public void clickDetail(TransferDetailBean item) {
        // Shows the tapped transfer in a dialog owned by this fragment's child fragment manager.
        TransferDetailDialog transferDetailDialog = TransferDetailDialog.getFragment(item);
        transferDetailDialog.show(getChildFragmentManager(), "");
    }
}
