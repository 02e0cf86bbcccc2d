/*
 * Shows how money moves into and out of exchanges for one coin: a stacked bar chart of inflow,
 * outflow and net flow over time, plus two lists of flow rows. onAfterCreate reads the coin
 * symbol, sets up the chart, starts a load and hooks the share buttons, the chart selection tips,
 * a period observer and a broadcast receiver. Each load goes through loadData, whose success
 * callback posts the summary to the parent fragment's view model and passes the result to useData,
 * which fills the adapters and rebuilds the chart. The period observer and the "red_up" broadcast
 * both reload the data. onDestroyView unbinds the views and removes the observer and the receiver,
 * so callbacks that arrive late test a view field for null before doing anything.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.welvivia.mytoken.base.ui.DividerItemDecoration;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.BitmapUtils;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.LegalCurrency;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.quote.ChainDataIndexBean;
import com.welvivia.mytoken.share.ShareDialogFragment;
import com.welvivia.mytoken.tools.Utils;
import com.welvivia.mytoken.tools.chart.InBoundXAxisRenderer;
import com.welvivia.mytoken.tools.chart.InBoundYAxisRenderer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ExchangeMoneyFlowFragment extends BaseFragment {

    /**
     * These view fields are filled by the ButterKnife binder and set back to null when
     * onDestroyView unbinds them.
     */
    AppCompatTextView tvTrendTitle;
    AppCompatTextView tvTimeSize;
    BarChart barchart;
    AppCompatTextView tvInput;
    AppCompatTextView tvOutput;
    AppCompatTextView tvOnlyInput;
    RecyclerView recyclerView;
    ImageView ivShare;
    AppCompatTextView tvExhcangeInput;
    ImageView ivExchangeShare;
    RecyclerView rvExchange;
    AppCompatTextView tvInput2;
    AppCompatTextView tvOutput2;
    AppCompatTextView tvOnlyInput2;
    LinearLayout llShareTop;
    LinearLayout llShareBottom;
    TextView tvDate;
    TextView tvInputTips;
    TextView tvOutputTips;
    TextView tvOnlyInputTips;
    LinearLayout llChartTips;
    private String symbol;
    /**
     * The request id for the coin: onAfterCreate sets "2" for "eth" and "1" for "btc", and any
     * other symbol keeps this default of "1".
     */
    private String currencyId = "1";
    /**
     * The period that is sent with each request; it starts at "1d", and the period observer
     * changes it, turning "24h" into "1d".
     */
    private String time = "1d";
    private ExchangeMoneyFlowAdapter trendRvAdapter;
    private ExchangeMoneyFlowAdapter exchangeAdapter;
    private boolean isNightMode;
    /**
     * chainViewModel comes from the grandparent fragment and provides the selected period;
     * chainDetailViewModel comes from the parent fragment and receives each loaded data summary.
     */
    private ChainViewModel chainViewModel, chainDetailViewModel;
    /**
     * The most recent loaded result; the chart's tip lookup and the x-axis label formatter both
     * read its exchangetrends list.
     */
    private ChainDataIndexBean bean;
    private LegalCurrency legalCurrency;
    /**
     * Registered in onAfterCreate and unregistered in onDestroyView; on a "red_up" broadcast it
     * reloads the data, so useData picks the chart colors again from User.isRedUp, and it relabels
     * the text views with the current legal currency.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("red_up".equals(intent.getAction())) {
                loadData(time, currencyId);
                legalCurrency = SettingInstance.getCurrentLegalCurrency();
                if (legalCurrency != null) {
                    // A currency whose symbol is empty returns here, after the reload has already
                    // been started, and leaves every label as it was.
                    if (TextUtils.isEmpty(legalCurrency.symbol)) {
                        return;
                    }
                    tvTrendTitle.setText(String.format(ResourceUtils.getResString(R.string.input_output_exchange_trend), legalCurrency.symbol));
                    tvInput.setText(String.format(ResourceUtils.getResString(R.string.input_money_vol), legalCurrency.symbol));
                    tvInput2.setText(String.format(ResourceUtils.getResString(R.string.input_money_vol), legalCurrency.symbol));
                    tvOutput.setText(String.format(ResourceUtils.getResString(R.string.output_money_vol), legalCurrency.symbol));
                    tvOutput2.setText(String.format(ResourceUtils.getResString(R.string.output_money_vol), legalCurrency.symbol));
                    tvOnlyInput.setText(String.format(ResourceUtils.getResString(R.string.only_input_money_vol), legalCurrency.symbol));
                    tvOnlyInput2.setText(String.format(ResourceUtils.getResString(R.string.only_input_money_vol), legalCurrency.symbol));
                    // The exchange title shows the selected period, with "1d" shown as "24h".
                    tvExhcangeInput.setText(String.format(ResourceUtils.getResString(R.string.exchange_input_output_time_size), "1d".equals(time) ? "24h" : time, legalCurrency != null ? legalCurrency.symbol : "$"));

                } else {
                    // With no current legal currency the labels fall back to "$", the same choice
                    // onAfterCreate makes.
                    tvTrendTitle.setText(String.format(ResourceUtils.getResString(R.string.input_output_exchange_trend), "$"));
                    tvInput.setText(String.format(ResourceUtils.getResString(R.string.input_money_vol), "$"));
                    tvInput2.setText(String.format(ResourceUtils.getResString(R.string.input_money_vol), "$"));
                    tvOutput.setText(String.format(ResourceUtils.getResString(R.string.output_money_vol), "$"));
                    tvOutput2.setText(String.format(ResourceUtils.getResString(R.string.output_money_vol), "$"));
                    tvOnlyInput.setText(String.format(ResourceUtils.getResString(R.string.only_input_money_vol), "$"));
                    tvOnlyInput2.setText(String.format(ResourceUtils.getResString(R.string.only_input_money_vol), "$"));
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // The layout is inflated with no parent and bound at once, so every view field is set
        // before onAfterCreate reads them.
        View view = inflater.inflate(R.layout.fragment_exchange_money_flow, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // The symbol comes only from the "symbol" argument, and the lowercase checks below read
        // it.
        if (getArguments() != null) {
            symbol = getArguments().getString("symbol");
        }
        if ("btc".equals(symbol.toLowerCase())) {
            currencyId = "1";
        } else if ("eth".equals(symbol.toLowerCase())) {
            currencyId = "2";
        }
        // Night mode is read before initChart and before the adapters are built, because both use
        // it to choose their colors.
        isNightMode = SettingHelper.isNightMode();
        // The chart is set up before the first load starts, so useData finds its axes and
        // renderers already in place.
        initChart();
        loadData(time, currencyId);
        legalCurrency = SettingInstance.getCurrentLegalCurrency();
        if (legalCurrency != null) {
            tvTrendTitle.setText(String.format(ResourceUtils.getResString(R.string.input_output_exchange_trend), legalCurrency.symbol));
            tvInput.setText(String.format(ResourceUtils.getResString(R.string.input_money_vol), legalCurrency.symbol));
            tvInput2.setText(String.format(ResourceUtils.getResString(R.string.input_money_vol), legalCurrency.symbol));
            tvOutput.setText(String.format(ResourceUtils.getResString(R.string.output_money_vol), legalCurrency.symbol));
            tvOutput2.setText(String.format(ResourceUtils.getResString(R.string.output_money_vol), legalCurrency.symbol));
            tvOnlyInput.setText(String.format(ResourceUtils.getResString(R.string.only_input_money_vol), legalCurrency.symbol));
            tvOnlyInput2.setText(String.format(ResourceUtils.getResString(R.string.only_input_money_vol), legalCurrency.symbol));
        } else {
            tvTrendTitle.setText(String.format(ResourceUtils.getResString(R.string.input_output_exchange_trend), "$"));
            tvInput.setText(String.format(ResourceUtils.getResString(R.string.input_money_vol), "$"));
            tvInput2.setText(String.format(ResourceUtils.getResString(R.string.input_money_vol), "$"));
            tvOutput.setText(String.format(ResourceUtils.getResString(R.string.output_money_vol), "$"));
            tvOutput2.setText(String.format(ResourceUtils.getResString(R.string.output_money_vol), "$"));
            tvOnlyInput.setText(String.format(ResourceUtils.getResString(R.string.only_input_money_vol), "$"));
            tvOnlyInput2.setText(String.format(ResourceUtils.getResString(R.string.only_input_money_vol), "$"));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(AppApplication.getInstance()));
        rvExchange.setLayoutManager(new LinearLayoutManager(AppApplication.getInstance()));
        rvExchange.addItemDecoration(new DividerItemDecoration(AppApplication.getInstance()));
        // The two view models live in different scopes, so the period comes from the grandparent
        // while the data summary goes only to the parent.
        chainViewModel = ViewModelProviders.of(getParentFragment().getParentFragment()).get(ChainViewModel.class);
        chainDetailViewModel = ViewModelProviders.of(getParentFragment()).get(ChainViewModel.class);
        // The observer is tied to the grandparent's lifecycle, not to this view, so it is removed
        // in onDestroyView.
        chainViewModel.getPeriod().observe(getParentFragment().getParentFragment(), periodObserver);
        // The top section is captured as a bitmap and passed to the share formatter; the bitmap is
        // recycled once the formatted share data has been set and before the dialog is shown.
        ivShare.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                ShareDialogFragment shareDialog = new ShareDialogFragment();
                shareDialog.setShareImg(true);
                Bitmap bitmap = BitmapUtils.loadBitmapFromView(llShareTop);
                shareDialog.setShareData(ShareTool.getShareBurstFormat(bitmap, getContext(), ResourceUtils.getResString(R.string.chain_monitor), 2, true), null, null, null, null);
                bitmap.recycle();
                shareDialog.show(getChildFragmentManager(), "");
            }
        });

        // Does the same as the top share button, but captures the bottom section, llShareBottom.
        ivExchangeShare.setOnClickListener(v -> {
            ShareDialogFragment shareDialog = new ShareDialogFragment();
            shareDialog.setShareImg(true);
            Bitmap bitmap = BitmapUtils.loadBitmapFromView(llShareBottom);
            shareDialog.setShareData(ShareTool.getShareBurstFormat(bitmap, getContext(), ResourceUtils.getResString(R.string.chain_monitor), 2, true), null, null, null, null);
            bitmap.recycle();
            shareDialog.show(getChildFragmentManager(), "");
        });

        barchart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (e == null) {
                    return;
                }
                if (llChartTips != null) {
                    llChartTips.setVisibility(View.VISIBLE);
                    BarEntry barEntry = (BarEntry) e;
                    float[] vals = barEntry.getYVals();
                    // useData builds every entry with four stack values (inflow, negative outflow,
                    // positive net, negative net), so an entry with fewer values shows no text.
                    if (vals == null || vals.length < 4) {
                        return;
                    }
                    IBarDataSet set = barchart.getBarData().getDataSetForEntry(e);
                    // The trend whose date matches the entry's x value is looked up, so trends
                    // that useData skipped do not shift the lookup.
                    int index = indexOfTrend(barEntry.getX());
                    // A "1d" period shows month, day and hour; longer periods show only month and
                    // day.
                    if ("1d".equals(time)) {
                        if (bean != null && bean.exchangetrends != null && bean.exchangetrends.size() > index && index >= 0 && bean.exchangetrends.get(index) != null) {
                            tvDate.setText(DateFormatUtils.getMonthDayHour(bean.exchangetrends.get(index).data));
                        }
                    } else {
                        if (bean != null && bean.exchangetrends != null && bean.exchangetrends.size() > index && index >= 0 && bean.exchangetrends.get(index) != null) {
                            tvDate.setText(DateFormatUtils.getMonthDay(bean.exchangetrends.get(index).data));
                        }
                    }
                    tvInputTips.setText(ResourceUtils.getResString(R.string.input_money) + ":" + MoneyUtils.getLargeNumber(String.valueOf(vals[0])));
                    // Outflow is stored as a negative number so its bar stacks below zero, which
                    // is why the absolute value is shown.
                    tvOutputTips.setText(ResourceUtils.getResString(R.string.output_money) + ":" + MoneyUtils.getLargeNumber(String.valueOf(Math.abs(vals[1]))));
                    // At most one of the two net slots is non-zero; for example, stack values {50,
                    // -20, 30, 0} show "+30" in the rise color, while {10, -40, 0, -30} show "-30"
                    // in the fall color, and a net of exactly zero shows "+0".
                    if (vals[3] == 0) {
                        tvOnlyInputTips.setText(ResourceUtils.getResString(R.string.only_input) + ":+" + MoneyUtils.getLargeNumber(String.valueOf(Math.abs(vals[2]))));
                        tvOnlyInputTips.setTextColor(Utils.getRiseFallTextColor(1.0, false));
                    } else {
                        tvOnlyInputTips.setText(ResourceUtils.getResString(R.string.only_input) + ":-" + MoneyUtils.getLargeNumber(String.valueOf(Math.abs(vals[3]))));
                        tvOnlyInputTips.setTextColor(Utils.getRiseFallTextColor(-1.0, false));
                    }
                }
            }

            @Override
            public void onNothingSelected() {
                // Clearing the selection hides the tips box that onValueSelected showed.
                llChartTips.setVisibility(View.GONE);
            }
        });

        // These starting labels match the starting period "1d": bars of "1h" and a "24h" exchange
        // title.
        tvTimeSize.setText(String.format(ResourceUtils.getResString(R.string.time_size), "1h"));
        tvExhcangeInput.setText(String.format(ResourceUtils.getResString(R.string.exchange_input_output_time_size), "24h", legalCurrency != null ? legalCurrency.symbol : "$"));
        if (getContext() != null) {
            // Registers with the context here, and onDestroyView unregisters with the same
            // receiver.
            getContext().registerReceiver(receiver, new IntentFilter("red_up"));
        }
    }

    /**
     * Sends one request for the given period and coin. On success, if the views are still bound,
     * the summary is posted to the parent's view model and the data goes to useData; onError does
     * nothing, so the current display stays as it is.
     */
    private void loadData(String time, String currencyId) {
        ChainDataRequest request = new ChainDataRequest(new DataCallback<Result<ChainDataIndexBean>>() {
            @Override
            public void onSuccess(Result<ChainDataIndexBean> result) {
                if (result.isSuccess()) {
                    // The request can finish after onDestroyView has unbound the views, and this
                    // null check stops the callback from touching them.
                    if (tvExhcangeInput == null) {
                        return;
                    }
                    chainDetailViewModel.getDataSummary().postValue(result.data.datasummary);
                    useData(result.data);
                }
            }

            @Override
            public void onError(int code, String error) {

            }
        });
        request.setParams(time, currencyId);
        request.doRequest(null);
    }


    /**
     * Runs whenever the grandparent's selected period changes. It hides any open tip, because the
     * selected bar belongs to the old data, updates the labels, and reloads with the request form
     * of the period.
     */
    private Observer<String> periodObserver = time -> {
        // The views are null once unbound.
        if (tvTimeSize == null) {
            return;
        }
        if (llChartTips.getVisibility() == View.VISIBLE) {
            llChartTips.setVisibility(View.GONE);
        }
        // The exchange title uses the period string exactly as received, for example "24h", before
        // it is mapped for the request.
        tvExhcangeInput.setText(String.format(ResourceUtils.getResString(R.string.exchange_input_output_time_size), time, legalCurrency != null ? legalCurrency.symbol : "$"));
        // "24h" is sent as "1d" with hourly bars, and every other period is sent unchanged with
        // daily bars.
        if ("24h".equals(time)) {
            this.time = "1d";
            tvTimeSize.setText(String.format(ResourceUtils.getResString(R.string.time_size), "1h"));
        } else {
            this.time = time;
            tvTimeSize.setText(String.format(ResourceUtils.getResString(R.string.time_size), "1d"));
        }
        loadData(this.time, currencyId);
    };

    /**
     * Stores the result, then fills or refreshes both lists, and rebuilds the bar chart from
     * exchangetrends. A null result or views that are already unbound leave everything unchanged.
     */
    private void useData(ChainDataIndexBean bean) {
        if (bean == null) {
            return;
        }
        if (recyclerView == null) {
            return;
        }
        this.bean = bean;
        // Each adapter is created on the first load and updated on later loads, so a reload never
        // replaces the adapter attached to its RecyclerView.
        if (trendRvAdapter == null) {
            trendRvAdapter = new ExchangeMoneyFlowAdapter(getActivity(), this.bean.transferdata, symbol, isNightMode);
            recyclerView.setAdapter(trendRvAdapter);
        } else {
            trendRvAdapter.updateData(bean.transferdata);
        }
        if (exchangeAdapter == null) {
            exchangeAdapter = new ExchangeMoneyFlowAdapter(getActivity(), this.bean.exchangeflow, symbol, isNightMode);
            rvExchange.setAdapter(exchangeAdapter);
        } else {
            exchangeAdapter.updateData(this.bean.exchangeflow);
        }
        // When there are no trends, the lists are still updated but the chart keeps whatever data
        // it had before.
        if (this.bean.exchangetrends == null || this.bean.exchangetrends.size() == 0) {
            return;
        }
        ArrayList<BarEntry> values = new ArrayList<>();
        long start = 0;
        long end = 0;
        // start takes the first trend's data value and end takes the last one's; both are set
        // before the parse, so they are kept even if that trend fails to parse.
        for (int i = 0; i < this.bean.exchangetrends.size(); i++) {
            try {
                if (i == 0) {
                    start = this.bean.exchangetrends.get(i).data;
                }
                if (i == this.bean.exchangetrends.size() - 1) {
                    end = this.bean.exchangetrends.get(i).data;
                }
                // Outflow is negated so its segment stacks below the axis while inflow stacks
                // above it.
                float inflow = Float.parseFloat(this.bean.exchangetrends.get(i).inflow);
                float outflow = -Float.parseFloat(this.bean.exchangetrends.get(i).outflow);
                float positiveNet = 0;
                float negativeNet = 0;
                // A positive net goes into slot 2 and anything else goes into slot 3, so a net of
                // 0 leaves both slots at zero.
                if (Float.parseFloat(this.bean.exchangetrends.get(i).nettransfer) > 0) {
                    positiveNet = Float.parseFloat(this.bean.exchangetrends.get(i).nettransfer);
                } else {
                    negativeNet = Float.parseFloat(this.bean.exchangetrends.get(i).nettransfer);
                }
                // The x value of each entry is the trend's data value, and indexOfTrend later
                // matches a selected entry back to its trend through this value.
                values.add(new BarEntry(this.bean.exchangetrends.get(i).data, new float[]{inflow, outflow, positiveNet, negativeNet}, getResources().getDrawable(R.drawable.star)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Divides the span into 30 slots using long division before converting to float; for
        // example, start 1000 and end 4000 give a width of 100, an axis from 950 to 4050 and bars
        // 80 wide.
        float width = (end - start) / 30;
        barchart.getXAxis().setAxisMinimum(start - width / 2);
        barchart.getXAxis().setAxisMaximum(end + width / 2);
        // Ignores the value it is given and alternates between the first and the last trend's
        // date: an even labelToggleCount returns the first date and an odd one returns the last.
        // It relies on the two forced labels that initChart sets, and it falls back to the raw
        // value if a lookup fails.
        barchart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
                    if (labelToggleCount % 2 == 0) {
                        labelToggleCount++;
                        if ("1d".equals(time)) {
                            return DateFormatUtils.getMonthDayTime(ExchangeMoneyFlowFragment.this.bean.exchangetrends.get(0).data);
                        } else {
                            return DateFormatUtils.getMonthDay(ExchangeMoneyFlowFragment.this.bean.exchangetrends.get(0).data);
                        }
                    } else {
                        labelToggleCount++;
                        if ("1d".equals(time)) {
                            return DateFormatUtils.getMonthDayTime(ExchangeMoneyFlowFragment.this.bean.exchangetrends.get(ExchangeMoneyFlowFragment.this.bean.exchangetrends.size() - 1).data);
                        } else {
                            return DateFormatUtils.getMonthDay(ExchangeMoneyFlowFragment.this.bean.exchangetrends.get(ExchangeMoneyFlowFragment.this.bean.exchangetrends.size() - 1).data);
                        }
                    }
                } catch (Exception e) {
                    return "" + value;
                }
            }
        });
        // When the chart already has a data set, the new entries replace its values in place;
        // otherwise a new data set is created once.
        if (barchart.getData() != null && barchart.getData().getDataSetCount() > 0) {
            barchart.getData().setBarWidth(width * 0.8f);
            BarDataSet set = (BarDataSet) barchart.getData().getDataSetByIndex(0);
            set.setValues(values);
            if (User.isRedUp()) {
                // The colors are given in stack-slot order (inflow, outflow, positive net,
                // negative net); User.isRedUp swaps the red and green pairs.
                set.setColors(ResourceUtils.getColor(R.color.green_lighter), ResourceUtils.getColor(R.color.red_lighter), ResourceUtils.getColor(R.color.kline_green), ResourceUtils.getColor(R.color.kline_red));
            } else {
                set.setColors(ResourceUtils.getColor(R.color.red_lighter), ResourceUtils.getColor(R.color.green_lighter), ResourceUtils.getColor(R.color.kline_red), ResourceUtils.getColor(R.color.kline_green));
            }
            // The data is refreshed first, then the chart recomputes its bounds, and then a redraw
            // is posted; without the first two steps the new entries would be drawn against the
            // old axis range.
            barchart.getData().notifyDataChanged();
            barchart.notifyDataSetChanged();
            barchart.postInvalidate();
        } else {
            BarDataSet dataSet = new BarDataSet(values, "");
            // Each entry carries a drawable, but icons are switched off here so that only the bars
            // are drawn.
            dataSet.setDrawIcons(false);
            if (User.isRedUp()) {
                dataSet.setColors(ResourceUtils.getColor(R.color.green_lighter), ResourceUtils.getColor(R.color.red_lighter), ResourceUtils.getColor(R.color.kline_green), ResourceUtils.getColor(R.color.kline_red));
            } else {
                dataSet.setColors(ResourceUtils.getColor(R.color.red_lighter), ResourceUtils.getColor(R.color.green_lighter), ResourceUtils.getColor(R.color.kline_red), ResourceUtils.getColor(R.color.kline_green));
            }
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);
            BarData barData = new BarData(dataSets);
            barData.setBarWidth(width * 0.8f);
            barData.setDrawValues(false);
            barData.setValueFormatter(new StackedValueFormatter(false, "", 1));
            barData.setValueTextColor(Color.WHITE);
            barchart.setData(barData);
            barchart.postInvalidate();
        }
    }

    /**
     * Counts the calls to the x-axis formatter; useData's formatter uses its parity to choose
     * which of the two dates to return.
     */
    int labelToggleCount = 0;

    /**
     * Scans the trends in order and returns the index of the first one whose data equals x, or -1
     * when there is no loaded data or no trend matches.
     */
    private int indexOfTrend(float x) {
        if (bean == null || bean.exchangetrends == null) {
            return -1;
        }
        for (int i = 0; i < bean.exchangetrends.size(); i++) {
            if (bean.exchangetrends.get(i) != null && bean.exchangetrends.get(i).data == x) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Sets up the chart once per view: fixed viewport offsets, no scaling, no left axis or legend,
     * labels and a zero line on the right axis, custom axis and bar renderers, and colors chosen
     * by night mode.
     */
    private void initChart() {
        barchart.setViewPortOffsets(30, 0, 160, 40);
        barchart.setScaleEnabled(false);
        barchart.setDrawGridBackground(false);
        barchart.getDescription().setEnabled(false);
        barchart.setDrawBorders(false);
        barchart.getAxisLeft().setDrawGridLines(false);
        barchart.getAxisLeft().setDrawAxisLine(false);
        barchart.getXAxis().setDrawGridLines(false);
        barchart.setXAxisRenderer(new InBoundXAxisRenderer(
                barchart.getViewPortHandler(), barchart.getXAxis(),
                barchart.getTransformer(YAxis.AxisDependency.LEFT), 0));
        //关闭左侧轴
        barchart.getAxisLeft().setEnabled(false);
        barchart.getXAxis().setEnabled(true);
        barchart.getXAxis().setDrawAxisLine(true);//绘制轴线
        barchart.getXAxis().setDrawLabels(true);//绘制标签
        barchart.getAxisRight().setDrawZeroLine(true);
        barchart.setDrawMarkers(false);
        barchart.getXAxis().setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        barchart.getXAxis().setAvoidFirstLastClipping(true);
        // Forcing exactly two x labels is what the alternating formatter in useData depends on.
        barchart.getXAxis().setLabelCount(2, true);
        barchart.getAxisRight().setLabelCount(4, true);
        // 隐藏左上方图例（标签）
        barchart.getLegend().setEnabled(false);
        barchart.setRendererRightYAxis(new InBoundYAxisRenderer(
                barchart.getViewPortHandler(), barchart.getAxisRight(),
                barchart.getTransformer(YAxis.AxisDependency.RIGHT)));
        barchart.setRenderer(new BarHighlightLineRenderer(barchart, barchart.getAnimator(), barchart.getViewPortHandler()));
        barchart.setFitBars(true);
        // Right-axis values are passed through MoneyUtils.getYNumber as strings.
        barchart.getAxisRight().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return MoneyUtils.getYNumber(String.valueOf(value));
            }
        });
        // The colors are chosen once from the night mode value read in onAfterCreate, so a later
        // change in mode only shows once the chart has been set up again.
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
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (chainViewModel != null) {
            chainViewModel.getPeriod().removeObserver(periodObserver);
        }
        if (getContext() != null) {
            getContext().unregisterReceiver(receiver);
        }
    }
}
